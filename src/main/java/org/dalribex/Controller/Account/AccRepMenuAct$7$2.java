/*
 * Runs on the UI thread once per tick to show the remaining GPRS countdown in the waiting dialog.
 */
package org.dalribex.Controller.Account;

class AccRepMenuAct$7$2 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$2(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		// The post-decrement shows the value, then lowers it: 30 displays "(30)" and leaves 29; at
		// 0 nothing is shown or changed, so this never makes it negative.
		if (parent.activity.gprsTimeOut > 0) {
			// Showing Counting GPRS
			parent.activity.customWaitingDialog
					.getTime()
					.setText(
							"("
									+ parent.activity.gprsTimeOut--
									+ ")");
		}
	}
}
