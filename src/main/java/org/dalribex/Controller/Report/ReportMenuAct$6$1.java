/*
 * Performs the bill-payment request on its own thread: it builds the JSON from
 * task.billPaymentTransaction, calls CallServer.callWebService and parses the reply into a
 * Response.
 */
package org.dalribex.Controller.Report;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class ReportMenuAct$6$1 extends Thread {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$1(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		try {

			ObjectMapper mapper = new ObjectMapper();
			String strData = task.activity
					.getJsonStrBill(task.billPaymentTransaction);
			String jsonStr = (CallServer.callWebService(EncryptedConstants.code61, strData));
			Response reply = mapper.readValue(jsonStr, Response.class);
			// The reply is published only while this thread is still activity.gprsCall, so a late
			// reply from an outdated request is dropped.
			if (task.activity.gprsCall == this)
				ReportMenuAct.response = reply;

		} catch (final Exception e) {
			task.activity.runOnUiThread(new ReportMenuAct$6$1$1(this, e));

		}
	}
}
