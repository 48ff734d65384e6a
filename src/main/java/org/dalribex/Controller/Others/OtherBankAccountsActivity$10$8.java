/*
 * Posted for SMS reply status "04" or "06". It closes the waiting dialog if it is showing, then
 * shows an error dialog with the invalid-parameter text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$10$8 implements Runnable {
	final OtherBankAccountsActivity$10 task;
	
OtherBankAccountsActivity$10$8(OtherBankAccountsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		task.activity.MakeDialog(task.activity.getString(R.string.error),
				task.activity.getString(R.string.InvalidParameter), 
				DirectionType.NoChange);
	}
}
