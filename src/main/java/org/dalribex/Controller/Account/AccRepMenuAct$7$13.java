/*
 * Closes the waiting dialog if it is showing and shows the unKnownError message in an error dialog
 * for the charge request, with DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$13 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$13(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		if (parent.activity.customWaitingDialog
				.isShowing()) {
			parent.activity.customWaitingDialog.dismiss();
		}
		parent.activity.MakeDialog(parent.activity.getString(R.string.error),
				parent.activity.getString(R.string.unKnownError),
				DirectionType.NoChange);
	}
}
