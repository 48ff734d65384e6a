/*
 * Posted for SMS reply status "01". It opens DownloadNewVersion with the rtl1/rtl2 transition,
 * closes the waiting dialog if it is showing, then finishes the activity and calls onStop
 * directly.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherBankAccountsActivity$10$5 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$5(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {
		
		Intent intent = new Intent(task.activity, DownloadNewVersion.class);
		task.activity.startActivity(intent);
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		if(task.activity.customWaitingDialog.isShowing()){
 			task.activity.customWaitingDialog.dismiss();
 			}
		// finish runs after startActivity, so the new screen is already started when this one
		// leaves the back stack.
		task.activity.finish();
		task.activity.onStop();
	}
}
