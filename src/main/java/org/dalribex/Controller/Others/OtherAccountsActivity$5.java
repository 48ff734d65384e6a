/*
 * Refreshes the list, but only while isTouched is false; $12 sets it back to false when its fetch
 * ends. An unset platform is saved as GPRS, and the fetch runs only for GPRS, so with SMS stored
 * the click does nothing.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherAccountsActivity$5 implements View.OnClickListener {
	OtherAccountsActivity$5(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		if (!activity.isTouched) {
			Platform platform = CommunicationPlatform
					.getPlatform(activity.getApplicationContext());
			if (platform.equals(Platform.NULL)) {
				CommunicationPlatform.setPlatform(
						activity.getApplicationContext(),
						Platform.GPRS);
				platform = Platform.GPRS;
			}
			if (platform.equals(Platform.GPRS)) {
				activity.DoGPRSProcessGetAll();
			}

		}
	}

}
