/*
 * Cancel handler for a running request. A gprsTimeOut of -100 fails the gprsTimeOut >= 0 check in
 * $12's polling loop, so the wait stops without a timeout message, and response is cleared as
 * well.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

class OtherBankAccountsActivity$3 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$3(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        activity.response = null;
        activity.gprsTimeOut = -100;
        activity.smsTimeOut = -100;
    }
}
