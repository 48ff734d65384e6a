/*
 * Confirms deletion of selectedAccount after closing the shared alert. It reads the stored
 * communication platform, and an unset (NULL) platform is first saved as GPRS so later reads also
 * see GPRS.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherAccountsActivity$18 implements View.OnClickListener {
	OtherAccountsActivity$18(OtherAccountsActivity activity, String selectedAccount) {
		this.activity = activity;
		this.selectedAccount = selectedAccount;
	}

	final OtherAccountsActivity activity;

	final String selectedAccount;

	@Override
	public void onClick(View v) {
		activity.customAlertDialog.dismiss();
		activity.customAlertDialog = null;
		Platform platform = CommunicationPlatform
				.getPlatform(activity.getApplicationContext());
		if (platform.equals(Platform.NULL)) {
			CommunicationPlatform.setPlatform(activity.getApplicationContext(),
					Platform.GPRS);
			platform = Platform.GPRS;
		}
		// Any platform other than GPRS, SMS included, takes the SMS delete path.
		if (platform.equals(Platform.GPRS)) {
			activity.DoGPRSProcessDel(selectedAccount);
		} else {
			activity.DoSMSProcessDel(selectedAccount);
		}

	}

}
