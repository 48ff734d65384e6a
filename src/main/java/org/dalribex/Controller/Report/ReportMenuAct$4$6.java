/*
 * Calls KeyManager.RemoveAllKeys on the application context and then opens ChangeKey with the
 * slide transition. It also closes the waiting dialog if it is showing and finishes the menu so
 * Back does not return to it.
 */
package org.dalribex.Controller.Report;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class ReportMenuAct$4$6 implements Runnable  {
final ReportMenuAct$4 thread;
ReportMenuAct$4$6(ReportMenuAct$4 o){
    thread=o;
}
public void run ()
      {
	
 	// Key removal comes before the ChangeKey intent is built and started.
 	KeyManager.RemoveAllKeys(thread.activity.getApplicationContext());
 	Intent intent=new Intent(thread.activity, ChangeKey.class);
	thread.activity.startActivity(intent);
	thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);		
	if(thread.activity.customWaitingDialog.isShowing())
		thread.activity.customWaitingDialog.dismiss();
	thread.activity.finish();
	thread.activity.onStop();
      }
}
