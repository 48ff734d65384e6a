/*
 * Posted for reply status "04" or "06" alike; dismisses the waiting dialog and shows the
 * invalid-parameter text in an error dialog that keeps the current screen (NoChange).
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class InvalidParameterRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    InvalidParameterRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
