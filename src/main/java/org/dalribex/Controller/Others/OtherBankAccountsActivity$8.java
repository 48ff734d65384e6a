/*
 * Click handler bound to one row's OtherAccount. It passes only that account's number to
 * DeleteAlert, so the confirmation step works with a String rather than the entity.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Entity.OtherAccount;

class OtherBankAccountsActivity$8 implements OnClickListener
{
    final OtherBankAccountsActivity activity;
    final OtherAccount otherAcc;

    OtherBankAccountsActivity$8(OtherBankAccountsActivity act, OtherAccount paramOtherAcc)
    {
        activity = act;
        otherAcc = paramOtherAcc;
    }

    public void onClick(View v)
    {

        activity.DeleteAlert(otherAcc.getAccountNumber());
    }
}
