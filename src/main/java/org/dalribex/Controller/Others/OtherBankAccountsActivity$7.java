/*
 * Click handler that flips the sort order, reloads every stored other-bank account from AccountsDB
 * in the new order, and redraws the table through ShowTable.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.OrderType;

class OtherBankAccountsActivity$7 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$7(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        // Any value other than ASC becomes ASC, so repeated clicks alternate between the two
        // orders.
        if (activity.orderBy.equals(OrderType.ASC))
            activity.orderBy = OrderType.DESC;
        else
            activity.orderBy = OrderType.ASC;
        OtherAccounts otherAcc = AccountsDB.GetAllOtherBanks(activity.getApplicationContext(), activity.orderBy);
        activity.ShowTable(otherAcc);
    }

}
