/*
 * Shows a GPRS-platform alert with the gprsServiceNotAccessible text. Unlike most sibling
 * handlers, it leaves the waiting dialog untouched.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$8$5 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$5(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		parent.activity.OpenAlert(Platform.GPRS,
				parent.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
