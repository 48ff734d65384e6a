/*
 * On the UI thread, hides the wait dialog and shows the time-out error.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$12 implements Runnable
{
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$12(CardToShetabCardTransfer$10 gprsThread)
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
		// This error passes LogOut as its direction to the Done listener.
		gprsThread.owner.MakeDialog(gprsThread.owner.getString(R.string.error), gprsThread.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
	}

}
