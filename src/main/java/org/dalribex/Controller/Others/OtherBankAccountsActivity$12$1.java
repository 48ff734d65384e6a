package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class OtherBankAccountsActivity$12$1 extends Thread {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$1(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Stores the parsed reply in the static response that the poller watches, if this is still the
     * current call. A network or parse failure is posted to the UI thread instead, and response
     * stays null.
     */
    public void run() {
        try {
            String jsonKey = this.this$1.activity.getJsonStrGetAll();
            Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code44, jsonKey), Response.class);
            if (this.this$1.activity.gprsCall == this)
                OtherBankAccountsActivity.response = reply;
        } catch (Exception e) {
            this.this$1.activity.runOnUiThread(new OtherBankAccountsActivity$12$1$1(this, e));
        }
    }
}
