/*
 * Handles status "09" from ReportMenuAct$6 by closing the waiting dialog and showing the generic
 * unKnownError dialog.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$13 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$13(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.MakeDialog(task.activity.getString(R.string.error),
				task.activity.getString(R.string.unKnownError),
				DirectionType.NoChange);
	}
}
