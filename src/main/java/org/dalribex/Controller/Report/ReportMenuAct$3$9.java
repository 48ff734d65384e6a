/*
 * Dismisses the waiting dialog if it is showing, then shows an error dialog with the
 * smsApplicationError text; the worker posts it for reply status "07".
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$3$9 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$9(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
      {
	
 		if(thread.activity.customWaitingDialog.isShowing())
 			thread.activity.customWaitingDialog.dismiss();
 		thread.activity.MakeDialog(thread.activity.getString(R.string.error),thread.activity.getString(R.string.smsApplicationError),DirectionType.NoChange);
      }
}
