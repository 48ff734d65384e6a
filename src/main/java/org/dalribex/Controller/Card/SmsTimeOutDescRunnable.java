package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of TimeOutRunnable. Like it, this passes DirectionType.LogOut instead of
 * NoChange.
 */
class SmsTimeOutDescRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsTimeOutDescRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.MakeDialog(smsThread.activity.getString(R.string.error),
                smsThread.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
