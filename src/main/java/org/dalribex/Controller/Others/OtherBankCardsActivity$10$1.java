/*
 * Updates the waiting dialog's countdown and progress text once per tick.
 */
package org.dalribex.Controller.Others;

/**
 * Posted once a second while the SMS delete waits. Counts smsTimeOut down in the waiting dialog and
 * copies smsString into its message; at 0 nothing changes.
 */
class OtherBankCardsActivity$10$1 implements Runnable {
	final OtherBankCardsActivity$10 task;
	
OtherBankCardsActivity$10$1(OtherBankCardsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		if(task.activity.smsTimeOut > 0){
			// The post-decrement shows the current value first: at 60 the dialog reads (60) and
			// smsTimeOut becomes 59. Negative values, such as the cancel marker, skip the update
			// as well.
			task.activity.customWaitingDialog.getTime().setText("(" + task.activity.smsTimeOut-- + ")");
			task.activity.customWaitingDialog.getMessage().setText(OtherBankCardsActivity.smsString);
			}
	}
}
