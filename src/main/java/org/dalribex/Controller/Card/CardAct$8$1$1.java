/*
 * Runs on the UI thread when the GPRS web call in CardAct$8$1 throws, and ends the polling with an
 * error. It acts only while that call is still gprsCall, so a failure from a replaced call changes
 * nothing. Otherwise it clears the shared response, closes the dialog, sets Inproc to stop the
 * worker's loop, and releases the worker's wake lock before choosing a message.
 */
package org.dalribex.Controller.Card;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$8$1$1 implements Runnable {
    final Exception val$e;
    final CardAct$8$1 webCall;

    CardAct$8$1$1(CardAct$8$1 webCall, Exception exception) {
        this.webCall = webCall;
        this.val$e = exception;
    }

    @Override
    public void run() {
        if(this.webCall.worker.activity.gprsCall!=this.webCall)
            return;
        CardAct.response=null;
        if (this.webCall.worker.activity.customWaitingDialog.isShowing()) {
            this.webCall.worker.activity.customWaitingDialog.dismiss();
        }
        this.webCall.worker.activity.Inproc=true;
        if(this.webCall.worker.wl.isHeld())
            this.webCall.worker.wl.release();
        if (this.val$e instanceof SSLHandshakeException) {
            this.webCall.worker.activity.MakeDialog(this.webCall.worker.activity.getString(R.string.error), this.webCall.worker.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else {
            // An SSL handshake failure always gets the sslError dialog. Any other failure opens
            // the retry alert only while gprsTimeOut is above 0.
            if(this.webCall.worker.activity.gprsTimeOut>0)
                this.webCall.worker.activity.OpenAlertCardAccountsView(Platform.GPRS, this.webCall.worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
