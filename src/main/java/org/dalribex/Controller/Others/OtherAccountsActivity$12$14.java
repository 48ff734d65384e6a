/*
 * Shows the gprsTimeOut text through OpenAlertGetAll, reading the string from the application
 * context.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherAccountsActivity$12$14 implements Runnable
{
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$14(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run()
	{
		task.activity.OpenAlertGetAll(task.activity.getApplicationContext().getString(R.string.gprsTimeOut));
	}
}
