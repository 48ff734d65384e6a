/*
 * Runs one GPRS request off the UI thread: it builds the request JSON through the owner activity,
 * posts it to the web service and parses the reply into a Response. Results and failures count
 * only while this thread is still the owner's gprsCall. A reply from a superseded call is dropped.
 * A failure of the current call is handed to the UI thread.
 */
package org.dalribex.Controller.Transfer;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class CardToShetabCardTransfer$10$1 extends Thread
{
	/**
	 * Outer worker; gives access to the activity (owner) and the wake lock (wl).
	 */
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$1(CardToShetabCardTransfer$10 gprsThread)
	{
		super();
		this.gprsThread = gprsThread;
	}

	@Override
	public void run()
	{
		try
		{
		
			// getJsonStr runs here on the background thread and also replaces the owner's
			// myOtherCard and sendedOtherCard.
			String jsonStr = gprsThread.owner.getJsonStr();
			
			Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code52, jsonStr), Response.class);
			// The identity check drops a reply when gprsCall has been replaced or cleared since
			// this thread started.
			if (gprsThread.owner.gprsCall == this)
				CardToShetabCardTransfer.response = reply;
			
		
		}
		catch (final Exception e)
		{
			if (gprsThread.owner.gprsCall != this)
				return;
			// A failure of the current call is handled on the UI thread. It clears response, hides the
			// wait dialog and sets Inproc, then shows an SSL error or a retry alert.
			gprsThread.owner.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					CardToShetabCardTransfer.response = null;
					if (gprsThread.owner.customWaitingDialog.isShowing())
					{
						gprsThread.owner.customWaitingDialog.dismiss();
					}
					gprsThread.owner.Inproc = true;
					// The release only happens while the lock is held.
					if (gprsThread.wl.isHeld())
					{
						gprsThread.wl.release();
					}
					
					if(e instanceof SSLHandshakeException)
					{
						gprsThread.owner.MakeDialog(gprsThread.owner.getString(R.string.error), gprsThread.owner.getString(R.string.sslError), DirectionType.NoChange);
					}
					else
					{
						// The retry alert is skipped once the countdown reaches zero, or after
						// Done has set it to -100.
						if (gprsThread.owner.gprsTimeOut > 0)
						{
							gprsThread.owner.OpenAlert(Platform.GPRS, gprsThread.owner.getApplicationContext().getString(R.string.errorLoadingWait));
						}
					}
				}
			});
		}
	}

}
