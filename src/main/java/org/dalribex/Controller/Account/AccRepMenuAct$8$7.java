/*
 * Clears all stored keys with KeyManager.RemoveAllKeys before anything else. It then starts
 * ChangeKey with the rtl1/rtl2 transition, closes the waiting dialog if it is showing, and
 * finishes the current activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccRepMenuAct$8$7 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$7(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		KeyManager.RemoveAllKeys(parent.activity
				.getApplicationContext());
		Intent intent = new Intent(
				parent.activity, ChangeKey.class);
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
