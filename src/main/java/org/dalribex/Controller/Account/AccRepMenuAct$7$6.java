/*
 * Opens DownloadNewVersion with the rtl1/rtl2 transition, closes the waiting dialog if it is
 * shown, then finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccRepMenuAct$7$6 implements Runnable {
	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$6(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parent.activity,
				DownloadNewVersion.class);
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
