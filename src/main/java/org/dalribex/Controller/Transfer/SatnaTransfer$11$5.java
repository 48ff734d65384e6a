/*
 * Runs on the UI thread for SMS reply status 03 and opens the SMS-platform alert with the
 * gprsServiceNotAccessible text.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SatnaTransfer$11$5 implements Runnable
{
	final SatnaTransfer$11 outer;

	SatnaTransfer$11$5(final SatnaTransfer$11 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		outer.transfer.OpenAlert(Platform.SMS, outer.transfer
				.getString(R.string.gprsServiceNotAccessible));
	}
}
