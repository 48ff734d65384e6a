/*
 * Click handler that calls DoGPRSProcessGetAll, then dismisses customAlertDialog and sets the
 * field to null, so the activity keeps no reference to the closed alert.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$13 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$13(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.DoGPRSProcessGetAll();
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;

    }

}
