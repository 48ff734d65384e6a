/*
 * Handles SMS reply status 03 by opening the gprsServiceNotAccessible alert. The worker's finally
 * block closes the waiting dialog.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$3 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$3(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        this.worker.cardAct.OpenAlertCharge(Platform.SMS, this.worker.cardAct.getString(R.string.gprsServiceNotAccessible));
    }
}
