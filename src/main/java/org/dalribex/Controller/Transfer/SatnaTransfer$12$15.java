/*
 * Dismisses the owning activity's waiting dialog if it is showing, then opens the GPRS-platform
 * alert with the gprsTimeOut text.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SatnaTransfer$12$15 implements Runnable
{
	final SatnaTransfer$12 outer;

	SatnaTransfer$12$15(final SatnaTransfer$12 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();
		outer.transfer.OpenAlert(Platform.GPRS, outer.transfer.getApplicationContext().getString(
				R.string.gprsTimeOut));
	}
}
