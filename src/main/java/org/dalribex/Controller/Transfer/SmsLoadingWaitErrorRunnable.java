/*
 * Closes the waiting dialog if it is showing and opens the SMS retry alert with the
 * SMSErrorLoadingWait text; nothing opens while another alert exists.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsLoadingWaitErrorRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsLoadingWaitErrorRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.customWaitingDialog.isShowing()) {
            this.thread.transfer.customWaitingDialog.dismiss();
        }
        this.thread.transfer.OpenAlert(Platform.SMS, this.thread.transfer.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
