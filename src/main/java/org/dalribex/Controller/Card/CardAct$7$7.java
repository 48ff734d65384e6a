/*
 * Handles SMS reply statuses 06 and 04 on the UI thread. It closes the waiting dialog and opens
 * the InvalidParameter error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$7$7 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$7(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.MakeDialog(this.worker.cardAct.getString(R.string.error), this.worker.cardAct.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
