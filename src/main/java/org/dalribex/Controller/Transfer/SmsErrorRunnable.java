package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Must run on the UI thread. Shows the SMS error alert, and its retry resends over SMS.
 */
class SmsErrorRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsErrorRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.OpenAlert(Platform.SMS, this.thread.activity.getString(R.string.smsError));
    }
}
