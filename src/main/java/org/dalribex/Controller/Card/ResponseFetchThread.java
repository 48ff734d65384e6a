/*
 * Sends the balance request built by the activity to the web service, parses the reply into a
 * Response and publishes it to the static CardAct.response for BalanceRequestThread to pick up.
 */
package org.dalribex.Controller.Card;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class ResponseFetchThread extends Thread {

    final BalanceRequestThread requestThread;

    ResponseFetchThread(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        try {
            String jsonString = requestThread.activity.getBalanceJsonStr();
            ObjectMapper mapper = new ObjectMapper();
            String result =  CallServer.callWebService(EncryptedConstants.code34,jsonString);
            Response reply = mapper.readValue(result,Response.class);
            // Only the current gprsCall may publish, so a late reply from a replaced fetch is
            // dropped.
            if (requestThread.activity.gprsCall == this)
                CardAct.response = reply;

        } catch (Exception e) {
            // Any failure, network or parse, is handed to the UI thread as a ResponseErrorRunnable
            // carrying the exception.
            requestThread.activity.runOnUiThread(new ResponseErrorRunnable(this, e));
        }
    }

}
