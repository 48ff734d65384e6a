package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$9 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$9(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Statuses "04" and "06" both end here. The waiting dialog is closed and an invalid-parameter
     * error is shown.
     */
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
