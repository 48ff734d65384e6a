package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$1$1 implements Runnable {
    final Exception val$ex;
    final AccAct$6$1 this$2;

    AccAct$6$1$1(final AccAct$6$1 this$2, final Exception val$ex) {
        this.this$2 = this$2;
        this.val$ex = val$ex;
    }

    @Override
    public void run() {
        if (this.this$2.this$1.activity.gprsCall != this.this$2) {
            return;
        }
        // This clears the shared response and sets Inproc so the polling loop in AccAct$6 stops on
        // its next check.
        AccAct.response = null;
        if (this.this$2.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$2.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$2.this$1.activity.Inproc = true;
        if (this.this$2.this$1.wl.isHeld()) {
            this.this$2.this$1.wl.release();
        }
        // SSL handshake failures get their own message and return before the retry alert.
        if (this.val$ex instanceof SSLHandshakeException) {
            this.this$2.this$1.activity.MakeDialog(this.this$2.this$1.activity.getString(R.string.error), this.this$2.this$1.activity.getString(R.string.sslError), DirectionType.NoChange);
            return;
        }
        // At zero, AccAct$6 has already posted AccAct$6$13 for the timeout, so no second alert is
        // shown.
        if (this.this$2.this$1.activity.gprsTimeOut > 0) {
            this.this$2.this$1.activity.OpenAlertCharge(Platform.GPRS, this.this$2.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
