package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Touches views, so it must run on the UI thread. Closes the waiting dialog and shows an
 * application error that leaves the user on this screen.
 */
class SmsApplicationErrorRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsApplicationErrorRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.MakeDialog(this.thread.activity.getString(R.string.error), this.thread.activity.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
