/*
 * While gprsTimeOut is above 0, shows it in the waiting dialog and then lowers it by one.
 */
package org.dalribex.Controller.Others;

class OtherAccountsActivity$12$2 implements Runnable
{
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$2(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{  
		if (task.activity.gprsTimeOut > 0)
		{
			// This is a post-decrement: at 120 the label reads "(120)" and the field becomes 119.
			task.activity.customWaitingDialog.getTime().setText("(" + task.activity.gprsTimeOut-- +")");
		}
	}

}
