/*
 * One countdown tick: while smsTimeOut is positive, it shows "(n)" in the waiting dialog,
 * decrements the counter and refreshes the message from smsString.
 */
package org.dalribex.Controller.Report;

class SmsCountdownTick implements Runnable {
	final ReportMenuAct$3 outer;

	SmsCountdownTick(ReportMenuAct$3 arg) {
		super();
		this.outer = arg;
	}

	@Override
	public void run() {
		if (outer.activity.smsTimeOut > 0) {
			outer.activity.customWaitingDialog.getTime().setText(
					"(" + outer.activity.smsTimeOut-- + ")");
			outer.activity.customWaitingDialog.getMessage().setText(
					ReportMenuAct.smsString);
		}
	}
}
