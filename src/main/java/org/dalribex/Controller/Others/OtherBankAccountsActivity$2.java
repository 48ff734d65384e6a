/*
 * Click handler whose only action is to call returnTo on the owning activity; it ignores which
 * view was clicked.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$2 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$2(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        activity.returnTo();
    }
}
