/*
 * A UI runnable for the AccAct$7 worker. It closes the waiting dialog if it is still showing and
 * shows the timeOutDesc error with DirectionType.LogOut, unlike AccAct$7$11, which uses NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$7$10 implements Runnable {
    final AccAct$7 worker;

    AccAct$7$10(final AccAct$7 worker) {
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
