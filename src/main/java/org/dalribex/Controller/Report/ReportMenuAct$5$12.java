/*
 * Closes the waiting dialog if it is showing and shows the timeOutDesc error; unlike the sibling
 * error tasks, it passes DirectionType.LogOut to MakeDialog instead of NoChange.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$5$12 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$12(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.MakeDialog(
		this.parent.activity.getString(R.string.error),
		this.parent.activity.getString(R.string.timeOutDesc),
		DirectionType.LogOut);
    }
}
