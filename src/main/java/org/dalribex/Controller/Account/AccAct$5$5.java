package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Opens the GPRS balance alert with the service-not-accessible text. Leaves the waiting dialog
 * alone.
 */
class AccAct$5$5 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$5(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        this$1.activity.OpenAlertBalance(Platform.GPRS, this$1.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
