/*
 * Posted for reply status "11"; dismisses the waiting dialog and shows the timeout text with
 * DirectionType.LogOut, the only one of BalanceRequestThread's error dialogs that passes LogOut
 * instead of NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class TimeOutRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    TimeOutRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
