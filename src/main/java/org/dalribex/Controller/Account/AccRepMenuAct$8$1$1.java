/*
 * UI-thread error handler for a failed AccRepMenuAct$8$1 request. If that worker is still the
 * current gprsCall, it clears the shared response, closes the waiting dialog, sets Inproc so the
 * wait stops, and releases the outer wake lock. It then shows either an SSL error or a retry
 * alert.
 */
package org.dalribex.Controller.Account;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccRepMenuAct$8$1$1 implements Runnable
{
	final AccRepMenuAct$8$1 parent;

	final Exception exception;

	AccRepMenuAct$8$1$1(final AccRepMenuAct$8$1 outer, final Exception exception)
	{
		this.parent = outer;
		this.exception = exception;
	}

	@Override
	public void run()
	{
		// A failure from a worker that has since been replaced is ignored completely.
		if (parent.parent.activity.gprsCall != parent)
		{
			return;
		}
		AccRepMenuAct.response = null;
		if (parent.parent.activity.customWaitingDialog.isShowing())
		{
			parent.parent.activity.customWaitingDialog.dismiss();
		}

		parent.parent.activity.Inproc = true;
		if (parent.parent.wl.isHeld())
		{
			parent.parent.wl.release();
		}

		if (exception instanceof SSLHandshakeException)
		{
			parent.parent.activity.MakeDialog(parent.parent.activity.getString(R.string.error),
					parent.parent.activity.getString(R.string.sslError), DirectionType.NoChange);
		}
		else
		{
			// At zero or below no alert appears, so a failure after the countdown has run out adds
			// no second message.
			if (parent.parent.activity.gprsTimeOut > 0)
			{
				parent.parent.activity.OpenAlert(Platform.GPRS, parent.parent.activity.getApplicationContext()
						.getString(R.string.errorLoadingWait));
			}
		}
	}
}
