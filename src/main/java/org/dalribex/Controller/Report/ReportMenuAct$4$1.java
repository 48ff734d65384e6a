/*
 * Refreshes the waiting dialog's countdown and message while time remains.
 */
package org.dalribex.Controller.Report;

class ReportMenuAct$4$1 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$1(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
 {
	 if(thread.activity.smsTimeOut>0)
    	 {
		 		// The post-decrement shows the current value first: 30 displays "(30)" and leaves
		 		// 29; at zero the guard skips both updates.
		 		thread.activity.customWaitingDialog.getTime().setText("("+thread.activity.smsTimeOut--+")");
		 		thread.activity.customWaitingDialog.getMessage().setText(ReportMenuAct.smsString);	
    	 }
	}
}
