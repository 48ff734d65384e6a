package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Status "03": opens the SMS balance alert with the service-not-accessible text. Leaves the
 * waiting dialog alone.
 */
class AccAct$4$4 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$4(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        this$1.owner.OpenAlertBalance(Platform.SMS, this$1.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
