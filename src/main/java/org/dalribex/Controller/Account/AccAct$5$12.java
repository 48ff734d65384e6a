/*
 * Closes the waiting dialog if shown and opens the timeOutDesc error dialog. It is the only
 * MakeDialog call here that passes DirectionType.LogOut instead of NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$12 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$12(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
