/*
 * Handles, on the UI thread, an SMS reply with status "00" whose decrypted error code is not
 * SUCCESSFUL. The worker stores myOtherAccount before posting this Runnable, and this code maps
 * its raw code string to an ErrorCode to pick the message.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$10$3 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$3(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		
		// A null result from getErrorCode takes the unknown-error branch at the end.
		ErrorCode errorCode = ErrorCode.getErrorCode(task.activity.myOtherAccount.getErrorCode());
		if( errorCode != null){
			// A destination-account-not-exist code is handled like a successful delete: the local
			// copy is removed and the table is redrawn.
			if (errorCode.equals(ErrorCode.NOT_EXIST_DESTINATION_ACCOUNT_NUMBER)) {

				AccountsDB.RemoveOtherAccount(task.activity.getApplicationContext(), task.txtAccount);

				task.activity.customWaitingDialog.dismiss();
				OtherAccounts otherAccounts = AccountsDB
				.GetAllOtherBanks(task.activity.getApplicationContext(), task.activity.orderBy);
				task.activity.ShowTable(otherAccounts);

				task.activity.MakeDialog(task.activity.getString(R.string.delete),
						task.activity.getString(R.string.accDeleted) , 
						DirectionType.NoChange);

			} else
				task.activity.MakeDialog(task.activity.getString(R.string.error), 
						errorCode.getDesc()
						+ System.getProperty("line.separator")
						+ task.activity.getString(R.string.ErrorCode) + task.activity.myOtherAccount.getErrorCode(), 
						DirectionType.NoChange);
		} else {
				
			// An unmapped code still shows the raw code string after the label.
			task.activity.MakeDialog(task.activity.getString(R.string.error),
					task.activity.getString(R.string.UnKnownErr) 
					+ System.getProperty("line.separator") 
					+ task.activity.getString(R.string.ErrorCode) + task.activity.myOtherAccount.getErrorCode(), 
					DirectionType.NoChange);
		}
	}
}
