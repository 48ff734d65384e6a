/*
 * Handles status "03" by opening the GPRS charge alert with gprsServiceNotAccessible. Unlike the
 * other status runnables, it does not close the waiting dialog itself.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$4 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$4(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        this.worker.activity.OpenAlertCharge(Platform.GPRS, this.worker.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
