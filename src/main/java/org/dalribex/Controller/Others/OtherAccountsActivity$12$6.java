/*
 * Opens DownloadNewVersion with the rtl1/rtl2 animations, hides the waiting dialog if it is
 * showing, and finishes this activity, so the download screen replaces this one.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherAccountsActivity$12$6 implements Runnable
{ 
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$6(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
	   	
   		Intent intnt = new Intent(task.activity, DownloadNewVersion.class);
        task.activity.startActivity(intnt);
        task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        
        if (task.activity.customWaitingDialog.isShowing()) 
        	task.activity.customWaitingDialog.dismiss();
        
        // finish comes after startActivity, so the new screen has already been launched when this
        // one closes.
        task.activity.finish();
        task.activity.onStop();
	}
}
