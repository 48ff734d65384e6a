/*
 * Posted for SMS reply status 01: opens DownloadNewVersion with the rtl1/rtl2 transition, closes
 * the waiting dialog if it is shown, then finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccRepMenuAct$6$5 implements Runnable {
	final AccRepMenuAct$6 thread;

	AccRepMenuAct$6$5(AccRepMenuAct$6 accRepMenuAct$6) {
		this.thread = accRepMenuAct$6;
	}

	@Override
	public void run() {
		Intent intent = new Intent(thread.thread, DownloadNewVersion.class);
		thread.thread.startActivity(intent);
		thread.thread.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		if (thread.thread.customWaitingDialog.isShowing()) {
			thread.thread.customWaitingDialog.dismiss();
		}
		thread.thread.finish();
		thread.thread.onStop();
	}
}
