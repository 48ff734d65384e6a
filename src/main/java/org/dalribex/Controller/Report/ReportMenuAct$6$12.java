/*
 * Handles status "11": it closes the waiting dialog and shows the timeOutDesc error with
 * DirectionType.LogOut.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$12 implements Runnable {

	final ReportMenuAct$6 task;

	ReportMenuAct$6$12(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}

		// This is the only error dialog in these handlers that passes LogOut; the others pass
		// NoChange.
		task.activity.MakeDialog(task.activity.getString(R.string.error),
				task.activity.getString(R.string.timeOutDesc),
				DirectionType.LogOut);
	}
}
