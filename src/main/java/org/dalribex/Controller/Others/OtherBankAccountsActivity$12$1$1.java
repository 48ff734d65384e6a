package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$1$1 implements Runnable {
    final OtherBankAccountsActivity$12$1 this$2;
    final Exception val$e;

    OtherBankAccountsActivity$12$1$1(OtherBankAccountsActivity$12$1 this$2, Exception exception) {
        this.this$2 = this$2;
        this.val$e = exception;
    }

    /**
     * Handles a failed GetAll call on the UI thread, unless a later call has replaced it. It clears
     * response, marks the request handled via Inproc and releases the wake lock. SSL handshake failures always get their own message,
     * while other failures are shown only while the countdown is above 0.
     */
    public void run() {
        if (this.this$2.this$1.activity.gprsCall != this.this$2)
            return;
        OtherBankAccountsActivity.response = null;
        if (this.this$2.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$2.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$2.this$1.activity.Inproc = true;
        if (this.this$2.this$1.wl.isHeld()) {
            this.this$2.this$1.wl.release();
        }
        if (this.val$e instanceof SSLHandshakeException) {
            this.this$2.this$1.activity.MakeDialog(this.this$2.this$1.activity.getString(R.string.error), this.this$2.this$1.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else if (this.this$2.this$1.activity.gprsTimeOut > 0) {
            this.this$2.this$1.activity.OpenAlertGetAll(this.this$2.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
