/*
 * Posted for reply status "09"; dismisses the waiting dialog and shows the unknown-error text with
 * NoChange. Statuses outside BalanceRequestThread's list never come here; they throw and reach
 * GprsErrorLoadingRunnable.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class UnknownErrorRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    UnknownErrorRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }


    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
