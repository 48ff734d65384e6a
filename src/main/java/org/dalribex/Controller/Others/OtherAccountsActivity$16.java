/*
 * Dismisses the shared customAlertDialog and nulls the field, so other code sees no alert as open.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherAccountsActivity$16 implements View.OnClickListener {
	OtherAccountsActivity$16(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
		public void onClick(View v) {
			activity.customAlertDialog.dismiss();
			activity.customAlertDialog = null;
		}

}
