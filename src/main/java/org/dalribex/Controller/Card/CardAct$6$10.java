/*
 * Runs on the UI thread: closes the waiting dialog if it is showing, then opens the
 * service-stopped error dialog, the same one CardAct$5 shows for status 08.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$6$10 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$10(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        if (this.worker.owner.customWaitingDialog.isShowing()) {
            this.worker.owner.customWaitingDialog.dismiss();
        }
        this.worker.owner.MakeDialog(this.worker.owner.getString(R.string.error), this.worker.owner.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
