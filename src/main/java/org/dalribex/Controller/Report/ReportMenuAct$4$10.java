/*
 * Dismisses the waiting dialog if it is showing, then shows an error dialog with the
 * serviceStopTemporarily text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Report;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ReportMenuAct$4$10 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$10(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
 {
	 		if(thread.activity.customWaitingDialog.isShowing())
	 			thread.activity.customWaitingDialog.dismiss();
	 		thread.activity.MakeDialog(thread.activity.getString(R.string.error),thread.activity.getString(R.string.serviceStopTemporarily),DirectionType.NoChange);
	}
}
