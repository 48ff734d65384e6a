package org.dalribex.Controller.Transfer;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Worker thread: builds the request, posts it with CallServer.callWebService and parses the reply
 * into the static response.
 */
class CardToShetabCardTransfer$10$1 extends Thread
{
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
		
			String jsonStr = gprsThread.this$0.getJsonStr();
			
			Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code52, jsonStr), Response.class);
			if (gprsThread.this$0.gprsCall == this)
				CardToShetabCardTransfer.response = reply;
			
		
		}
		catch (final Exception e)
		{
			if (gprsThread.this$0.gprsCall != this)
				return;
			// A failure of the current call is handled on the UI thread. It clears response, hides the
			// wait dialog and sets Inproc, then shows an SSL error or a retry alert.
			gprsThread.this$0.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					CardToShetabCardTransfer.response = null;
					if (gprsThread.this$0.customWaitingDialog.isShowing())
					{
						gprsThread.this$0.customWaitingDialog.dismiss();
					}
					gprsThread.this$0.Inproc = true;
					if (gprsThread.wl.isHeld())
					{
						gprsThread.wl.release();
					}
					
					if(e instanceof SSLHandshakeException)
					{
						gprsThread.this$0.MakeDialog(gprsThread.this$0.getString(R.string.error), gprsThread.this$0.getString(R.string.sslError), DirectionType.NoChange);
					}
					else
					{
						// No retry alert once the countdown has run out or cancel set it to -100.
						if (gprsThread.this$0.gprsTimeOut > 0)
						{
							gprsThread.this$0.OpenAlert(Platform.GPRS, gprsThread.this$0.getApplicationContext().getString(R.string.errorLoadingWait));
						}
					}
				}
			});
		}
	}

}
