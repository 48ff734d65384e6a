/*
 * Leaves the screen through the activity's returnTo, the same path $6 uses.
 */
package org.dalribex.Controller.Others;

import android.view.View;

class OtherAccountsActivity$2 implements View.OnClickListener {
	OtherAccountsActivity$2(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		activity.returnTo();
	}

}
