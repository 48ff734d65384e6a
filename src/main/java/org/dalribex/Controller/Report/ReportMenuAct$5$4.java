/*
 * Shows an error dialog for the error code in myBillChargeTransaction. A code that
 * ErrorCode.getErrorCode recognises shows its description, a line break, the ErrorCode label and
 * the raw code. An unrecognised code returns null, and the UnKnownErr text takes the place of the
 * description. The waiting dialog is dismissed without an isShowing check.
 */
package org.dalribex.Controller.Report;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$5$4 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$4(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	this.parent.activity.customWaitingDialog.dismiss();
	ErrorCode errCode = ErrorCode.getErrorCode(this.parent.activity.myBillChargeTransaction
		.getErrorCode());
	if (errCode != null)
	    this.parent.activity.MakeDialog(this.parent.activity.getString(R.string.error),
		    errCode.getDesc() + java.lang.System.getProperty("line.separator")
			    + this.parent.activity.getString(R.string.ErrorCode)
			    + this.parent.activity.myBillChargeTransaction
				    .getErrorCode(), DirectionType.NoChange);
	else
	    this.parent.activity.MakeDialog(this.parent.activity.getString(R.string.error),
		    this.parent.activity
			    .getString(R.string.UnKnownErr)
			    + java.lang.System
				    .getProperty("line.separator")
			    + this.parent.activity
				    .getString(R.string.ErrorCode)
			    + this.parent.activity.myBillChargeTransaction
				    .getErrorCode(), DirectionType.NoChange);
    }
}
