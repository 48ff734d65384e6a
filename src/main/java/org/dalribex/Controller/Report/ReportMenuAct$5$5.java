/*
 * Opens a GPRS alert with the gprsServiceNotAccessible text; unlike the sibling tasks, it leaves
 * the waiting dialog as it is.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$5$5 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$5(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	this.parent.activity.OpenAlert(Platform.GPRS,
		this.parent.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
