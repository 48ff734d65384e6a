/*
 * Hides the waiting dialog if it is showing, then shows timeOutDesc. It is the only MakeDialog
 * call in these files that passes DirectionType.LogOut.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$12$12 implements Runnable
{ 
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$12(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		if (task.activity.customWaitingDialog.isShowing()) 
			task.activity.customWaitingDialog.dismiss();

		task.activity.MakeDialog(task.activity.getString(R.string.error), 
				task.activity.getString(R.string.timeOutDesc),
				DirectionType.LogOut);
	}

}
