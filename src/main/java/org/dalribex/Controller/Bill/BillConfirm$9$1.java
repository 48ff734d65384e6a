/*
 * Runs the data-network request off the UI thread. The login type in BillConfirm.ac picks one of
 * three EncryptedConstants codes for CallServer.callWebService, and Jackson parses the returned
 * string into a Response. Failures go to one of three UI-thread handlers according to the
 * exception type.
 */
package org.dalribex.Controller.Bill;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Background thread that sends the request over the data network. It stores the parsed reply in
 * the shared static BillConfirm.response, unless a later attempt has started another call.
 */
class BillConfirm$9$1 extends Thread {
    final BillConfirm$9 worker;

    BillConfirm$9$1(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            final ObjectMapper objectMapper = new ObjectMapper();
            final String jsonStr = this.worker.billConfirm.getJsonStr();
            // For an ac other than the three values, s stays empty and readValue throws. Jackson
            // parse errors are IOExceptions, so a malformed or empty reply reaches
            // BillConfirm$9$1$2.
            String s = "";
            if (BillConfirm.ac.equals("account")) {
                s = CallServer.callWebService(EncryptedConstants.code12, jsonStr);
            }
            else if (BillConfirm.ac.equals("card")) {
                s = CallServer.callWebService(EncryptedConstants.code40, jsonStr);
            }
            else if (BillConfirm.ac.equals("nologin")) {
                s = CallServer.callWebService(EncryptedConstants.code72, jsonStr);
            }
            final Response reply = objectMapper.readValue(s, Response.class);
            if (this.worker.billConfirm.gprsCall == this)
                BillConfirm.response = reply;
        }
        catch (Exception ex2) {
            // A superseded call also stays silent on failure, so it cannot close the dialog or
            // show an error over the current attempt.
            if (this.worker.billConfirm.gprsCall != this)
                return;
            // SSLHandshakeException is itself an IOException, so it must be tested first or the
            // IOException branch would take it.
            if (ex2 instanceof SSLHandshakeException) {
                this.worker.billConfirm.runOnUiThread(new BillConfirm$9$1$1(this));
            }
            else if (ex2 instanceof IOException) {
                this.worker.billConfirm.runOnUiThread(new BillConfirm$9$1$2(this));
            }
            else {
                this.worker.billConfirm.runOnUiThread(new BillConfirm$9$1$3(this));
            }
        }
    }
}
