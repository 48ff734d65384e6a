/*
 * Closes the activity's waiting dialog if it is showing, then asks MakeDialog for a
 * service-stopped error with NoChange as the done action; MakeDialog ignores this while an earlier
 * dialog is held.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ServiceStoppedDialog implements Runnable {
    final OtherBankAccountsActivity activity;

    ServiceStoppedDialog(OtherBankAccountsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.customWaitingDialog.isShowing())
            activity.customWaitingDialog.dismiss();
        activity.MakeDialog(activity.getString(R.string.error), activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
