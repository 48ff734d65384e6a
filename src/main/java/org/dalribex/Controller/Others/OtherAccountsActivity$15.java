/*
 * Deletes the captured account by the captured platform: SMS and GPRS each call their own delete
 * method, and any other enum value deletes nothing. In every case the shared alert is dismissed
 * and cleared afterwards.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Enumes.Platform;

class OtherAccountsActivity$15 implements View.OnClickListener {
	OtherAccountsActivity$15(OtherAccountsActivity activity,
			Platform platform, String account) {
		this.activity = activity;
		this.platform = platform;
		this.account = account;
	}
	final OtherAccountsActivity activity;

	final Platform platform;
	final String account;

	@Override
	public void onClick(View v) {
		switch (platform) {
		case SMS: {
			activity.DoSMSProcessDel(account);
			break;
		}
		case GPRS: {
			activity.DoGPRSProcessDel(account);
			break;
		}
		}
		activity.customAlertDialog.dismiss();
		activity.customAlertDialog = null;
	}

}
