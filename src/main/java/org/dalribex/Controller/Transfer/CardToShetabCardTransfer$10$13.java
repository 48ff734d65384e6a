/*
 * On the UI thread, hides the wait dialog if it is showing and shows an unknown-error dialog with
 * no change of screen.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$13 implements Runnable
{
	final CardToShetabCardTransfer$10 gprsThread;

	CardToShetabCardTransfer$10$13(CardToShetabCardTransfer$10 gprsThread)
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
		// The message appears only if no customDialog has yet been created for this activity.
		gprsThread.owner.MakeDialog(gprsThread.owner.getString(R.string.error), gprsThread.owner.getString(R.string.unKnownError), DirectionType.NoChange);
	}

}
