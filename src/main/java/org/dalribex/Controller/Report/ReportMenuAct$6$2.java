/*
 * Countdown tick posted once a second by the polling loop.
 */
package org.dalribex.Controller.Report;

class ReportMenuAct$6$2 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$2(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.gprsTimeOut > 0) {
			// The post-decrement shows the value before lowering it: at 120 the text reads "(120)"
			// and the field becomes 119. It stops at 0 and never goes negative.
			task.activity.customWaitingDialog.getTime().setText(
					"(" + task.activity.gprsTimeOut-- + ")");
		}
	}
}
