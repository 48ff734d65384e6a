package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Must run on the UI thread. Closes the waiting dialog and reports that the service is temporarily
 * stopped, with no navigation.
 */
class SmsServiceStoppedRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsServiceStoppedRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.MakeDialog(this.thread.activity.getString(R.string.error), this.thread.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
