/*
 * Opens a GPRS-platform alert with the gprsServiceNotAccessible text and leaves the waiting dialog
 * as it is.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$7$5 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$5(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		parent.activity.OpenAlert(Platform.GPRS,
				parent.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
