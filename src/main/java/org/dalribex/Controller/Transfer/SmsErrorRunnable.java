/*
 * Closes the waiting dialog if it is showing and offers an SMS retry alert with the smsError text,
 * unless an alert is already open.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsErrorRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.customWaitingDialog.isShowing()) {
            this.thread.transfer.customWaitingDialog.dismiss();
        }
        this.thread.transfer.OpenAlert(Platform.SMS, this.thread.transfer.getString(R.string.smsError));
    }
}
