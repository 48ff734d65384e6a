package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shows the SMS loading-error alert. It passes Platform.SMS where the data-network variant passes
 * Platform.GPRS.
 */
class SmsErrorLoadingRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsErrorLoadingRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.activity.customWaitingDialog.isShowing())
            smsThread.activity.customWaitingDialog.dismiss();
        smsThread.activity.OpenAlertBalance(
                Platform.SMS,
                smsThread.activity.getApplicationContext().getString(
                        R.string.SMSErrorLoadingWait));
    }
}
