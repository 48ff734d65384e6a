/*
 * Runs on the UI thread: closes the waiting dialog if it is showing, then opens the time-out error
 * dialog with DirectionType.LogOut, matching how CardAct$5 handles status 11.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$6$11 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$11(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        if (this.worker.owner.customWaitingDialog.isShowing()) {
            this.worker.owner.customWaitingDialog.dismiss();
        }
        this.worker.owner.MakeDialog(this.worker.owner.getString(R.string.error), this.worker.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
