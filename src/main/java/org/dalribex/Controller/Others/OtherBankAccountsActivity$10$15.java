/*
 * Runs on the UI thread when the SMS delete worker hits any exception. It closes the waiting
 * dialog if it is showing, then calls OpenAlertDel for the account with Platform.SMS and the SMS
 * loading-error text.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankAccountsActivity$10$15 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$15(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		task.activity.OpenAlertDel(task.txtAccount , Platform.SMS ,
				task.activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
	}
}
