package org.dalribex.Controller.Transfer;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Sends the same JSON, without the 50 prefix, to the web service and stores the parsed reply in
 * the shared static response.
 */
class SatnaTransfer$12$1 extends Thread
{
	final SatnaTransfer$12 outer;

	SatnaTransfer$12$1(final SatnaTransfer$12 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		try
		{
			final String body = outer.transfer.getJsonStr(outer.txtAccount, outer.txtSpecial);
			ObjectMapper mapper = new ObjectMapper();
			Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code50, body),
					Response.class);
			if (outer.transfer.gprsCall == this)
				SatnaTransfer.response = reply;
		}
		catch (final Exception e)
		{
			if (outer.transfer.gprsCall != this)
				return;
			// Any failure of the current call, including a JSON parse error, is handed to the UI
			// thread together with the exception.
			outer.transfer.runOnUiThread(new SatnaTransfer$12$1$1(this, e));
		}
	}
}
