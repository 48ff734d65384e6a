/*
 * Closes the shared customDialog and clears it, then acts on the captured direction. Redirect
 * opens SettingMenuAct and LogOut opens Login; both slide left to right and finish this activity.
 * SSLDirection opens the system date settings, and any other direction only closes the dialog.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$17 implements View.OnClickListener {
	OtherAccountsActivity$17(OtherAccountsActivity activity, DirectionType directionType) {
		this.activity = activity;
		this.directionType = directionType;
	}

	final OtherAccountsActivity activity;

	final DirectionType directionType;

	@Override
	public void onClick(View v) {
		activity.customDialog.dismiss();
		activity.customDialog = null;
		if (directionType.equals(DirectionType.Redirect)) {
			final Intent intent = new Intent(activity,
					SettingMenuAct.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.ltr1,
					R.anim.ltr2);
			activity.finish();
			activity.onStop();
		} else if (directionType.equals(DirectionType.LogOut)) {
			final Intent intent = new Intent(activity, Login.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.ltr1,
					R.anim.ltr2);
			activity.finish();
			activity.onStop();
		} else if(directionType.equals(DirectionType.SSLDirection)){
			// The activity is not finished on this path, so returning from the date settings comes
			// back to this screen.
			activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
			activity.overridePendingTransition(R.anim.ltr1,
					R.anim.ltr2);
		}
	}

}
