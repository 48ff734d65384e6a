/*
 * Performs the operator web call on its own thread. The activity's charge JSON is sent through
 * CallServer.callWebService with code19, and Jackson parses the reply into a Response.
 */
package org.dalribex.Controller.Account;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class AccAct$6$1 extends Thread {
    final AccAct$6 worker;

    AccAct$6$1(AccAct$6 task) {
        this.worker = task;
    }

    @Override
    public void run() {
        try {
            String chargeJson = this.worker.activity.getChargeJsonStr();
            ObjectMapper mapper = new ObjectMapper();
            Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code19, chargeJson), Response.class);
            // Only the request still held in gprsCall publishes its reply, which the AccAct$6
            // poller picks up on its next pass.
            if (this.worker.activity.gprsCall == this)
                AccAct.response = reply;
        } catch (Exception e) {
            // Network and parse failures alike go to AccAct$6$1$1 together with the exception.
            this.worker.activity.runOnUiThread(new AccAct$6$1$1(this, e));
        }

    }
}
