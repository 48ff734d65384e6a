/*
 * Posted by BalanceRequestThread from its catch block, for any exception or unexpected status;
 * dismisses the waiting dialog and opens the balance alert for the GPRS platform with the
 * error-loading text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class GprsErrorLoadingRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    GprsErrorLoadingRunnable(BalanceRequestThread requestThread) {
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
                                .getString(R.string.errorLoadingWait));
    }
}
