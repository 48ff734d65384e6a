/*
 * On click, starts a fresh fetch with DoGPRSProcessGetAll, then dismisses the shared
 * customAlertDialog and sets it to null.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherAccountsActivity$13 implements View.OnClickListener {

	OtherAccountsActivity$13(OtherAccountsActivity activity) {
		this.activity = activity;
	}
	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		activity.DoGPRSProcessGetAll();
		activity.customAlertDialog.dismiss();
		activity.customAlertDialog = null;
	}

}
