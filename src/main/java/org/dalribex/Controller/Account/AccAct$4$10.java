/*
 * Closes the owner's waiting dialog if it is still open, then shows an error dialog with the
 * service-stopped message. Because it uses DirectionType.NoChange, pressing done only closes that
 * dialog and the account screen stays.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$4$10 implements Runnable {
    final AccAct$4 thread;

    AccAct$4$10(AccAct$4 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.owner.customWaitingDialog.isShowing()) {
            this.thread.owner.customWaitingDialog.dismiss();
        }
        this.thread.owner.MakeDialog(this.thread.owner.getString(R.string.error), this.thread.owner.getString(
                R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
