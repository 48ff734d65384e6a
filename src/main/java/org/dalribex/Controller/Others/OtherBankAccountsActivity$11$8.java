package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$8 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$8(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Closes the waiting dialog if it is still open, then reports a database error with
     * DirectionType.NoChange.
     */
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
