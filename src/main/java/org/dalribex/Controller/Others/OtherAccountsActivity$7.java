/*
 * Flips orderBy between ASC and DESC, reloads every account from AccountsDB in the new order and
 * redraws the table. Any value other than ASC becomes ASC.
 */
package org.dalribex.Controller.Others;

import android.view.View;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.OrderType;

class OtherAccountsActivity$7 implements View.OnClickListener {
	OtherAccountsActivity$7(OtherAccountsActivity activity) {
		this.activity = activity;
	}

	final OtherAccountsActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.orderBy.equals(OrderType.ASC)) {
			activity.orderBy = OrderType.DESC;
		} else {
			activity.orderBy = OrderType.ASC;
		}
		final OtherAccounts temp = AccountsDB
				.GetAll(activity.getApplicationContext(), activity.orderBy);
		activity.ShowTable(temp);
	}

}
