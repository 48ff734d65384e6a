/*
 * Closes the waiting dialog if it is showing, then asks MakeDialog for an error dialog with the
 * serviceStopTemporarily text and DirectionType.NoChange; MakeDialog shows nothing if a custom
 * dialog already exists.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsServiceStopNotice implements Runnable {
	final AccRepMenuAct activity;

	SmsServiceStopNotice(AccRepMenuAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.customWaitingDialog.isShowing()) {
			activity.customWaitingDialog.dismiss();
		}
		activity.MakeDialog(activity.getString(R.string.error),
				activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
	}
}
