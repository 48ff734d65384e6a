/*
 * Handler for a reply whose transaction carries a non-success error code. It closes the waiting
 * dialog and shows an error dialog built from that code.
 */
package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$8$4 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$4(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		parent.activity.customWaitingDialog.dismiss();
		// The raw code is looked up in ErrorCode. A known code yields its description; an unknown
		// one gives null and falls back to the UnKnownErr text.
		ErrorCode errorCode = ErrorCode
				.getErrorCode(parent.activity.myBillPaymentTransaction
						.getErrorCode());
		if (errorCode != null)
		{
			// Either message is the text, a platform line separator, the ErrorCode label and then
			// the raw code, so the code is shown even when it is not recognized.
			parent.activity.MakeDialog(parent.activity
					.getString(R.string.error),
					errorCode.getDesc()
							+ System.getProperty("line.separator")
							+ parent.activity
									.getString(R.string.ErrorCode)
							+ parent.activity.myBillPaymentTransaction
									.getErrorCode(),
					DirectionType.NoChange);
		}
		else
		{
			parent.activity.MakeDialog(parent.activity
					.getString(R.string.error),
					parent.activity.getString(R.string.UnKnownErr)
							+ System.getProperty("line.separator")
							+ parent.activity
									.getString(R.string.ErrorCode)
							+ parent.activity.myBillPaymentTransaction
									.getErrorCode(),
					DirectionType.NoChange);
		}
	}
}
