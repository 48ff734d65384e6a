/*
 * On the UI thread, closes the waiting dialog and shows the serviceStopTemporarily error dialog,
 * which ReportMenuAct$6 posts for status "08".
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$11 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$11(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}

		task.activity.MakeDialog(task.activity.getString(R.string.error),
				task.activity.getString(R.string.serviceStopTemporarily),
				DirectionType.NoChange);
	}
}
