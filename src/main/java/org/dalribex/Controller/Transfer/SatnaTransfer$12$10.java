/*
 * Dismisses the owning activity's waiting dialog if it is showing, then shows the InvalidParameter
 * text in an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$10 implements Runnable
{
	final SatnaTransfer$12 outer;

	SatnaTransfer$12$10(final SatnaTransfer$12 o)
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
