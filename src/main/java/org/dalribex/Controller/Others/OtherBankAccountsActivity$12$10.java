/*
 * Posted on the UI thread: hides the waiting dialog, if it is showing, and then shows an error
 * dialog with the smsApplicationError message and DirectionType.NoChange, leaving the list
 * untouched.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$10 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$10(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
