/*
 * Runs on the UI thread when the reply parsed into myOtherAccounts carries an error code. It hides
 * the waiting dialog, then shows an error dialog with DirectionType.NoChange that names the code.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$4 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$4(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        // A null from getErrorCode is treated as an unrecognised code and gets the UnKnownErr text
        // below.
        ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.activity.myOtherAccounts.getErrorCode());
        if (errorCode != null) {
            // For a known code, the message is the enum's description, the system line separator,
            // the ErrorCode label, then the raw code string from myOtherAccounts.
            this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myOtherAccounts.getErrorCode(), DirectionType.NoChange);
            return;
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this.worker.activity.getString(R.string.ErrorCode) + this.worker.activity.myOtherAccounts.getErrorCode(), DirectionType.NoChange);
    }
}
