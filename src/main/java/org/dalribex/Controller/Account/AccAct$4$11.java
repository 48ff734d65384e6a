/*
 * Closes the owner's waiting dialog if it is showing, then shows an error dialog with the timeout
 * text. Because it uses DirectionType.LogOut, the dialog's done button opens the Login screen and
 * finishes this activity.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$4$11 implements Runnable {
    final AccAct$4 thread;

    AccAct$4$11(AccAct$4 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.owner.customWaitingDialog.isShowing()) {
            this.thread.owner.customWaitingDialog.dismiss();
        }
        this.thread.owner.MakeDialog(this.thread.owner.getString(R.string.error), this.thread.owner.getString(
                R.string.timeOutDesc), DirectionType.LogOut);
    }
}
