/*
 * Posted by the polling loop when gprsTimeOut reaches 0; it closes the waiting dialog and shows
 * the gprsTimeOut alert.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$6$14 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$14(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.OpenAlert(
				Platform.GPRS,
				task.activity.getApplicationContext().getString(
						R.string.gprsTimeOut));
	}
}
