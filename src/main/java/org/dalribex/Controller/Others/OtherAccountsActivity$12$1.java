package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class OtherAccountsActivity$12$1 extends Thread
{
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$1(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	/**
	 * Stores the parsed reply in the shared static field the poller watches, if this is still the
	 * current call. On any failure, the exception is handed to the UI thread.
	 */
	public void run()
	{
		try  
		{  
			String jsonStr = task.activity.getJsonStrGetAll();
			Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code22, jsonStr), Response.class);
			if (task.activity.gprsCall == this)
				OtherAccountsActivity.response = reply;
  		}  
		catch (Exception e) 
		{  
			task.activity.runOnUiThread(new OtherAccountsActivity$12$1$1(this, e));
		}  
	}  
 }
