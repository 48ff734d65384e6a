/*
 * Runs on the UI thread and opens the GPRS-platform service-not-accessible alert; it leaves the
 * waiting dialog as it is.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$6$4 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$4(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        this.worker.owner.OpenAlertCharge(Platform.GPRS, this.worker.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
