/*
 * Runs when a $12$1 call throws. It ignores calls that are no longer activity.gprsCall. Otherwise
 * it clears response, hides the waiting dialog, sets Inproc, releases the wake lock, and shows
 * either the sslError dialog or, while gprsTimeOut is above 0, the errorLoadingWait alert.
 */
package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$12$1$1 implements Runnable
{
	final OtherAccountsActivity$12$1 thread;
	final Exception e;

	OtherAccountsActivity$12$1$1(OtherAccountsActivity$12$1 thread, Exception e)
	{
		this.thread = thread;
		this.e = e;
	}
	public void run() 
	{
		// This guard keeps a replaced call's failure from resetting the state of the newer
		// request.
		if (thread.task.activity.gprsCall != thread)
			return;
		OtherAccountsActivity.response = null;
		if (thread.task.activity.customWaitingDialog.isShowing()) 
		{
			thread.task.activity.customWaitingDialog.dismiss(); 
		}
		thread.task.activity.Inproc = true;
		if (thread.task.wl.isHeld()) thread.task.wl.release();
		if (e instanceof SSLHandshakeException)
		{
			thread.task.activity.MakeDialog(thread.task.activity.getString(R.string.error), 
					thread.task.activity.getString(R.string.sslError),DirectionType.NoChange);
		}
		else
		{
			if (thread.task.activity.gprsTimeOut > 0)
			{
				thread.task.activity.OpenAlertGetAll(thread.task.activity.getApplicationContext().getString(R.string.errorLoadingWait));
			}
		}
	}
}
