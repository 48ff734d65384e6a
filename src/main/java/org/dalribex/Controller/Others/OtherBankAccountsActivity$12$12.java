/*
 * Posted on the UI thread: hides the waiting dialog, if it is showing, then shows the timeOutDesc
 * error dialog. It passes DirectionType.LogOut, not NoChange like the other error runnables.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$12 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$12(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
