/*
 * Handles status 01 from the poller. It opens DownloadNewVersion with the rtl1/rtl2 animations,
 * hides the waiting dialog if it is showing, and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherAccountsActivity$11$6 implements Runnable
{ 
	final OtherAccountsActivity$11 task;

	OtherAccountsActivity$11$6(OtherAccountsActivity$11 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		Intent intnt = new Intent(task.activity, DownloadNewVersion.class);
		task.activity.startActivity(intnt);
		// overridePendingTransition is called right after startActivity so that these animations
		// apply to that transition.
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

		if (task.activity.customWaitingDialog.isShowing()) 
			task.activity.customWaitingDialog.dismiss();

		task.activity.finish();
		task.activity.onStop();
	}
}
