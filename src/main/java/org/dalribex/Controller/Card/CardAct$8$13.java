/*
 * UI-thread handler of a CardAct$8 worker. It closes the waiting dialog if it is showing and opens
 * the unKnownError dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$8$13 implements Runnable {
    final CardAct$8 worker;

    CardAct$8$13(CardAct$8 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
