/*
 * Closes the waiting dialog if it is showing and shows the timeout error through MakeDialog with
 * LogOut, the only MakeDialog caller here not passing NoChange.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class TimeOutDialog implements Runnable {
    final OtherBankAccountsActivity activity;

    TimeOutDialog(OtherBankAccountsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.customWaitingDialog.isShowing())
            activity.customWaitingDialog.dismiss();
        activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
