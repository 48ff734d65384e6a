/*
 * Handles status "01" by opening the DownloadNewVersion screen and then closing this activity.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class ReportMenuAct$6$6 implements Runnable {

	final ReportMenuAct$6 task;

	ReportMenuAct$6$6(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		Intent intent = new Intent(task.activity, DownloadNewVersion.class);
		task.activity.startActivity(intent);
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.finish();
		task.activity.onStop();
	}
}
