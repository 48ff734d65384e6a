/*
 * Cancels a pending fetch. It clears the shared response and sets both timeouts to -100, so the
 * polling loop in $12 ends without reaching its zero-timeout alert.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherAccountsActivity$3 implements View.OnClickListener {
	OtherAccountsActivity$3(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		OtherAccountsActivity.response = null;
		activity.gprsTimeOut = -100;
		activity.smsTimeOut = -100;
	}

}
