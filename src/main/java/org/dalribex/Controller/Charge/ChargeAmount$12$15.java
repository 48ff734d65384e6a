/*
 * Runs on the UI thread for ChargeRequestThread. It hides the waiting dialog if it is showing and
 * opens a GPRS-platform alert with the gprsTimeOut text.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeAmount$12$15 implements Runnable {
    final ChargeRequestThread poller;

    ChargeAmount$12$15(ChargeRequestThread poller) {
        this.poller = poller;
    }

    public void run() {
        if(poller.chargeAmount.customWaitingDialog.isShowing())
            poller.chargeAmount.customWaitingDialog.dismiss();

        poller.chargeAmount.OpenAlert(Platform.GPRS, poller.chargeAmount
                .getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
