/*
 * Posted for reply status "08"; dismisses the waiting dialog and shows the
 * service-stopped-temporarily text in an error dialog that keeps the current screen (NoChange).
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ServiceStoppedRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    ServiceStoppedRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
