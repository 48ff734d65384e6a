package org.dalribex.Controller.Report;

class ReportMenuAct$5$2 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$2(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    /**
     * Post-decrement shows (30) and leaves 29. The last update shows (1) and leaves 0.
     */
    public void run() {
	// Show the remaining seconds in the waiting dialog and count down
	if (this.parent.activity.gprsTimeOut > 0)
	    this.parent.activity.customWaitingDialog.getTime().setText(
		    "(" + this.parent.activity.gprsTimeOut-- + ")");
    }
}
