/*
 * Closes the waiting dialog if shown and opens the GPRS-platform balance alert with the
 * netWorkNotActivated text from the application context.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$5$15 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$15(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.OpenAlertBalance(Platform.GPRS, worker.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
