/*
 * Picks the web-service code from ac and the charge code, then calls CallServer.callWebService
 * with the request JSON and parses the reply into a Response. For example, ac "account" with code
 * 0 calls code66, and any other code calls code15. Failures are sorted by exception type into
 * three UI-thread handlers.
 */
package org.dalribex.Controller.Charge;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Sends the charge request over the network. The parsed reply is not returned; it is stored in the
 * static ChargeConfirm.response, unless a later attempt has started another call.
 */
class ChargeConfirm$9$1
extends Thread {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$1(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            String string = task.owner.getJsonStr();
            ObjectMapper objectMapper = new ObjectMapper();
            // When ac matches none of the branches, no call is made and this empty string reaches
            // readValue, which Jackson rejects.
            String string2 = "";
            if (ChargeConfirm.ac.equals("account")) {
                string2 = task.owner.charge.getCode().equals(0) ? CallServer.callWebService(EncryptedConstants.code66, string) : CallServer.callWebService(EncryptedConstants.code15, string);
            } else if (ChargeConfirm.ac.equals("card")) {
                string2 = task.owner.charge.getCode().equals(0) ? CallServer.callWebService(EncryptedConstants.code67, string) : CallServer.callWebService(EncryptedConstants.code16, string);
            } else if (ChargeConfirm.ac.equals("nologin")) {
                string2 = CallServer.callWebService(EncryptedConstants.code70, string);
            }
            Response reply = objectMapper.readValue(string2, Response.class);
            if (task.owner.gprsCall == this)
                ChargeConfirm.response = reply;
            return;
        }
        catch (Exception e) {
            // A superseded thread also stays silent on failure, so only the current call can show
            // an error.
            if (task.owner.gprsCall != this)
                return;
            // SSLHandshakeException is a subclass of IOException, so it must be tested first.
            // Jackson parse errors are IOExceptions too, so they take the time-out branch below.
            if (e instanceof SSLHandshakeException) {
                task.owner.runOnUiThread(new ChargeConfirm$9$1$1(this));
                return;
            }
            if (e instanceof IOException) {
                task.owner.runOnUiThread(new ChargeConfirm$9$1$2(this));
                return;
            }
            task.owner.runOnUiThread(new ChargeConfirm$9$1$3(this));
            return;
        }
    }

}
