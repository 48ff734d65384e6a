/*
 * Dismisses the waiting dialog if it is showing, then shows an error dialog with the
 * InvalidParameter text; the worker routes both status "04" and "06" here.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$3$8 implements Runnable  {
final ReportMenuAct$3 thread;
ReportMenuAct$3$8(ReportMenuAct$3 o){
    thread=o;
}
public void run ()
      {
	
 		if(thread.activity.customWaitingDialog.isShowing())
 			thread.activity.customWaitingDialog.dismiss();
 		thread.activity.MakeDialog(thread.activity.getString(R.string.error),thread.activity.getString(R.string.InvalidParameter),DirectionType.NoChange);
      }
}
