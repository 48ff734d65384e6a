/*
 * Closes the waiting dialog if it is showing, then raises a GPRS-platform alert through OpenAlert.
 * The alert carries the netWorkNotActivated message, read from the application context.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$8$15 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$15(final AccRepMenuAct$8 outer)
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
		parent.activity.OpenAlert(Platform.GPRS,
				parent.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
	}
}
