/*
 * Closes the waiting dialog if it is still showing, then opens a GPRS alert through OpenAlert with
 * the netWorkNotActivated text; it must run on the UI thread.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$5$15 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$15(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	this.parent.activity.OpenAlert(Platform.GPRS,
		this.parent.activity.getApplicationContext().getString(
			R.string.netWorkNotActivated));
    }
}
