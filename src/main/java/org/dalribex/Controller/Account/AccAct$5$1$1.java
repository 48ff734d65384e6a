package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * UI-thread handler for a failed web-service call. It receives the exception so an SSL handshake
 * failure can get its own message.
 */
class AccAct$5$1$1 implements Runnable {
    final AccAct$5$1 this$2;
    final Exception exception;

    AccAct$5$1$1(AccAct$5$1 outer, Exception exception) {
        this$2 = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this$2.this$1.activity.gprsCall != this$2) {
            return;
        }
        // Clearing response and setting Inproc keep any loop that polls these fields from handling
        // a reply for this call.
        AccAct.response = null;
        if (this$2.this$1.activity.customWaitingDialog.isShowing()) {
            this$2.this$1.activity.customWaitingDialog.dismiss();
        }
        this$2.this$1.activity.Inproc = true;
        // The outer worker's wake lock is released here because the call has ended.
        if (this$2.this$1.wl.isHeld()) {
            this$2.this$1.wl.release();
        }
        if (exception instanceof SSLHandshakeException) {
            this$2.this$1.activity.MakeDialog(this$2.this$1.activity.getString(R.string.error), this$2.this$1.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else {
            // The GPRS alert is shown only while gprsTimeOut is still positive. Once it reaches
            // zero, a non-SSL failure shows nothing here.
            if (this$2.this$1.activity.gprsTimeOut > 0) {
                this$2.this$1.activity.OpenAlertBalance(Platform.GPRS, this$2.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
            }
        }
    }
}
