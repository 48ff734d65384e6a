/*
 * Opens an SMS alert with the GPRS-not-accessible text; it does not dismiss the waiting dialog
 * itself.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ReportMenuAct$4$4 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$4(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
      {
	
 	thread.activity.OpenAlert(Platform.SMS,thread.activity.getString(R.string.gprsServiceNotAccessible));
      }
}
