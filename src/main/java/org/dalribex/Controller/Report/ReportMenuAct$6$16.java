/*
 * Posted from the polling thread's catch block, which also catches unknown statuses; it shows the
 * errorLoadingWait alert.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$6$16 implements Runnable {

	final ReportMenuAct$6 task;

	ReportMenuAct$6$16(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.OpenAlert(
				Platform.GPRS,
				task.activity.getApplicationContext().getString(
						R.string.errorLoadingWait));
	}
}
