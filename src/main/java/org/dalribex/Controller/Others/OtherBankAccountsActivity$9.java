/*
 * Click handler bound to one row's OtherAccount. It opens EditOtherBankAccount with a
 * right-to-left transition and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.R;

class OtherBankAccountsActivity$9 implements OnClickListener
{
    final OtherBankAccountsActivity activity;
    final OtherAccount otherAcc;

    OtherBankAccountsActivity$9(OtherBankAccountsActivity act, OtherAccount paramOtherAcc)
    {
        activity = act;
        otherAcc = paramOtherAcc;
    }

    public void onClick(View v)
    {

        Intent intent = new Intent(activity.getApplicationContext(), EditOtherBankAccount.class);
        // For putExtra to accept the entity, OtherAccount must be Serializable or Parcelable, and
        // the edit screen must read the same "myOtherAccount" key.
        intent.putExtra("myOtherAccount", otherAcc);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        activity.finish();
        activity.onStop();
    }
}
