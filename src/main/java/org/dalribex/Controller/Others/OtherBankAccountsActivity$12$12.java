package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$12 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$12(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    /**
     * This is the only error dialog here that uses DirectionType.LogOut; the others use NoChange.
     * It is shown after the timeout description.
     */
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
