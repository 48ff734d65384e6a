/*
 * Closes the waiting dialog if it is showing and shows the smsApplicationError message in a
 * NoChange dialog; MakeDialog skips it if a dialog is already open.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsApplicationErrorRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsApplicationErrorRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.customWaitingDialog.isShowing()) {
            this.thread.transfer.customWaitingDialog.dismiss();
        }
        this.thread.transfer.MakeDialog(this.thread.transfer.getString(R.string.error), this.thread.transfer.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
