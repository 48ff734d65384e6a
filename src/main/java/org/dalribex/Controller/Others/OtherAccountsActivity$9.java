/*
 * Row edit click: only accounts whose isOther is true open EditAccountConfirm, with a
 * right-to-left slide, and this activity is then finished. Other rows ignore the click.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.R;

class OtherAccountsActivity$9 implements View.OnClickListener {
	OtherAccountsActivity$9(OtherAccountsActivity activity, OtherAccount otherAcc) {
		this.activity = activity;
		this.otherAcc = otherAcc;
	}

	final OtherAccountsActivity activity;
	final OtherAccount otherAcc;

	@Override
	public void onClick(View v) {
		if (otherAcc.isOther()) {
			final Intent intent = new Intent(activity.getApplicationContext(),
					EditAccountConfirm.class);
			// For putExtra to accept this object, OtherAccount must be Serializable or Parcelable;
			// the next screen reads it back under the key "myOtherAccount".
			intent.putExtra("myOtherAccount", otherAcc);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			activity.finish();
			activity.onStop();
		}
	}

}
