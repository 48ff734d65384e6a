/*
 * Posted for reply status "03"; opens the GPRS balance alert with the service-not-accessible text
 * without dismissing the waiting dialog itself, which BalanceRequestThread's finally block
 * dismisses.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class GprsNotAccessibleRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    GprsNotAccessibleRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        requestThread.activity.OpenAlertBalance(Platform.GPRS,
                requestThread.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
