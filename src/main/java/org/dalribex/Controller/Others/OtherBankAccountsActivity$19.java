/*
 * Click handler that dismisses customAlertDialog and drops the reference, without starting a
 * request or navigating.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$19 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$19(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

}
