package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class OtherBankAccountsActivity$12$1 extends Thread {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$1(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    /**
     * Stores the parsed reply in the static response that the poller watches, if this is still the
     * current call. A network or parse failure is posted to the UI thread instead, and response
     * stays null.
     */
    public void run() {
        try {
            String jsonKey = this.worker.activity.getJsonStrGetAll();
            Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code44, jsonKey), Response.class);
            if (this.worker.activity.gprsCall == this)
                OtherBankAccountsActivity.response = reply;
        } catch (Exception e) {
            this.worker.activity.runOnUiThread(new OtherBankAccountsActivity$12$1$1(this, e));
        }
    }
}
