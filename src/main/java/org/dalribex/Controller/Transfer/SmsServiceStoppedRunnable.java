/*
 * Closes the waiting dialog if it is showing and shows the serviceStopTemporarily message;
 * NoChange keeps the user on this screen after the dialog is closed.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsServiceStoppedRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsServiceStoppedRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.customWaitingDialog.isShowing()) {
            this.thread.transfer.customWaitingDialog.dismiss();
        }
        this.thread.transfer.MakeDialog(this.thread.transfer.getString(R.string.error), this.thread.transfer.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
