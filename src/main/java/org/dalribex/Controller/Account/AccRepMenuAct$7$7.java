/*
 * Removes every stored key through KeyManager, opens the ChangeKey screen with the rtl1/rtl2
 * transition, closes the waiting dialog if it is shown and finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccRepMenuAct$7$7 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$7(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		// Clearing comes before the launch, so the keys are already gone when ChangeKey starts.
		KeyManager
				.RemoveAllKeys(parent.activity
						.getApplicationContext());
		Intent intent = new Intent(parent.activity,
				ChangeKey.class);
		parent.activity.startActivity(intent);
		parent.activity.overridePendingTransition(
				R.anim.rtl1, R.anim.rtl2);
		if (parent.activity.customWaitingDialog
				.isShowing())
			parent.activity.customWaitingDialog
					.dismiss();
		parent.activity.finish();
		parent.activity.onStop();
	}
}
