/*
 * Worker thread that sends the balance JSON to the web service under EncryptedConstants.code11 and
 * parses the returned text into a Response.
 */
package org.dalribex.Controller.Account;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class AccAct$5$1 extends Thread {
    final AccAct$5 worker;

    AccAct$5$1(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        try {

            String content = worker.activity.getBalanceJsonStr();
            ObjectMapper objectMapper = new ObjectMapper();
            String returnedValue = CallServer.callWebService(EncryptedConstants.code11, content);
            Response reply = objectMapper.readValue(returnedValue, Response.class);
            // The reply is published to the static AccAct.response only if this thread is still
            // the activity's current gprsCall, so a superseded call's result is dropped.
            if (worker.activity.gprsCall == this)
                AccAct.response = reply;
        } catch (final Exception exception) {
            // Any exception from the call or the parse is handed, together with this thread, to
            // AccAct$5$1$1 on the UI thread.
            worker.activity.runOnUiThread(new AccAct$5$1$1(this, exception));

        }
    }
}
