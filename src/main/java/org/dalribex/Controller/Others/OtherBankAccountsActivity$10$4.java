/*
 * Posted when the SMS reply status is "03". It calls OpenAlertDel for the account with
 * Platform.SMS and the GPRS-service-not-accessible text.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankAccountsActivity$10$4 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$4(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {
		task.activity.OpenAlertDel(task.txtAccount , Platform.SMS , 
				task.activity.getString(R.string.gprsServiceNotAccessible));
	}
}
