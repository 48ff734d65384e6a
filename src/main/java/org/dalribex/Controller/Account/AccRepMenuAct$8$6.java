/*
 * Sends the user to DownloadNewVersion. It starts that activity with the rtl1/rtl2 transition,
 * closes the waiting dialog if it is showing, and finishes the current activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccRepMenuAct$8$6 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$6(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(parent.activity,
				DownloadNewVersion.class);
		parent.activity.startActivity(intent);
		parent.activity.overridePendingTransition(R.anim.rtl1,
				R.anim.rtl2);
		if (parent.activity.customWaitingDialog.isShowing())
		{
			parent.activity.customWaitingDialog.dismiss();
		}
		parent.activity.finish();
		parent.activity.onStop();
	}
}
