/*
 * Dismisses the waiting dialog if it is showing, then opens an SMS-platform alert with the
 * smsError text from the activity's resources.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$4$15 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$15(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
 {
	if(thread.activity.customWaitingDialog.isShowing())
		thread.activity.customWaitingDialog.dismiss();
	thread.activity.OpenAlert(Platform.SMS,thread.activity.getString(R.string.smsError));
}
}
