/*
 * Runnable that closes the waiting dialog if it is showing, then reports that the service is
 * stopped through MakeDialog with DirectionType.NoChange; MakeDialog ignores the call while a
 * dialog already exists.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherAccountsActivity$10$10 implements Runnable {
    final OtherAccountsActivity$10 worker;

    OtherAccountsActivity$10$10(OtherAccountsActivity$10 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if(worker.activity.customWaitingDialog.isShowing()) worker.activity.customWaitingDialog.dismiss();
        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
