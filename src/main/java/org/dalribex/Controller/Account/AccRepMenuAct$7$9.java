/*
 * UI-thread handler that AccRepMenuAct$7 posts for reply status "04" or "06". It closes the
 * waiting dialog when it is showing, then opens an error dialog with the InvalidParameter text,
 * passing DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$9 implements Runnable
{
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$9(final AccRepMenuAct$7 outer)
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
				parent.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
	}
}
