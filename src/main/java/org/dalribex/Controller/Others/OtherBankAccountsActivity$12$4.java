package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$4 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$4(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // A code that ErrorCode does not recognise gives null, which leads to the unknown-error
        // text instead. Both variants append the raw code on a new line using the system line
        // separator.
        ErrorCode errorCode = ErrorCode.getErrorCode(this.this$1.activity.myOtherAccounts.getErrorCode());
        if (errorCode != null) {
            this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myOtherAccounts.getErrorCode(), DirectionType.NoChange);
            return;
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myOtherAccounts.getErrorCode(), DirectionType.NoChange);
    }
}
