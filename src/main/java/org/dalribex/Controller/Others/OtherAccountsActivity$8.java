/*
 * Row delete click: only accounts whose isOther is true open the DeleteAlert prompt with their
 * account number, and other rows ignore the click.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Entity.OtherAccount;

class OtherAccountsActivity$8 implements View.OnClickListener {
	OtherAccountsActivity$8(OtherAccountsActivity activity, OtherAccount otherAcc) {
		this.activity = activity;
		this.otherAcc = otherAcc;
	}

	final OtherAccountsActivity activity;

	final OtherAccount otherAcc;

	@Override
	public void onClick(View v) {
		if (otherAcc.isOther()) {
			activity.DeleteAlert(otherAcc.getAccountNumber());
		}
	}

}
