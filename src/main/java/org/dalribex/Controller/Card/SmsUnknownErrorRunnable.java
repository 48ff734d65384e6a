package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of UnknownErrorRunnable. Shows the unKnownError text with NoChange direction.
 */
class SmsUnknownErrorRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsUnknownErrorRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.MakeDialog(smsThread.activity.getString(R.string.error),
                smsThread.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
