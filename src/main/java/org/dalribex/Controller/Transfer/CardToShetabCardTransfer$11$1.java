/*
 * Call thread for the second request: it sends getJsonStr2's JSON to CallServer.callWebService
 * under EncryptedConstants.code21, maps the reply into Response, and publishes it through the
 * static response field that the polling loop reads.
 */
package org.dalribex.Controller.Transfer;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class CardToShetabCardTransfer$11$1 extends Thread {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$1(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        try {
            String myJson = worker.owner.getJsonStr2();
            ObjectMapper objectMapper = new ObjectMapper();
            Response reply = objectMapper.readValue(CallServer.callWebService(EncryptedConstants.code21, myJson), Response.class);
            // Only the thread currently stored in gprsCall may publish, so a reply from a replaced
            // call cannot overwrite a newer request's result.
            if (worker.owner.gprsCall == this)
                CardToShetabCardTransfer.response = reply;
        } catch (Exception e) {
            // A failure from a replaced call is dropped without notice.
            if (worker.owner.gprsCall != this)
                return;
            worker.owner.runOnUiThread(new CardToShetabCardTransfer$11$1$1(this, e));
        }
    }
}
