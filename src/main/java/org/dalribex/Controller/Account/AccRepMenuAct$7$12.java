/*
 * Closes the waiting dialog if showing and shows the timeOutDesc error; unlike its sibling
 * handlers it passes DirectionType.LogOut to MakeDialog instead of NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$12 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$12(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		if (parent.activity.customWaitingDialog
				.isShowing()) {
			parent.activity.customWaitingDialog.dismiss();
		}
		parent.activity.MakeDialog(parent.activity.getString(R.string.error),
				parent.activity.getString(R.string.timeOutDesc),
				DirectionType.LogOut);
	}
}
