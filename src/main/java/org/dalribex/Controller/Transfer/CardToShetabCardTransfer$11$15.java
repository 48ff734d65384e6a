/*
 * Closes the waiting dialog if showing and raises the GPRS-platform alert with the
 * netWorkNotActivated text, read through the application context.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$15 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$15(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.OpenAlert(Platform.GPRS, worker.owner.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
