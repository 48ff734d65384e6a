/*
 * Runs on the UI thread when the web-service call throws something that is neither an
 * SSLHandshakeException nor another IOException. It clears the static response, hides the waiting
 * dialog, sets Inproc and releases the poller's wake lock. It then opens a GPRS alert with
 * errorLoadingWait.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeAmount$12$1$3 implements Runnable {
    final ChargeAmount$12$1 requester;

    ChargeAmount$12$1$3(ChargeAmount$12$1 requester) {
        this.requester = requester;
    }

    public void run() {
        ChargeAmount.response = null;
        if(requester.poller.chargeAmount.customWaitingDialog.isShowing())
            requester.poller.chargeAmount.customWaitingDialog.dismiss();
        requester.poller.chargeAmount.Inproc=true;
        if(requester.poller.wakeLock.isHeld())
            requester.poller.wakeLock.release();
        requester.poller.chargeAmount.OpenAlert(Platform.GPRS, requester.poller.chargeAmount
                .getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
