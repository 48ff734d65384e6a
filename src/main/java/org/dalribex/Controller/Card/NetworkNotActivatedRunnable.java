/*
 * Posted by BalanceRequestThread when the SIM check passes but NetworkManager reports no network,
 * before any fetch starts; dismisses the waiting dialog and opens the GPRS balance alert with the
 * network-not-activated text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class NetworkNotActivatedRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    NetworkNotActivatedRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.OpenAlertBalance(
                Platform.GPRS,
                requestThread.activity.getApplicationContext().getString(
                        R.string.netWorkNotActivated));
    }
}
