/*
 * Handles a successful charge reply on the UI thread: closes the waiting dialog, then either opens
 * AccRepChargeViewAct with the result or, when there are no statements, shows an attention dialog
 * with the EmptyStat text.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$7$3 implements Runnable {

	final AccRepMenuAct$7 parent;

	AccRepMenuAct$7$3(AccRepMenuAct$7 activity$7) {
		this.parent = activity$7;
	}

	@Override
	public void run() {
		if (parent.activity.customWaitingDialog
				.isShowing()) {
			parent.activity.customWaitingDialog
					.dismiss();
		}

		// A null list and an empty list both count as no statements and lead to the EmptyStat
		// dialog.
		if ((parent.activity.myBillChargeTransaction
				.getBillChargeStatementList() != null)
				&& (parent.activity.myBillChargeTransaction
						.getBillChargeStatementList()
						.size() > 0)) {
			Intent intent = new Intent(
					parent.activity,
					AccRepChargeViewAct.class);
			// The view receives myBillChargeTransaction under "trans" and the static
			// AccRepMenuAct.acc under "account".
			intent
					.putExtra(
							"trans",
							parent.activity.myBillChargeTransaction);

			intent
					.putExtra(
							"account",
							AccRepMenuAct.acc);

			parent.activity.startActivity(intent);
			parent.activity.overridePendingTransition(
					R.anim.rtl1, R.anim.rtl2);
			// This activity finishes after the launch, so the charge view takes its place.
			parent.activity.finish();
			parent.activity.onStop();

		} else {
			parent.activity
					.MakeDialog(
							parent.activity
									.getString(R.string.attention),
							parent.activity
									.getString(R.string.EmptyStat),
							DirectionType.NoChange);
		}

	}
}
