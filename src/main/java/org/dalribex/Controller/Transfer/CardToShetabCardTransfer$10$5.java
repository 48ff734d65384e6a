/*
 * Posted by the worker for a status "03" reply; it raises the GPRS-platform alert with the
 * gprsServiceNotAccessible text, without closing the waiting dialog itself.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$10$5 implements Runnable {
    final CardToShetabCardTransfer$10 worker;

    CardToShetabCardTransfer$10$5(CardToShetabCardTransfer$10 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        worker.owner.OpenAlert(Platform.GPRS, worker.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
