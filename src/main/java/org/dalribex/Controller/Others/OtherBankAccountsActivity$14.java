/*
 * Click handler whose only work is to dismiss customAlertDialog and null the field. The field must
 * be non-null when the click arrives.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$14 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$14(OtherBankAccountsActivity act)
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
