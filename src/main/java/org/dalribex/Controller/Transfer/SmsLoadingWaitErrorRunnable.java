package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Must run on the UI thread. Shows the loading-wait error alert, and its retry resends the
 * transfer over SMS.
 */
class SmsLoadingWaitErrorRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsLoadingWaitErrorRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.OpenAlert(Platform.SMS, this.thread.activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
