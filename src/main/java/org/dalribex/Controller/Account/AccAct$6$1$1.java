/*
 * Reports a failed operator request on the UI thread. It first confirms that the failing
 * AccAct$6$1 is still gprsCall. It then clears the shared response, closes the waiting dialog,
 * sets Inproc so the AccAct$6 poller stops, releases that poller's wake lock, and picks an alert
 * from the exception type.
 */
package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$1$1 implements Runnable {
    final Exception val$ex;
    final AccAct$6$1 webCall;

    AccAct$6$1$1(final AccAct$6$1 webCall, final Exception val$ex) {
        this.webCall = webCall;
        this.val$ex = val$ex;
    }

    @Override
    public void run() {
        // A request that a newer one has replaced returns here, so the newer run's state is left
        // untouched.
        if (this.webCall.worker.activity.gprsCall != this.webCall) {
            return;
        }
        AccAct.response = null;
        if (this.webCall.worker.activity.customWaitingDialog.isShowing()) {
            this.webCall.worker.activity.customWaitingDialog.dismiss();
        }
        this.webCall.worker.activity.Inproc = true;
        if (this.webCall.worker.wl.isHeld()) {
            this.webCall.worker.wl.release();
        }
        if (this.val$ex instanceof SSLHandshakeException) {
            this.webCall.worker.activity.MakeDialog(this.webCall.worker.activity.getString(R.string.error), this.webCall.worker.activity.getString(R.string.sslError), DirectionType.NoChange);
            return;
        }
        // Other failures open the errorLoadingWait charge alert only while the countdown is above
        // zero; at zero no alert is shown.
        if (this.webCall.worker.activity.gprsTimeOut > 0) {
            this.webCall.worker.activity.OpenAlertCharge(Platform.GPRS, this.webCall.worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
