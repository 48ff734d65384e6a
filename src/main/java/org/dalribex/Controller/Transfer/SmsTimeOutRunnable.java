package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Must run on the UI thread. After closing the waiting dialog, the timeout dialog uses LogOut, so
 * its button exits through ComController.
 */
class SmsTimeOutRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsTimeOutRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.MakeDialog(this.thread.activity.getString(R.string.error), this.thread.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
