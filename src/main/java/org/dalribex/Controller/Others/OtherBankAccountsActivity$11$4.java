package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Runs on the UI thread when a single-account reply parsed but carried a non-success error code.
 * It picks the dialog from that code.
 */
class OtherBankAccountsActivity$11$4 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$4(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // A null lookup result falls through to the unknown-error dialog at the end, which still
        // shows the raw code.
        ErrorCode errorCode = ErrorCode.getErrorCode(this.this$1.activity.myOtherAccount.getErrorCode());
        if (errorCode != null) {
            // The destination account does not exist, so the local row is deleted and the table is
            // reloaded in the current sort order before the user is told.
            if (errorCode.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER)) {
                AccountsDB.RemoveOtherAccount(this.this$1.activity.getApplicationContext(), this.this$1.txtAccount);
                this.this$1.activity.customWaitingDialog.dismiss();
                OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.this$1.activity.getApplicationContext(), this.this$1.activity.orderBy);
                this.this$1.activity.ShowTable(accounts);
                this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.delete), this.this$1.activity.getString(R.string.accDeleted), DirectionType.NoChange);
                return;
            }
            this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myOtherAccount.getErrorCode(), DirectionType.NoChange);
            return;
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.this$1.activity.getString(R.string.ErrorCode) + this.this$1.activity.myOtherAccount.getErrorCode(), DirectionType.NoChange);
    }
}
