/*
 * Builds the get-all JSON from the activity, sends it with CallServer.callWebService under
 * EncryptedConstants.code26 and parses the reply into a Response. On failure it posts a UI
 * runnable. If this thread is still gprsCall, that runnable clears the response, dismisses the
 * waiting dialog, sets Inproc, releases the outer thread's wake lock and shows an SSL or loading
 * alert.
 */
package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Worker for the get-all request. It only stores the parsed reply in the static response field,
 * and only while it is the current call; the polling thread of OtherCardsActivity$12 reads it.
 */
class OtherCardsActivity$12$1 extends Thread {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$1(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        try {
            String jsonString = worker.activity.getJsonStrGetAll();
            String encData = CallServer.callWebService(EncryptedConstants.code26, jsonString);
            Response reply = new ObjectMapper().readValue(encData, Response.class);
            // A newer request replaces gprsCall, so a late reply from a replaced thread is dropped
            // instead of overwriting the current one.
            if (worker.activity.gprsCall == this)
                OtherCardsActivity.response = reply;
        } catch (final Exception e) {
            // Captured here because inside the Runnable below, Thread.currentThread() would return
            // the UI thread.
            final Thread self = Thread.currentThread();
            worker.activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (worker.activity.gprsCall != self)
                        return;
                    OtherCardsActivity.response = null;
                    if (worker.activity.customWaitingDialog.isShowing()) {
                        worker.activity.customWaitingDialog.dismiss();
                    }
                    // Setting Inproc to true tells the polling loop to stop waiting.
                    worker.activity.Inproc = true;
                    if (worker.wl.isHeld()) {
                        worker.wl.release();
                    }
                    if (e instanceof SSLHandshakeException) {
                        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.sslError), DirectionType.NoChange);
                    } else if (worker.activity.gprsTimeOut > 0) {
                        worker.activity.OpenAlertGetAll(worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
                    }
                }
            });
        }
    }
}
