/*
 * Posted for SMS reply status 02: removes every stored key through KeyManager, opens the ChangeKey
 * screen, closes the waiting dialog if shown and finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccRepMenuAct$6$6 implements Runnable {
	final AccRepMenuAct$6 thread;

	AccRepMenuAct$6$6(AccRepMenuAct$6 accRepMenuAct$6) {
		this.thread = accRepMenuAct$6;
	}

	@Override
	public void run() {
		// Clearing comes before the launch, so the keys are already gone when ChangeKey starts.
		KeyManager.RemoveAllKeys(thread.thread.getApplicationContext());
		Intent intent = new Intent(thread.thread, ChangeKey.class);
		thread.thread.startActivity(intent);
		thread.thread.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		if (thread.thread.customWaitingDialog.isShowing()) {
			thread.thread.customWaitingDialog.dismiss();
		}
		thread.thread.finish();
		thread.thread.onStop();
	}
}
