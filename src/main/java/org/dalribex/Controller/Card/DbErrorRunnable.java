/*
 * Posted by BalanceRequestThread for reply status "05"; dismisses the waiting dialog and shows the
 * database error text in an error dialog that keeps the current screen (NoChange).
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class DbErrorRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    DbErrorRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
