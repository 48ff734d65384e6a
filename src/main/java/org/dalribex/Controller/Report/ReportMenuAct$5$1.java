/*
 * Sends the charge request over the web service on its own thread and parses the reply into a
 * Response with Jackson. The reply becomes the static ReportMenuAct.response only while this
 * thread is still gprsCall. Any exception is passed to ReportMenuAct$5$1$1 on the UI thread.
 */
package org.dalribex.Controller.Report;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class ReportMenuAct$5$1 extends java.lang.Thread {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$1(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	try {
	    ObjectMapper mapper = new ObjectMapper();
	    String jsonStr = this.parent.activity
		    .getJsonStrCharge(this.parent.billChargeTransaction);
	    Response reply = mapper.readValue(CallServer.callWebService(
		    EncryptedConstants.code18, jsonStr), Response.class);
	    if (this.parent.activity.gprsCall == this)
		ReportMenuAct.response = reply;
	} catch (Exception e) {
	    this.parent.activity.runOnUiThread(new ReportMenuAct$5$1$1(this, e));
	}
    }
}
