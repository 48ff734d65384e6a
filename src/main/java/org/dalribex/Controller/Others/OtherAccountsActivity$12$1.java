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
	 * Stores the parsed reply in the shared static field the poller watches. On any failure, the
	 * exception is handed to the UI thread.
	 */
	public void run()
	{
		try  
		{  
			String jsonStr = task.activity.getJsonStrGetAll();
			OtherAccountsActivity.response = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code22, jsonStr), Response.class);
  		}  
		catch (Exception e) 
		{  
			task.activity.runOnUiThread(new OtherAccountsActivity$12$1$1(this, e));
		}  
	}  
 }
