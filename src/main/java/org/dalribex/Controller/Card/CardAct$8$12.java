/*
 * UI-thread handler of a CardAct$8 worker. It closes the waiting dialog and opens the timeOutDesc
 * error dialog with DirectionType.LogOut rather than NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$8$12 implements Runnable {
    final CardAct$8 worker;

    CardAct$8$12(CardAct$8 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
