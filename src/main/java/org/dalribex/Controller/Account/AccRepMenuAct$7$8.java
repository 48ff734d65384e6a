/*
 * Runnable that AccRepMenuAct$7 posts to the UI thread for reply status "05". It closes the
 * waiting dialog if it is showing, then shows an error dialog with the dbErr text and
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$8 implements Runnable
{
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$8(final AccRepMenuAct$7 outer)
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
		parent.activity.MakeDialog(parent.activity.getString(R.string.error), parent.activity.getString(R.string.dbErr),
				DirectionType.NoChange);
	}
}
