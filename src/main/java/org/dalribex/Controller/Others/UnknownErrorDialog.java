/*
 * Closes the waiting dialog if it is showing and shows the unknown-error message through
 * MakeDialog with NoChange, so only the text differs from ServiceStoppedDialog.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class UnknownErrorDialog implements Runnable {
    final OtherBankAccountsActivity activity;

    UnknownErrorDialog(OtherBankAccountsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.customWaitingDialog.isShowing())
            activity.customWaitingDialog.dismiss();
        activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
