package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shows the SMS loading-error alert. It passes Platform.SMS where the data-network variant passes
 * Platform.GPRS.
 */
class SmsErrorLoadingRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsErrorLoadingRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.this$0.customWaitingDialog.isShowing())
            smsThread.this$0.customWaitingDialog.dismiss();
        smsThread.this$0.OpenAlertBalance(
                Platform.SMS,
                smsThread.this$0.getApplicationContext().getString(
                        R.string.SMSErrorLoadingWait));
    }
}
