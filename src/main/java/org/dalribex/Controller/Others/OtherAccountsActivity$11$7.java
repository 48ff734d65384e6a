/*
 * Handles status 02 from the poller. It calls KeyManager.RemoveAllKeys, opens ChangeKey with the
 * rtl1/rtl2 animations, hides the waiting dialog if it is showing, and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherAccountsActivity$11$7 implements Runnable
{ 
	final OtherAccountsActivity$11 task;

	OtherAccountsActivity$11$7(OtherAccountsActivity$11 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		// The keys are removed before ChangeKey is started, so that screen opens only after this
		// call has returned.
		KeyManager.RemoveAllKeys(task.activity.getApplicationContext());
		Intent intnt = new Intent(task.activity, ChangeKey.class);
		task.activity.startActivity(intnt);
		task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

		if (task.activity.customWaitingDialog.isShowing()) 
			task.activity.customWaitingDialog.dismiss();

		task.activity.finish();
		task.activity.onStop();
	}
}
