/*
 * Closes the waiting dialog if it is showing and shows the timeOutDesc error. It passes
 * DirectionType.LogOut, where the sibling error dialogs in these files pass NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$8$12 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$12(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		if (parent.activity.customWaitingDialog.isShowing())
		{
			parent.activity.customWaitingDialog.dismiss();
		}
		parent.activity.MakeDialog(parent.activity.getString(R.string.error),
				parent.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
	}
}
