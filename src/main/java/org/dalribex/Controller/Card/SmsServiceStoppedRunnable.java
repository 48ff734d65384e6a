package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of ServiceStoppedRunnable, with the same text and NoChange direction, posted
 * for SmsRequestThread.
 */
class SmsServiceStoppedRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsServiceStoppedRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {

        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.MakeDialog(smsThread.activity.getString(R.string.error),
                smsThread.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
