/*
 * Success handler for a bill payment reply. It closes the waiting dialog, then either opens
 * AccRepBillViewAct with the statements or warns that there are none.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccRepMenuAct$8$3 implements Runnable
{
	final AccRepMenuAct$8 parent;

	AccRepMenuAct$8$3(final AccRepMenuAct$8 outer)
	{
		this.parent = outer;
	}

	@Override
	public void run()
	{
		if (parent.activity.customWaitingDialog.isShowing())
		{
			parent.activity.customWaitingDialog.dismiss();
		}
		// A null list and an empty list both lead to the EmptyStat attention dialog instead of an
		// empty view.
		if (parent.activity.myBillPaymentTransaction
				.getBillPaymentStatementList() != null
				&& parent.activity.myBillPaymentTransaction
						.getBillPaymentStatementList().size() > 0)
		{
			Intent intent = new Intent(parent.activity,
					AccRepBillViewAct.class);
			// The view gets the parsed transaction under "trans" and the static AccRepMenuAct.acc
			// under "account".
			intent.putExtra("trans",
					parent.activity.myBillPaymentTransaction);
			intent.putExtra("account", AccRepMenuAct.acc);
			parent.activity.startActivity(intent);
			parent.activity.overridePendingTransition(R.anim.rtl1,
					R.anim.rtl2);
			// The current screen is finished only after the new one has been started with the
			// rtl1/rtl2 transition.
			parent.activity.finish();
			parent.activity.onStop();
		}
		else
		{
			parent.activity.MakeDialog(
					parent.activity.getString(R.string.attention),
					parent.activity.getString(R.string.EmptyStat),
					DirectionType.NoChange);
		}
	}
}
