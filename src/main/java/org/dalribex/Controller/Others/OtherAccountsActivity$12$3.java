/*
 * Handles a successful fetch of all other accounts. It stamps each received account with the
 * logged-in customer's cid, stores the list through AccountsDB, and reloads it in activity.orderBy
 * order. It then redraws the table and reports either that the accounts were received or that no
 * records were found.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$12$3 implements Runnable
{ 
	final OtherAccountsActivity$12 task;

	OtherAccountsActivity$12$3(OtherAccountsActivity$12 task)
	{
		this.task =task;
	}
	public void run() 
	{ 
		 if (task.activity.customWaitingDialog.isShowing()) 
		    task.activity.customWaitingDialog.dismiss();
		 
		 // Both branches store and redisplay; only the message differs, so an empty list still
		 // goes through UpdateOtherAccounts.
		 if (task.activity.myOtherAccounts.getOtherAccountList().size()>0)
		 {
			 for (OtherAccount otherAccount:task.activity.myOtherAccounts.getOtherAccountList())
			 {
				 // Every account gets the current customer's cid before the list is saved.
				 otherAccount.setCid(Long.valueOf(Login.getCustomer().getCid()));
			 }
			 
			 AccountsDB.UpdateOtherAccounts(task.activity.getApplicationContext(), task.activity.myOtherAccounts);
			 // The table is built from the database read-back rather than from myOtherAccounts, so
			 // orderBy decides the row order.
			 OtherAccounts otherAccounts = AccountsDB.GetAll(task.activity.getApplicationContext(),task.activity.orderBy);
			 task.activity.ShowTable(otherAccounts);
			 task.activity.customWaitingDialog.dismiss();
			 task.activity.MakeDialog(task.activity.getString(R.string.gettingInfo), 
					 task.activity.getString(R.string.getAllotherAccount),DirectionType.NoChange);
		 }
		 else
		 {
			 AccountsDB.UpdateOtherAccounts(task.activity.getApplicationContext(), task.activity.myOtherAccounts);
			 OtherAccounts otherAccounts = AccountsDB.GetAll(task.activity.getApplicationContext(),task.activity.orderBy);
			 task.activity.ShowTable(otherAccounts);
			 task.activity.customWaitingDialog.dismiss();
			 task.activity.MakeDialog(task.activity.getString(R.string.gettingInfo), 
					 task.activity.getString(R.string.NoRecordsFound),DirectionType.NoChange);
		 }
	}

	

}
