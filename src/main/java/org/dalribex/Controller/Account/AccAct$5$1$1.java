/*
 * UI-thread handler for a failed GPRS balance call. It does nothing unless the failing call is
 * still the activity's current gprsCall, so a superseded call cannot reset the state of a newer
 * request. Otherwise it clears AccAct.response, closes the waiting dialog, sets Inproc and
 * releases the worker's wake lock. For an SSLHandshakeException it shows an SSL error dialog.
 */
package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$5$1$1 implements Runnable {
    final AccAct$5$1 webCall;
    final Exception exception;

    AccAct$5$1$1(AccAct$5$1 outer, Exception exception) {
        webCall = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (webCall.worker.activity.gprsCall != webCall) {
            return;
        }
        AccAct.response = null;
        if (webCall.worker.activity.customWaitingDialog.isShowing()) {
            webCall.worker.activity.customWaitingDialog.dismiss();
        }
        webCall.worker.activity.Inproc = true;
        if (webCall.worker.wl.isHeld()) {
            webCall.worker.wl.release();
        }
        if (exception instanceof SSLHandshakeException) {
            webCall.worker.activity.MakeDialog(webCall.worker.activity.getString(R.string.error), webCall.worker.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else {
            // The GPRS loading-error alert appears only while the countdown is still positive; at
            // 0 or below no message is shown here.
            if (webCall.worker.activity.gprsTimeOut > 0) {
                webCall.worker.activity.OpenAlertBalance(Platform.GPRS, webCall.worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
            }
        }
    }
}
