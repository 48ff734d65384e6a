/*
 * Opens an SMS alert with the GPRS-not-accessible text for reply status "03"; it does not dismiss
 * the waiting dialog itself.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$3$4 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$4(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
      {
	
 	thread.activity.OpenAlert(Platform.SMS,thread.activity.getString(R.string.gprsServiceNotAccessible));
      }
}
