/*
 * Shows the InvalidParameter error dialog, which ReportMenuAct$6 posts for both status "06" and
 * status "04".
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$9 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$9(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity
				.MakeDialog(task.activity.getString(R.string.error),
						task.activity.getString(R.string.InvalidParameter),
						DirectionType.NoChange);
	}
}
