package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Makes the delete call over the network and, if it is still the current call, stores the parsed
 * reply in the static response, where the waiting side picks it up.
 */
class OtherBankAccountsActivity$11$1 extends Thread {
	final OtherBankAccountsActivity$11 task;
	OtherBankAccountsActivity$11$1(OtherBankAccountsActivity$11 parentTask){
		task = parentTask;
	}
	
	public void run() {
		try {
				String temp = task.activity.getJsonStrDel(task.txtAccount);
				ObjectMapper mapper = new ObjectMapper();
				String serverResponse = CallServer.callWebService(EncryptedConstants.code47, temp);
				Response reply = mapper.readValue(serverResponse, Response.class);
				if (task.activity.gprsCall == this)
					OtherBankAccountsActivity.response = reply;

		} catch (final Exception e) {
			// Any failure, including a JSON parse error, is passed with its exception to $11$1$1
			// on the UI thread.
			task.activity.runOnUiThread(new OtherBankAccountsActivity$11$1$1(this, e));
		} 
	}
}
