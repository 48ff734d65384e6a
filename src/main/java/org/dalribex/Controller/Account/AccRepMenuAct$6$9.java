/*
 * Posted for SMS reply status 07: closes the waiting dialog if shown and shows the
 * smsApplicationError message in an error dialog, with DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$6$9 implements Runnable {
	final AccRepMenuAct$6 thread;

	AccRepMenuAct$6$9(AccRepMenuAct$6 accRepMenuAct$6) {
		this.thread = accRepMenuAct$6;
	}

	@Override
	public void run() {
		if (thread.thread.customWaitingDialog.isShowing()) {
			thread.thread.customWaitingDialog.dismiss();
		}
		thread.thread.MakeDialog(thread.thread.getString(R.string.error),
				thread.thread.getString(R.string.smsApplicationError), DirectionType.NoChange);
	}
}
