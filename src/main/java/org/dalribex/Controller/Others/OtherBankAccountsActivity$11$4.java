/*
 * Runs on the UI thread after a status "00" reply whose parsed myOtherAccount carries an error
 * code other than SUCCESSFUL, and turns that code into a dialog. It first hides the waiting
 * dialog. A code equal to NOT_EXIST_DESTINATION_ACCOUNT_NUMBER also removes the account in the
 * worker's txtAccount from AccountsDB and redraws the table.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$4 implements Runnable {
    final OtherBankAccountsActivity$11 worker;

    OtherBankAccountsActivity$11$4(OtherBankAccountsActivity$11 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        // A null from getErrorCode is treated as an unrecognised code and gets the UnKnownErr text
        // at the end.
        ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.activity.myOtherAccount.getErrorCode());
        if (errorCode != null) {
            if (errorCode.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER)) {
                AccountsDB.RemoveOtherAccount(this.worker.activity.getApplicationContext(), this.worker.txtAccount);
                this.worker.activity.customWaitingDialog.dismiss();
                // The list is re-read from the database with the activity's orderBy after the
                // removal, so the redrawn table comes from the stored rows.
                OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.worker.activity.getApplicationContext(), this.worker.activity.orderBy);
                this.worker.activity.ShowTable(accounts);
                this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.delete), this.worker.activity.getString(R.string.accDeleted), DirectionType.NoChange);
                return;
            }
            // For a known code the message is the enum's description, the system line separator,
            // the ErrorCode label, then the raw code from myOtherAccount.
            this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myOtherAccount.getErrorCode(), DirectionType.NoChange);
            return;
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myOtherAccount.getErrorCode(), DirectionType.NoChange);
    }
}
