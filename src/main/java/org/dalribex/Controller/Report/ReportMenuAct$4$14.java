/*
 * Dismisses the waiting dialog if it is showing, then opens an SMS-platform alert with the
 * smsTimeOut text read through the application context.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$4$14 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$14(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
 {	
 	if(thread.activity.customWaitingDialog.isShowing())
 		thread.activity.customWaitingDialog.dismiss();
 	thread.activity.OpenAlert(Platform.SMS,thread.activity.getApplicationContext().getString(R.string.smsTimeOut));
 }
}
