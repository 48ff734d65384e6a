/*
 * Shows errorLoadingWait through OpenAlertGetAll; this is the same text $12$1$1 uses for errors
 * other than SSL failures.
 */
package org.dalribex.Controller.Others;

import org.dalribex.R;

class OtherAccountsActivity$12$16 implements Runnable
{
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$16(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run()
	{
		task.activity.OpenAlertGetAll(task.activity.getApplicationContext().
				getString(R.string.errorLoadingWait));
	}
}
