/*
 * Worker thread that turns the enclosing bill payment into JSON with getJsonStrBill. It sends that
 * JSON through CallServer.callWebService and maps the reply to a Response with Jackson.
 */
package org.dalribex.Controller.Account;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class AccRepMenuAct$8$1 extends Thread
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$1(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		try
		{
			ObjectMapper mapper = new ObjectMapper();
			String input = parent.activity.getJsonStrBill(parent.billPaymentTransaction);
			Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code59, input),
					Response.class);
			// Only the worker still registered as gprsCall publishes its reply, so a replaced
			// request cannot overwrite the static response.
			if (parent.activity.gprsCall == this)
				AccRepMenuAct.response = reply;
		}
		catch (final Exception e)
		{
			// Any failure is reported on the UI thread, with the exception passed along.
			parent.activity.runOnUiThread(new AccRepMenuAct$8$1$1(this, e));
		}
	}
}
