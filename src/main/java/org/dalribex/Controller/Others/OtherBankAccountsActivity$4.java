/*
 * Click handler that opens AddOtherBankAccounts with a right-to-left transition. It then finishes
 * this activity, so pressing back on the add screen does not land here.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.R;

class OtherBankAccountsActivity$4 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$4(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(activity.getApplicationContext(), AddOtherBankAccounts.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        activity.finish();
        activity.onStop();

    }

}
