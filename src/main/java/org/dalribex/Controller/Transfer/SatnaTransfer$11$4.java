/*
 * Runs on the UI thread when a decoded reply's error code is neither SUCCESSFUL nor
 * DESTINATION_BANK_TIME_OUT, and shows that code in an error dialog.
 */
package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$11$4 implements Runnable
{
	final SatnaTransfer$11 outer;
	final OtherAccount myOtherAccount;

	SatnaTransfer$11$4(final SatnaTransfer$11 o, final OtherAccount account)
	{
		outer = o;
		myOtherAccount = account;
	}

	@Override
	public void run()
	{
		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();

		// A code that ErrorCode.getErrorCode resolves shows its description, and a null result
		// shows the UnKnownErr text instead. Both messages then add a line break, the ErrorCode
		// label and the raw code number.
		final ErrorCode errorCode = ErrorCode.getErrorCode(myOtherAccount.getErrorCode()
				.intValue());

		if (errorCode != null)
			outer.transfer.MakeDialog(outer.transfer.getString(R.string.error), errorCode
					.getDesc()
					+ System.getProperty("line.separator")
					+ outer.transfer.getString(R.string.ErrorCode)
					+ myOtherAccount.getErrorCode(), DirectionType.NoChange);
		else
			outer.transfer.MakeDialog(
					outer.transfer.getString(R.string.error),
					outer.transfer.getString(R.string.UnKnownErr)
							+ System.getProperty("line.separator")
							+ outer.transfer.getString(R.string.ErrorCode)
							+ myOtherAccount.getErrorCode(), DirectionType.NoChange);
	}
}
