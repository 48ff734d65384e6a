/*
 * Runs on the UI thread when the call thread's request fails: it clears the shared response,
 * closes the waiting dialog, sets Inproc so the polling loop stops, and releases the worker's wake
 * lock. It then shows a TLS handshake error dialog, or a GPRS loading alert while the countdown is
 * still positive.
 */
package org.dalribex.Controller.Transfer;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$1$1 implements Runnable {
    final CardToShetabCardTransfer$11$1 webCall;
    final Exception val$e;

    CardToShetabCardTransfer$11$1$1(CardToShetabCardTransfer$11$1 task, Exception e) {
        webCall = task;
        val$e = e;
    }

    @Override
    public void run() {
        CardToShetabCardTransfer.response = null;
        if (webCall.worker.owner.customWaitingDialog.isShowing()) {
            webCall.worker.owner.customWaitingDialog.dismiss();
        }
        webCall.worker.owner.Inproc = true;
        if (webCall.worker.wl.isHeld()) {
            webCall.worker.wl.release();
        }
        if (val$e instanceof SSLHandshakeException) {
            webCall.worker.owner.MakeDialog(webCall.worker.owner.getString(R.string.error), webCall.worker.owner.getString(R.string.sslError), DirectionType.NoChange);
        } else if (webCall.worker.owner.gprsTimeOut > 0) {
            webCall.worker.owner.OpenAlert(Platform.GPRS, webCall.worker.owner.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
