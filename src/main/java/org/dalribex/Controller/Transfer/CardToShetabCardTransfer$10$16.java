/*
 * On the UI thread, hides the wait dialog and offers a GPRS retry alert with the loading-wait
 * message.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$10$16 implements Runnable
{
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$16(CardToShetabCardTransfer$10 gprsThread)
	{
		super();
		this.gprsThread = gprsThread;
	}

	@Override
	public void run()
	{
		if (gprsThread.owner.customWaitingDialog.isShowing())
		{
			gprsThread.owner.customWaitingDialog.dismiss();
		}
		// OpenAlert builds its dialog only while customAlertDialog is still null.
		gprsThread.owner.OpenAlert(Platform.GPRS, gprsThread.owner.getApplicationContext().getString(R.string.errorLoadingWait));
	}
	
}
