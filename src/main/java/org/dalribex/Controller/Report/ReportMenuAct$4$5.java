/*
 * Opens DownloadNewVersion with the slide transition, closes the waiting dialog if it is showing,
 * and finishes the menu so Back does not return to it.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class ReportMenuAct$4$5 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$5(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
      {
	
 	Intent intent=new Intent(thread.activity, DownloadNewVersion.class);
	thread.activity.startActivity(intent);
	thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);		
	if(thread.activity.customWaitingDialog.isShowing())
		thread.activity.customWaitingDialog.dismiss();
	thread.activity.finish();
	thread.activity.onStop();
      }
}
