/*
 * Runs on the UI thread when the balance poller in AccAct$5 gets status "06" or "04". It closes
 * the waiting dialog if it is still showing, then shows the InvalidParameter error dialog with
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$9 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$9(AccAct$5 task) {
        this.worker = task;
    }

    @Override
    public void run() {
        if(this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }

        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
