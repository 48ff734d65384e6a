/*
 * Runs on the UI thread when the balance poller in AccAct$5 gets status "05". It closes the
 * waiting dialog if it is still showing, then shows the dbErr error dialog with
 * DirectionType.NoChange.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$8 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$8(AccAct$5 task) {
        this.worker = task;
    }

    @Override
    public void run() {
        if(this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }

        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.error), this.worker.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
