/*
 * Shows a charge reply whose error code is not success: closes the waiting dialog and builds an
 * error message from myBillChargeTransaction's code.
 */
package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$4 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$4(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		// Called without an isShowing check, unlike the sibling handlers.
		parent.activity.customWaitingDialog.dismiss();
		ErrorCode errorCode = ErrorCode
				.getErrorCode(parent.activity.myBillChargeTransaction
						.getErrorCode());
		// A code the lookup knows gives its description; a null lookup falls back to UnKnownErr.
		// Both add a line break, the ErrorCode label and the raw code, so the message reads as the
		// description, then the label followed by the code.
		if (errorCode != null) {
			parent.activity
					.MakeDialog(
							parent.activity
									.getString(R.string.error),
							errorCode.getDesc()
									+ System.getProperty("line.separator")
									+ parent.activity
											.getString(R.string.ErrorCode)
									+ parent.activity.myBillChargeTransaction
											.getErrorCode(),
							DirectionType.NoChange);
		} else {
			parent.activity
					.MakeDialog(
							parent.activity
									.getString(R.string.error),
							parent.activity
									.getString(R.string.UnKnownErr)
									+ System.getProperty("line.separator")
									+ parent.activity
											.getString(R.string.ErrorCode)
									+ parent.activity.myBillChargeTransaction
											.getErrorCode(),
							DirectionType.NoChange);
		}

	}
}
