/*
 * Click handler that dismisses customAlertDialog and nulls the field, with no other action. The
 * field must be non-null when the click arrives.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$16 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$16(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

}
