/*
 * Fetches one other account on a background thread. After a SIM check and a network check, it
 * resets the shared response, the timeout and the Inproc flag, then starts the call thread stored
 * in activity.gprsCall. It then polls once a second and posts $11$2 to the UI thread on each tick.
 * When OtherAccountsActivity.response appears, its status code chooses one UI Runnable; status 00
 * is first parsed into activity.myOtherAccount. Whatever the outcome, the finally block clears
 * isTouched, dismisses the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.NetworkManager;

// Starts the request for one other account and polls until its response arrives or the timeout runs out
class OtherAccountsActivity$11 extends Thread 
{
	/**
	 * Holds the shared state (gprsCall, gprsTimeOut, Inproc, myOtherAccount) that this thread and
	 * its Runnables read and write.
	 */
	final OtherAccountsActivity activity;
	/**
	 * Read by $11$5 for the status-03 alert.
	 */
	final String txtAccount;
	PowerManager pm;
	PowerManager.WakeLock wl;
	
	/**
	 * The wake lock is created here but not acquired, so a run that stops at the SIM or network
	 * check never holds it.
	 */
	OtherAccountsActivity$11(OtherAccountsActivity activity, String txtAccount)
	{
		this.activity = activity;
		this.txtAccount = txtAccount;
		pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	
	@Override
	public void run()
	{
		  try 
		  {
			  
			    // When CheckSimCard is false, nothing is requested and control goes straight to
			    // finally.
			    if (activity.CheckSimCard())
			    {
			    	if (NetworkManager.isNetworkAvailable(activity.getApplicationContext()))
			        {
			        	// Cleared before the call starts so that a reply left over from an earlier
			        	// request cannot end this loop; response is static, so all requests share
			        	// it.
			        	OtherAccountsActivity.response = null;
				        activity.Inproc = false;
				        // Sets a countdown of 120 that the loop below tests against 0.
				        activity.gprsTimeOut = 120;
				        (activity.gprsCall = new OtherAccountsActivity$11$1(this)).start(); 

				        // The loop ends when a response arrives, when the countdown reaches 0 (after
				        // its alert) or is cancelled, or when Inproc is set by this loop or by an
				        // error handler.
				        while (OtherAccountsActivity.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) 
				        { 
				        		// The sleep comes first, so each check of response happens one
				        		// second after the previous one.
				        		sleep(1000);
				        		// The lock is acquired only if it is not already held, so repeated
				        		// ticks take it just once.
				        		if (!wl.isHeld()) wl.acquire();

				        		activity.runOnUiThread(new OtherAccountsActivity$11$2(this)); 

				        		// This check is needed after the sleep: a reply that arrived
				        		// during the sleep, if seen only by the while test, would end the
				        		// loop without being handled.
				        		if (OtherAccountsActivity.response!=null) 
				        		{  
				        			// Marks the request as handled, so the loop and any code that
				        			// tests Inproc treat it as finished.
				        			activity.Inproc = true;

				        			// Statuses are compared as strings. For example, "03" posts
				        			// $11$5, while "04" and "06" both post $11$9.
				        			if (OtherAccountsActivity.response.getStatus().equals("00")) 
				        			{	
				        				ObjectMapper mapper = new ObjectMapper();
				        				// If Jackson cannot map the body to OtherAccount, it
				        				// throws; the catch block then posts $11$16.
				        				activity.myOtherAccount = mapper.readValue(OtherAccountsActivity.response.getBody(), OtherAccount.class);

				        				// Success depends on the body's own error code: status
				        				// "00" with any other code posts $11$4.
				        				if (activity.myOtherAccount.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
				        				{                          	
				        					activity.runOnUiThread(new OtherAccountsActivity$11$3(this)); 
				        				}
				        				else 
				        				{ 
				        					activity.runOnUiThread(new OtherAccountsActivity$11$4(this)); 
				        				} 
				        			} 
				        			else if (OtherAccountsActivity.response.getStatus().equals("03")) 
				        			{ 
				        				activity.runOnUiThread(new OtherAccountsActivity$11$5(this));
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("01")) //request download
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$6(this));
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("02")) 
				        			{ 
				        				activity.runOnUiThread(new OtherAccountsActivity$11$7(this));		
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("05"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$8(this));		
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("06") || OtherAccountsActivity.response.getStatus().equals("04"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$9(this));		
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("07"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$10(this));		
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("08"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$11(this));
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("11"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$12(this));
				        			}
				        			else if (OtherAccountsActivity.response.getStatus().equals("09"))
				        			{
				        				activity.runOnUiThread(new OtherAccountsActivity$11$13(this));
				        			}
				        			else
				        			{
				        				// A status not listed above becomes an exception, so the
				        				// catch block posts $11$16.
				        				throw new Exception("Unexpected Response !!!");
				        			} 
				        		}  
				        		else if (activity.gprsTimeOut == 0)
				        		{
				        			activity.runOnUiThread(new OtherAccountsActivity$11$14(this));
				        			break;

				        		}
				        }  
			        }
			    	else
			    	{
			    		activity.runOnUiThread(new OtherAccountsActivity$11$15(this)); 
			    	}
			    } 
		  }
		  catch (Exception e)
		  {
			  // Reached on parse failures, unlisted statuses and an interrupted sleep; each of
			  // these posts $11$16.
			  activity.runOnUiThread(new OtherAccountsActivity$11$16(this));
		  }
		  finally 
		  {  
			    // Runs on every exit path, including a failed SIM check.
			    activity.isTouched = false;
			    activity.customWaitingDialog.dismiss(); 
			    if (wl.isHeld()) 
			    	wl.release();
		  }
	}
}
