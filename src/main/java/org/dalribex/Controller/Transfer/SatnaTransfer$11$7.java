/*
 * Runs on the UI thread for SMS reply status 02 and sends the user to ChangeKey, dismissing the
 * waiting dialog and finishing SatnaTransfer.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class SatnaTransfer$11$7 implements Runnable
{
	final SatnaTransfer$11 outer;

	SatnaTransfer$11$7(final SatnaTransfer$11 o)
	{
		outer = o;
	}

	@Override
	public void run()
	{
		// Runs first, before ChangeKey is started and before SatnaTransfer is finished, while the
		// application context is still available.
		KeyManager.RemoveAllKeys(outer.transfer.getApplicationContext());

		final Intent i = new Intent(outer.transfer, ChangeKey.class);
		outer.transfer.startActivity(i);
		outer.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

		if (outer.transfer.customWaitingDialog.isShowing()) outer.transfer.customWaitingDialog
				.dismiss();
		outer.transfer.finish();
		outer.transfer.onStop();
	}
}
