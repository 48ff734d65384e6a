/*
 * Runnable for the path owned by $11. It removes txtAccount from local storage, closes the waiting
 * dialog, reloads the list in the activity's orderBy order, redraws the table and shows the
 * account-deleted message.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$3 implements Runnable {
	final OtherBankAccountsActivity$11 task;
	OtherBankAccountsActivity$11$3(OtherBankAccountsActivity$11 parentTask){
		task = parentTask;
	}
	
	public void run() {
		
		// The removal runs before the reload, so the redrawn table leaves the account out.
		AccountsDB.RemoveOtherAccount(task.activity.getApplicationContext(), task.txtAccount);
	    task.activity.customWaitingDialog.dismiss();
	    OtherAccounts otherAccounts = AccountsDB.GetAllOtherBanks(task.activity.getApplicationContext(), task.activity.orderBy);
	    task.activity.ShowTable(otherAccounts);

		task.activity.MakeDialog(task.activity.getString(R.string.delete),
				task.activity.getString(R.string.accDeleted) , 
				DirectionType.NoChange);
	}
}
