/*
 * Closes the waiting dialog if showing, then opens a GPRS-platform alert with the gprsTimeOut
 * text, which is read through the application context.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$7$14 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$14(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		if (parent.activity.customWaitingDialog
				.isShowing()) {
			parent.activity.customWaitingDialog.dismiss();
		}
		parent.activity.OpenAlert(
				Platform.GPRS,
				parent.activity
						.getApplicationContext().getString(
								R.string.gprsTimeOut));
	}
}
