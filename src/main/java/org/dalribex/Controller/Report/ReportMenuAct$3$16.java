/*
 * Reports an exception from the charge-report SMS worker: closes the waiting dialog if it is
 * showing, then opens an SMS alert with the loading-wait error text.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$3$16 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$16(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
{
	
 	if(thread.activity.customWaitingDialog.isShowing())
 		thread.activity.customWaitingDialog.dismiss();
	thread.activity.OpenAlert(Platform.SMS,thread.activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
}
}
