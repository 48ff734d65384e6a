/*
 * While the activity's SMS countdown is still positive, shows its current value in the waiting
 * dialog, decrements it, and refreshes the message from smsString.
 */
package org.dalribex.Controller.Account;

class SmsCountdownTick implements Runnable {
	final AccRepMenuAct activity;

	SmsCountdownTick(AccRepMenuAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.smsTimeOut > 0) {
			activity.customWaitingDialog.getTime().setText("(" + (activity.smsTimeOut--) + ")");
			activity.customWaitingDialog.getMessage().setText(AccRepMenuAct.smsString);
		}
	}
}
