/*
 * Runs on the UI thread when the operator poller in AccAct$6 gets status "11". It closes the
 * waiting dialog if it is still showing, then shows the timeOutDesc error with
 * DirectionType.LogOut.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$6$11 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$11(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
