package org.dalribex.Controller.Card;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$8$1$1 implements Runnable {
    final Exception val$e;
    final CardAct$8$1 this$2;

    CardAct$8$1$1(CardAct$8$1 this$2, Exception exception) {
        this.this$2 = this$2;
        this.val$e = exception;
    }

    @Override
    public void run() {
        if(this.this$2.this$1.activity.gprsCall!=this.this$2)
            return;
        // Clears any reply, sets Inproc and releases the outer thread's wake lock, so a poll loop
        // keyed on these fields stops waiting.
        CardAct.response=null;
        if (this.this$2.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$2.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$2.this$1.activity.Inproc=true;
        if(this.this$2.this$1.wl.isHeld())
            this.this$2.this$1.wl.release();
        // An SSL handshake failure gets its own dialog. Other errors show the retry alert only
        // while gprsTimeOut is positive, so no alert follows a timeout.
        if (this.val$e instanceof SSLHandshakeException) {
            this.this$2.this$1.activity.MakeDialog(this.this$2.this$1.activity.getString(R.string.error), this.this$2.this$1.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else {
            if(this.this$2.this$1.activity.gprsTimeOut>0)
                this.this$2.this$1.activity.OpenAlertCardAccountsView(Platform.GPRS, this.this$2.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
