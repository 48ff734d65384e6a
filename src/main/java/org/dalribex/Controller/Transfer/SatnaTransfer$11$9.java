/*
 * Runs on the UI thread for SMS reply status 04 or 06. It dismisses the waiting dialog if it is
 * showing and shows the InvalidParameter text in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$11$9 implements Runnable
{
	final SatnaTransfer$11 outer;

	SatnaTransfer$11$9(final SatnaTransfer$11 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();

		outer.transfer.MakeDialog(outer.transfer.getString(R.string.error), outer.transfer
				.getString(R.string.InvalidParameter), DirectionType.NoChange);
	}
}
