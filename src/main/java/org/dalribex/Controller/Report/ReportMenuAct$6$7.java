/*
 * Handles status "02": it first deletes all stored keys through KeyManager, then opens the
 * ChangeKey screen and closes this activity.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class ReportMenuAct$6$7 implements Runnable {

	final ReportMenuAct$6 task;

	ReportMenuAct$6$7(final ReportMenuAct$6 o) {
		task = o;
	}

	public void run() {
		// The keys are removed before navigating, so ChangeKey starts with none stored.
		KeyManager.RemoveAllKeys(task.activity.getApplicationContext());
		Intent intent = new Intent(task.activity, ChangeKey.class);
		task.activity.startActivity(intent);
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		if (task.activity.customWaitingDialog.isShowing()) {
			task.activity.customWaitingDialog.dismiss();
		}
		task.activity.finish();
		task.activity.onStop();
	}
}
