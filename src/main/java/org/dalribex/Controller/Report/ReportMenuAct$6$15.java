/*
 * Posted when NetworkManager reports no network; it closes the waiting dialog and shows the
 * netWorkNotActivated alert.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$6$15 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$15(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.OpenAlert(
				Platform.GPRS,
				task.activity.getApplicationContext().getString(
						R.string.netWorkNotActivated));
	}
}
