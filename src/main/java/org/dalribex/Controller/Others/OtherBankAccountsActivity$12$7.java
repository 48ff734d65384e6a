/*
 * Runs on the UI thread when the account-list response has status "02". It calls
 * KeyManager.RemoveAllKeys, opens ChangeKey with a right-to-left transition, dismisses the waiting
 * dialog if it is showing, and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankAccountsActivity$12$7 implements Runnable
{
    final OtherBankAccountsActivity$12 thread;

    OtherBankAccountsActivity$12$7(OtherBankAccountsActivity$12 parentThread)
    {
        thread = parentThread;
    }

    @Override
    public void run()
    {
        KeyManager.RemoveAllKeys(thread.activity.getApplicationContext());
        final Intent intent = new Intent(thread.activity, ChangeKey.class);
        thread.activity.startActivity(intent);
        thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (thread.activity.customWaitingDialog.isShowing())
        {
            thread.activity.customWaitingDialog.dismiss();
        }
        thread.activity.finish();
        thread.activity.onStop();
    }

}
