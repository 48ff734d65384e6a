/*
 * Closes the waiting dialog if it is still showing, then opens an error dialog with the
 * serviceStopTemporarily text and DirectionType.NoChange; it touches views, so it must run on the
 * UI thread.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$5$11 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$11(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.MakeDialog(
		this.parent.activity.getString(R.string.error),
		this.parent.activity.getString(R.string.serviceStopTemporarily),
		DirectionType.NoChange);
    }
}
