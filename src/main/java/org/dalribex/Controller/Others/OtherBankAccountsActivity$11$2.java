/*
 * Countdown tick for the network wait. While gprsTimeOut is above 0, it shows the current value as
 * "(n)" and then decrements it, so 3 shows "(3)" and leaves 2; at 0 nothing changes.
 */
package org.dalribex.Controller.Others;

class OtherBankAccountsActivity$11$2 implements Runnable {
	final OtherBankAccountsActivity$11 task;
	OtherBankAccountsActivity$11$2(OtherBankAccountsActivity$11 parentTask){
		task = parentTask;
	}
	
	public void run() {
		if(task.activity.gprsTimeOut > 0){
			task.activity.customWaitingDialog.getTime().setText("(" + (task.activity.gprsTimeOut--) + ")");
		}
	}
}
