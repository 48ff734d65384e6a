/*
 * Posted from the catch block of AccAct$6 for any exception, including an unexpected status. It
 * closes the waiting dialog and opens the GPRS charge alert with errorLoadingWait.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$15 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$15(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.OpenAlertCharge(Platform.GPRS, this.worker.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
