package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$6 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$6(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        activity.returnTo();
    }
}
