/*
 * Handles a successful bill-payment reply. A non-empty statement list opens ReportBillViewAct with
 * the transaction under the "trans" extra and closes this activity.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$3 implements Runnable {

	final ReportMenuAct$6 task;

	ReportMenuAct$6$3(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		// A null list is treated the same as an empty one and leads to the EmptyStat attention
		// dialog.
		if (task.activity.myBillPaymentTransaction.getBillPaymentStatementList() != null
				&& task.activity.myBillPaymentTransaction
						.getBillPaymentStatementList().size() > 0) {
			Intent intent = new Intent(task.activity, ReportBillViewAct.class);
			intent.putExtra("trans",
					task.activity.myBillPaymentTransaction);
			task.activity.startActivity(intent);
			task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			task.activity.finish();
			task.activity.onStop();
		} else
			task.activity.MakeDialog(task.activity.getString(R.string.attention),
					task.activity.getString(R.string.EmptyStat),
					DirectionType.NoChange);
	}
}
