/*
 * Handles a reply whose status is "00" but whose parsed transaction carries a non-success error
 * code.
 */
package org.dalribex.Controller.Report;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$6$4 implements Runnable {
	final ReportMenuAct$6 task;

	ReportMenuAct$6$4(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		task.activity.customWaitingDialog.dismiss();
		// A code that ErrorCode knows shows its description; an unknown code shows UnKnownErr. In
		// both cases the raw code is appended after a line separator.
		ErrorCode error = ErrorCode.getErrorCode(task.activity.myBillPaymentTransaction
				.getErrorCode());
		if (error != null)
			task.activity.MakeDialog(task.activity.getString(R.string.error),
					error.getDesc() + System.getProperty("line.separator")
							+ task.activity.getString(R.string.ErrorCode)
							+ task.activity.myBillPaymentTransaction
									.getErrorCode(), DirectionType.NoChange);
		else
			task.activity.MakeDialog(task.activity.getString(R.string.error),
					task.activity.getString(R.string.UnKnownErr)
							+ System.getProperty("line.separator")
							+ task.activity.getString(R.string.ErrorCode)
							+ task.activity.myBillPaymentTransaction
									.getErrorCode(), DirectionType.NoChange);
	}
}
