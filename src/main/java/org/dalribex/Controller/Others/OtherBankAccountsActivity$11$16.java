/*
 * Runnable for the path owned by $11. It calls OpenAlertDel for the account with Platform.GPRS and
 * the loading-error text.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class OtherBankAccountsActivity$11$16 implements Runnable {
	final OtherBankAccountsActivity$11 task;

OtherBankAccountsActivity$11$16(OtherBankAccountsActivity$11 parentTask){
	task = parentTask;
}
	
	public void run() {
		task.activity.OpenAlertDel(task.txtAccount , Platform.GPRS ,
				task.activity.getApplicationContext().getString(R.string.errorLoadingWait));
	}
}
