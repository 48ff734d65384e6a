package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then shows the smsError text through OpenAlertBalance with
 * Platform.SMS.
 */
class SmsErrorRunnable implements Runnable {


    final SmsRequestThread smsThread;

    SmsErrorRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.OpenAlertBalance(Platform.SMS, smsThread.activity.getString(R.string.smsError));
    }
}
