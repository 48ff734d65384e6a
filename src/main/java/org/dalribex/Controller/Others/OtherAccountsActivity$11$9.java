/*
 * Handles statuses 04 and 06 alike: hides the waiting dialog if it is showing, then shows the
 * InvalidParameter message in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$11$9 implements Runnable
{ 
	final OtherAccountsActivity$11 task;

	OtherAccountsActivity$11$9(OtherAccountsActivity$11 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		if (task.activity.customWaitingDialog.isShowing())
			task.activity.customWaitingDialog.dismiss();

		task.activity.MakeDialog(task.activity.getString(R.string.error)
				, task.activity.getString(R.string.InvalidParameter)
				,DirectionType.NoChange);
	}
}
