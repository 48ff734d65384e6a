package org.dalribex.Controller.Transfer;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Handles a failed request on the UI thread: clears response, sets Inproc to end the polling, and
 * releases the wake lock early.
 */
class CardToShetabCardTransfer$11$1$1 implements Runnable {
    final CardToShetabCardTransfer$11$1 this$2;
    final Exception val$e;

    CardToShetabCardTransfer$11$1$1(CardToShetabCardTransfer$11$1 task, Exception e) {
        this$2 = task;
        val$e = e;
    }

    @Override
    public void run() {
        CardToShetabCardTransfer.response = null;
        if (this$2.this$1.owner.customWaitingDialog.isShowing()) {
            this$2.this$1.owner.customWaitingDialog.dismiss();
        }
        this$2.this$1.owner.Inproc = true;
        if (this$2.this$1.wl.isHeld()) {
            this$2.this$1.wl.release();
        }
        // An SSL handshake failure gets its own message. Other errors show the loading alert only
        // while gprsTimeOut is above 0.
        if (val$e instanceof SSLHandshakeException) {
            this$2.this$1.owner.MakeDialog(this$2.this$1.owner.getString(R.string.error), this$2.this$1.owner.getString(R.string.sslError), DirectionType.NoChange);
        } else if (this$2.this$1.owner.gprsTimeOut > 0) {
            this$2.this$1.owner.OpenAlert(Platform.GPRS, this$2.this$1.owner.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
