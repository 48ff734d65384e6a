/*
 * Runs on the UI thread after a GPRS request thread fails, and clears shared state before it
 * chooses a message.
 */
package org.dalribex.Controller.Transfer;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SatnaTransfer$12$1$1 implements Runnable
{
	final SatnaTransfer$12$1 thread;
	final Exception e;

	SatnaTransfer$12$1$1(final SatnaTransfer$12$1 thread, final Exception e)
	{
		this.thread = thread;
		this.e = e;
	}

	@Override
	public void run()
	{
		// Clears the static reply, closes the waiting dialog, sets Inproc, which also ends the SMS
		// wait loop, and releases the owner's wake lock, all before any dialog appears.
		SatnaTransfer.response = null;
		if (thread.outer.transfer.customWaitingDialog.isShowing())
			thread.outer.transfer.customWaitingDialog.dismiss();
		thread.outer.transfer.Inproc = true;

		if (thread.outer.wl.isHeld()) thread.outer.wl.release();

		if (e instanceof SSLHandshakeException)
		{
			thread.outer.transfer.MakeDialog(thread.outer.transfer.getString(R.string.error),
					thread.outer.transfer.getString(R.string.sslError), DirectionType.NoChange);
		}
		else
		{
			// A failure other than an SSL handshake shows the errorLoadingWait alert only while
			// gprsTimeOut is above 0. At 0 or below, this runnable shows nothing.
			if (thread.outer.transfer.gprsTimeOut > 0)
			{
				thread.outer.transfer.OpenAlert(Platform.GPRS,
						thread.outer.transfer.getApplicationContext().getString(
								R.string.errorLoadingWait));
			}
		}
	}
}
