package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Must run on the UI thread. After closing the waiting dialog, the timeout dialog uses LogOut, so
 * its button goes back to Login.
 */
class SmsTimeOutRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsTimeOutRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.customWaitingDialog.isShowing()) {
            this.thread.transfer.customWaitingDialog.dismiss();
        }
        this.thread.transfer.MakeDialog(this.thread.transfer.getString(R.string.error), this.thread.transfer.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
