/*
 * Handles an SMS delete reply whose decrypted error code is SUCCESSFUL, on the UI thread. It
 * removes the account from local storage, reloads the other-bank list in the activity's orderBy
 * order, redraws the table and shows the account-deleted message.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$10$2 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$2(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {
		 
			if(task.activity.customWaitingDialog.isShowing()){
				task.activity.customWaitingDialog.dismiss();
			}
			
		  // The removal runs before the reload below, so the redrawn table no longer lists
		  // txtAccount.
		  AccountsDB.RemoveOtherAccount(task.activity.getApplicationContext(), task.txtAccount);

		  task.activity.customWaitingDialog.dismiss();
		  OtherAccounts otherAccounts = AccountsDB.GetAllOtherBanks(task.activity.getApplicationContext(), task.activity.orderBy);
		  task.activity.ShowTable(otherAccounts);

		  task.activity.MakeDialog(task.activity.getString(R.string.delete),
				  task.activity.getString(R.string.accDeleted) , 
				  DirectionType.NoChange);
	}
}
