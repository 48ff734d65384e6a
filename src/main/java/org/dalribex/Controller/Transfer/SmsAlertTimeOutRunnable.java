package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Must run on the UI thread. Replaces the waiting dialog with an alert whose retry resends the
 * transfer over SMS.
 */
class SmsAlertTimeOutRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsAlertTimeOutRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.OpenAlert(Platform.SMS, this.thread.activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
