/*
 * Runs on the UI thread: closes the waiting dialog if it is showing, then opens the GPRS-platform
 * alert with the loading-wait text that CardAct$6$1 also uses after a failed call.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$6$15 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$15(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        if (this.worker.owner.customWaitingDialog.isShowing()) {
            this.worker.owner.customWaitingDialog.dismiss();
        }
        this.worker.owner.OpenAlertCharge(Platform.GPRS, this.worker.owner.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
