/*
 * Runs on the UI thread when the SMS polling thread gets a reply with status "06" or "04": closes
 * the waiting dialog if it is showing and shows the InvalidParameter error with
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$4$8 implements java.lang.Runnable {

    final ReportMenuAct$4 parent;

    ReportMenuAct$4$8(ReportMenuAct$4 outer) {
	this.parent = outer;
    }

    public void run() {
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.MakeDialog(
		this.parent.activity.getString(R.string.error),
		this.parent.activity.getString(R.string.InvalidParameter),
		DirectionType.NoChange);
    }
}
