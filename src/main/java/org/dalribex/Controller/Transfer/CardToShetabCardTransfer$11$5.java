/*
 * Raises the GPRS-platform alert with the gprsServiceNotAccessible text for one reply status,
 * without closing the waiting dialog itself.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$5 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$5(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        worker.owner.OpenAlert(Platform.GPRS, worker.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
