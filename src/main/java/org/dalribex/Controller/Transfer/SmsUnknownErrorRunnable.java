package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Must run on the UI thread. Closes the waiting dialog and shows an unknown-error message that
 * leaves the user on this screen.
 */
class SmsUnknownErrorRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsUnknownErrorRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.customWaitingDialog.isShowing()) {
            this.thread.activity.customWaitingDialog.dismiss();
        }
        this.thread.activity.MakeDialog(this.thread.activity.getString(R.string.error), this.thread.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
