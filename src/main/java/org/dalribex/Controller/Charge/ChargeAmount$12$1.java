/*
 * Sends the charge JSON to the web service instead of by SMS and reads the text reply into a
 * Response. A failure posts one of three UI Runnables chosen by exception type. Each of those
 * Runnables clears response, sets Inproc and releases the poller's wake lock.
 */
package org.dalribex.Controller.Charge;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Makes the web-service call on its own thread and stores the parsed reply in the static
 * ChargeAmount.response, unless a later attempt has started another call.
 */
class ChargeAmount$12$1 extends Thread {
    final ChargeRequestThread poller;

    ChargeAmount$12$1(ChargeRequestThread poller) {
        this.poller = poller;
    }

    public void run() {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonStr = poller.chargeAmount.getJsonStr();
            String s = "";
            // The service code is code68 for account charges and code69 otherwise, matching the
            // "68" and "69" SMS prefixes used in ChargeAmount$11.
            if(ChargeAmount.ac.equals("account"))
                s = CallServer.callWebService(EncryptedConstants.code68,jsonStr);
            else
                s = CallServer.callWebService(EncryptedConstants.code69,jsonStr);

            Response reply = objectMapper.readValue(s, Response.class);
            // If gprsCall no longer refers to this thread, the parsed reply is dropped.
            if (poller.chargeAmount.gprsCall == this)
                ChargeAmount.response = reply;
        }
        catch (Exception ex) {
            // A superseded call also stays silent on failure, so only the current attempt can show
            // an error.
            if (poller.chargeAmount.gprsCall != this)
                return;

            // SSLHandshakeException is tested first because it is a subclass of IOException; in
            // the reverse order the sslError dialog would never be shown.
            if (ex instanceof SSLHandshakeException)
                poller.chargeAmount.runOnUiThread(new ChargeAmount$12$1$1(this));
            else if (ex instanceof IOException)
                poller.chargeAmount.runOnUiThread(new ChargeAmount$12$1$2(this));
            else
                poller.chargeAmount.runOnUiThread(new ChargeAmount$12$1$3(this));
        }
    }
}
