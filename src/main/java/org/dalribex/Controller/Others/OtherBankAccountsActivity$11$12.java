/*
 * Runnable for the path owned by $11. It closes the waiting dialog if it is showing, then shows
 * the time-out text with DirectionType.LogOut, unlike the other error dialogs, which pass
 * NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$11$12 implements Runnable {
	final OtherBankAccountsActivity$11 task;

OtherBankAccountsActivity$11$12(OtherBankAccountsActivity$11 parentTask){
	task = parentTask;
}
	
	public void run() {
		if(task.activity.customWaitingDialog.isShowing()){
  			task.activity.customWaitingDialog.dismiss();
  			}

			task.activity.MakeDialog(task.activity.getString(R.string.error),
					task.activity.getString(R.string.timeOutDesc), 
					DirectionType.LogOut);
	}
}
