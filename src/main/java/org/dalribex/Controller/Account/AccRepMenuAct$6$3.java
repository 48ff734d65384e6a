/*
 * Runs on the UI thread after a bill-payment SMS reply has been turned into
 * myBillPaymentTransaction with an error code other than success: it closes the waiting dialog and
 * shows an error dialog.
 */
package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$6$3 implements Runnable {
	final AccRepMenuAct$6 thread;

	AccRepMenuAct$6$3(AccRepMenuAct$6 accRepMenuAct$6) {
		this.thread = accRepMenuAct$6;
	}

	@Override
	public void run() {
		if (thread.thread.customWaitingDialog.isShowing()) {
			thread.thread.customWaitingDialog.dismiss();
		}
		// When ErrorCode.getErrorCode yields null, the generic UnKnownErr text replaces the
		// description; either way the raw code from the transaction follows the ErrorCode label on
		// its own line.
		ErrorCode errorCode = ErrorCode.getErrorCode(thread.thread.myBillPaymentTransaction
				.getErrorCode());
		if (errorCode != null) {
			thread.thread.MakeDialog(thread.thread.getString(R.string.error),
					errorCode.getDesc()
							+ System.getProperty("line.separator")
							+ thread.thread.getString(R.string.ErrorCode)
							+ thread.thread.myBillPaymentTransaction.getErrorCode(),
					DirectionType.NoChange);
		} else {
			thread.thread.MakeDialog(thread.thread.getString(R.string.error), thread.thread.getString(R.string.UnKnownErr)
					+ System.getProperty("line.separator")
					+ thread.thread.getString(R.string.ErrorCode)
					+ thread.thread.myBillPaymentTransaction.getErrorCode(), DirectionType.NoChange);
		}
	}
}
