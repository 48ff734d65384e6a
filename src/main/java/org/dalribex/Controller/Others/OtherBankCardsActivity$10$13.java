/*
 * Turns an unanswered SMS wait into a retry prompt for the same card.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Posted when the SMS countdown reaches 0 with no reply. Offers an SMS retry for this card.
 */
class OtherBankCardsActivity$10$13 implements Runnable {
	final OtherBankCardsActivity$10 task;
	
OtherBankCardsActivity$10$13(OtherBankCardsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		// OpenAlertDel takes txtCard from the enclosing task, so the retry targets the card whose
		// delete timed out, with Platform.SMS chosen again.
		task.activity.OpenAlertDel(task.txtCard , Platform.SMS ,
				task.activity.getApplicationContext().getString(R.string.smsTimeOut));
	}
}
