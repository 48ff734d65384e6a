/*
 * Replaces the SMS waiting dialog with an error dialog saying the service is temporarily stopped.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Posted for SMS status "08". Shows serviceStopTemporarily and leaves the screen as it is (NoChange).
 */
class OtherBankCardsActivity$10$10 implements Runnable {
	/**
	 * The enclosing task; these runnables read and update its activity.
	 */
	final OtherBankCardsActivity$10 task;
	
OtherBankCardsActivity$10$10(OtherBankCardsActivity$10 parentTask){
	task = parentTask;
}
	
	public void run() {

		// The waiting dialog is closed only if it is still on screen, so the error dialog is the
		// only one left.
		if(task.activity.customWaitingDialog.isShowing()){
			task.activity.customWaitingDialog.dismiss();
			}
		task.activity.MakeDialog(task.activity.getString(R.string.error),
				task.activity.getString(R.string.serviceStopTemporarily), 
				DirectionType.NoChange);
	}
}
