/*
 * Shows gprsServiceNotAccessible through OpenAlertGetAll; this string is read from the activity
 * itself, not from the application context.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherAccountsActivity$12$5 implements Runnable
{ 
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$5(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
	   		task.activity.OpenAlertGetAll
	   		(task.activity.getString(R.string.gprsServiceNotAccessible));
	}

}
