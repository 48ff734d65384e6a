/*
 * Background thread that sends the charge JSON built from parent.billChargeTransaction to
 * CallServer.callWebService with EncryptedConstants.code17, then parses the reply into a Response
 * with Jackson.
 */
package org.dalribex.Controller.Account;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class AccRepMenuAct$7$1 extends Thread {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$1(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			String json = parent.activity
					.getJsonStrCharge(parent.billChargeTransaction);
			Response reply = mapper.readValue(
					CallServer.callWebService(
							EncryptedConstants.code17, json),
					Response.class);
			// The reply is published only while this thread is still activity.gprsCall, so a stale
			// call cannot overwrite a newer request's result.
			if (parent.activity.gprsCall == this)
				AccRepMenuAct.response = reply;
		} catch (Exception e) {
			// Any failure, including a parse error, is handed to the UI thread together with the
			// exception.
			parent.activity.runOnUiThread(new AccRepMenuAct$7$1$1(this, e));

		}
	}
}
