/*
 * Handles SMS reply status 05 on the UI thread. It closes the waiting dialog if it is showing and
 * opens the dbErr error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$7$6 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$6(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.MakeDialog(this.worker.cardAct.getString(R.string.error), this.worker.cardAct.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
