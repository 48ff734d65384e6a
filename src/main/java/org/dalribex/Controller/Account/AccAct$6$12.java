/*
 * Runs on the UI thread when the operator poller in AccAct$6 gets status "09". It closes the
 * waiting dialog if it is still showing, then shows the unKnownError dialog with
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$6$12 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$12(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
