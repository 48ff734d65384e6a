/*
 * Shown for SMS status 03: opens the SMS-platform alert with the GPRS-service-not-accessible text
 * and leaves the waiting dialog as it is.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$4$4 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$4(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        worker.owner.OpenAlertBalance(Platform.SMS, worker.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
