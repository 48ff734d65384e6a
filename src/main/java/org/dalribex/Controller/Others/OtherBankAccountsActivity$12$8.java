/*
 * Runs on the UI thread for response status "05". It dismisses the waiting dialog if it is
 * showing, then calls MakeDialog with the error title, the dbErr text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$8 implements Runnable
{
    final OtherBankAccountsActivity$12 thread;

    OtherBankAccountsActivity$12$8(OtherBankAccountsActivity$12 parentThread)
    {
        thread = parentThread;
    }

    @Override
    public void run()
    {
        if (thread.activity.customWaitingDialog.isShowing())
        {
            thread.activity.customWaitingDialog.dismiss();
        }
        thread.activity.MakeDialog(thread.activity.getString(R.string.error), thread.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }

}
