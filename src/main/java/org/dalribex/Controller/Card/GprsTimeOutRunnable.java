/*
 * Posted by BalanceRequestThread once the countdown reaches 0 with no reply; dismisses the waiting
 * dialog and opens the GPRS balance alert with the timeout text, after which the poll loop breaks.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class GprsTimeOutRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    GprsTimeOutRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity
                .OpenAlertBalance(
                        Platform.GPRS,
                        requestThread.activity.getApplicationContext()
                                .getString(R.string.gprsTimeOut));
    }
}
