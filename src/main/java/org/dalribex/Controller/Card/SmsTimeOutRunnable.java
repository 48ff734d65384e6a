package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * SMS counterpart of GprsTimeOutRunnable: an alert through OpenAlertBalance with Platform.SMS and
 * the smsTimeOut text.
 */
class SmsTimeOutRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsTimeOutRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.OpenAlertBalance(
                Platform.SMS,
                smsThread.activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
