/*
 * Runs on the UI thread when the response status is "04" or "06". It dismisses the waiting dialog
 * if it is showing, then reports the InvalidParameter text through MakeDialog with
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$9 implements Runnable
{
    final OtherBankAccountsActivity$12 thread;

    OtherBankAccountsActivity$12$9(OtherBankAccountsActivity$12 parentThread)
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
        thread.activity.MakeDialog(thread.activity.getString(R.string.error), thread.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }

}
