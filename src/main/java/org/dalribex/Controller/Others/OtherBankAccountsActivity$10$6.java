/*
 * Posted for SMS reply status "02". It removes every stored key through KeyManager, opens
 * ChangeKey with the rtl1/rtl2 transition, closes the waiting dialog if it is showing, and
 * finishes the activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankAccountsActivity$10$6 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$6(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {
		// The keys are cleared before ChangeKey is started, so they are already gone when that
		// screen opens.
		KeyManager.RemoveAllKeys(task.activity.getApplicationContext());
		Intent intent = new Intent(task.activity, ChangeKey.class);
		task.activity.startActivity(intent);
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		task.activity.finish();
		task.activity.onStop();
	}
}
