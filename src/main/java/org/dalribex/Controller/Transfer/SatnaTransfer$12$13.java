/*
 * Dismisses the waiting dialog if it is showing, then shows the timeOutDesc text with
 * DirectionType.LogOut instead of the NoChange used by the sibling error dialogs.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$13 implements Runnable
{
	final SatnaTransfer$12 outer;

	SatnaTransfer$12$13(final SatnaTransfer$12 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();
		outer.transfer.MakeDialog(outer.transfer.getString(R.string.error), outer.transfer
				.getString(R.string.timeOutDesc), DirectionType.LogOut);
	}
}
