/*
 * Opens the GPRS-platform alert with the GPRS-service-not-accessible text and leaves the waiting
 * dialog as it is.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$5$5 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$5(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        worker.activity.OpenAlertBalance(Platform.GPRS, worker.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
