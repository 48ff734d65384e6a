/*
 * Opens AddOtherAccounts with a right-to-left slide, then finishes this activity so it does not
 * stay on the back stack under the new screen.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.R;

class OtherAccountsActivity$4 implements View.OnClickListener {
	OtherAccountsActivity$4(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity.getApplicationContext(),
				AddOtherAccounts.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		activity.finish();
		activity.onStop();
	}

}
