/*
 * Shows the netWorkNotActivated text through OpenAlertGetAll, reading the string from the
 * application context.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherAccountsActivity$12$15 implements Runnable
{
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$15(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}

	public void run()
	{
		task.activity.OpenAlertGetAll(task.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
	}
}
