/*
 * Performs the GPRS web call on its own thread. It passes EncryptedConstants.code33 and
 * getCardAccountsViewJsonStr to CallServer and parses the reply into Response.
 */
package org.dalribex.Controller.Card;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class CardAct$8$1 extends Thread {
    final CardAct$8 worker;

    CardAct$8$1(CardAct$8 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            Response reply=new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code33, this.worker.activity.getCardAccountsViewJsonStr()), Response.class);
            // The reply is published only while this thread is still gprsCall, so a late reply is
            // dropped. Failures go to CardAct$8$1$1.
            if(this.worker.activity.gprsCall==this)
                CardAct.response=reply;
        } catch (Exception e) {
            this.worker.activity.runOnUiThread(new CardAct$8$1$1(this, e));
        }
    }
}
