/*
 * Called from the poller for status 03: passes the task's account text, Platform.GPRS and the
 * gprsServiceNotAccessible message to the activity's OpenAlertDel.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherAccountsActivity$11$5 implements Runnable
{ 
	final OtherAccountsActivity$11 task;

	OtherAccountsActivity$11$5(OtherAccountsActivity$11 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		task.activity.OpenAlertDel(task.txtAccount, Platform.GPRS,
				task.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
