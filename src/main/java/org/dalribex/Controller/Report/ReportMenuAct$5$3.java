/*
 * Shows the result of a charge lookup on the UI thread. After closing the waiting dialog, a null
 * or empty statement list in myBillChargeTransaction gets an EmptyStat notice and the user stays
 * on this screen. Otherwise ReportChargeViewAct opens with the transaction as extra "trans", and
 * this activity finishes.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$5$3 implements java.lang.Runnable {

    final ReportMenuAct$5 parent;

    ReportMenuAct$5$3(ReportMenuAct$5 outer) {
	this.parent = outer;
    }

    public void run() {
	if (this.parent.activity.customWaitingDialog.isShowing()) {
	    this.parent.activity.customWaitingDialog.dismiss();
	}
	if ((this.parent.activity.myBillChargeTransaction
		.getBillChargeStatementList() == null)
		|| (this.parent.activity.myBillChargeTransaction
			.getBillChargeStatementList().size() <= 0)) {
	    this.parent.activity.MakeDialog(
		    this.parent.activity.getString(R.string.attention),
		    this.parent.activity.getString(R.string.EmptyStat),
		    DirectionType.NoChange);
	} else {
	    Intent infoIntent = new Intent(this.parent.activity,
		    ReportChargeViewAct.class);
	    infoIntent.putExtra("trans",
		    this.parent.activity.myBillChargeTransaction);

	    this.parent.activity.startActivity(infoIntent);
	    // This must come right after startActivity so the right-to-left animation applies to this
	    // switch.
	    this.parent.activity.overridePendingTransition(R.anim.rtl1,
		    R.anim.rtl2);
	    this.parent.activity.finish();
	    this.parent.activity.onStop();
	}
    }
}
