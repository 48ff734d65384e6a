/*
 * UI-thread runnable tied to AccRepMenuAct$8. It closes the waiting dialog if it is showing, then
 * shows an error dialog with the InvalidParameter text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$8$9 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$9(final AccRepMenuAct$8 outer)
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
		parent.activity.MakeDialog(
				parent.activity.getString(R.string.error),
				parent.activity.getString(R.string.InvalidParameter),
				DirectionType.NoChange);
	}
}
