/*
 * Runs on the UI thread for SMS reply status 01. It starts DownloadNewVersion with the rtl slide
 * animation, dismisses the waiting dialog if it is showing, and finishes SatnaTransfer.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class SatnaTransfer$11$6 implements Runnable
{
	final SatnaTransfer$11 outer;

	SatnaTransfer$11$6(final SatnaTransfer$11 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		final Intent i = new Intent(outer.transfer, DownloadNewVersion.class);
		outer.transfer.startActivity(i);
		outer.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();
		outer.transfer.finish();
		outer.transfer.onStop();
	}
}
