package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$1$1 implements Runnable {
    final OtherBankAccountsActivity$12$1 webCall;
    final Exception val$e;

    OtherBankAccountsActivity$12$1$1(OtherBankAccountsActivity$12$1 webCall, Exception exception) {
        this.webCall = webCall;
        this.val$e = exception;
    }

    /**
     * Handles a failed GetAll call on the UI thread, unless a later call has replaced it. It clears
     * response, marks the request handled via Inproc and releases the wake lock. SSL handshake failures always get their own message,
     * while other failures are shown only while the countdown is above 0.
     */
    public void run() {
        if (this.webCall.worker.activity.gprsCall != this.webCall)
            return;
        OtherBankAccountsActivity.response = null;
        if (this.webCall.worker.activity.customWaitingDialog.isShowing()) {
            this.webCall.worker.activity.customWaitingDialog.dismiss();
        }
        this.webCall.worker.activity.Inproc = true;
        if (this.webCall.worker.wl.isHeld()) {
            this.webCall.worker.wl.release();
        }
        if (this.val$e instanceof SSLHandshakeException) {
            this.webCall.worker.activity.MakeDialog(this.webCall.worker.activity.getString(R.string.error), this.webCall.worker.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else if (this.webCall.worker.activity.gprsTimeOut > 0) {
            this.webCall.worker.activity.OpenAlertGetAll(this.webCall.worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
        }
    }
}
