/*
 * Posted by BalanceRequestThread for reply status "07" and reads its screen through requestThread,
 * not a CardAct$5; dismisses the waiting dialog and shows the SMS-application error text with
 * NoChange.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsApplicationErrorRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    SmsApplicationErrorRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {

        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                requestThread.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
