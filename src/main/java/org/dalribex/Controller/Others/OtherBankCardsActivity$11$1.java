/*
 * Runs a single web-service attempt for its OtherBankCardsActivity$11 owner, calling CallServer
 * with EncryptedConstants.code29 and the delete JSON and parsing the reply into Response; failures
 * are reported on the UI thread.
 */
package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Worker thread that sends the same delete request to the web service instead of by SMS. The
 * parsed reply goes into the shared static response field while this is still the current call.
 */
class OtherBankCardsActivity$11$1 extends Thread {
    final OtherBankCardsActivity$11 owner;

    OtherBankCardsActivity$11$1(OtherBankCardsActivity$11 owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        try {
            final String msg = owner.activity.getJsonStrDel(owner.txtCard);
            Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code29, msg), Response.class);
            // A thread no longer stored in gprsCall has been superseded, so its reply is dropped
            // rather than overwriting a newer one.
            if (owner.activity.gprsCall == this)
                OtherBankCardsActivity.response = reply;
        } catch (final Exception ex) {
            // Captured here because inside the runnable currentThread() would be the UI thread.
            final Thread self = Thread.currentThread();
            owner.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // A superseded thread's failure is ignored entirely.
                    if (owner.activity.gprsCall != self)
                        return;
                    OtherBankCardsActivity.response = null;
                    if (owner.activity.customWaitingDialog.isShowing())
                        owner.activity.customWaitingDialog.dismiss();
                    owner.activity.Inproc = true;
                    if (owner.wakeLock.isHeld())
                        owner.wakeLock.release();

                    // SSL handshake failures get their own dialog; other errors reopen the GPRS
                    // delete alert only while gprsTimeOut is still above zero, otherwise nothing
                    // is shown here.
                    if (ex instanceof SSLHandshakeException)
                        owner.activity.MakeDialog(owner.activity.getString(R.string.error), owner.activity.getString(R.string.sslError), DirectionType.NoChange);
                    else if (owner.activity.gprsTimeOut > 0) {
                        owner.activity.OpenAlertDel(owner.txtCard, Platform.GPRS, owner.activity.getApplicationContext().getString(R.string.errorLoadingWait));
                    }
                }
            });
        }
    }
}
