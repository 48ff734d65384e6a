package org.dalribex.Controller.Transfer;

/**
 * One countdown tick: shows the current value, then decrements it. It does nothing once the
 * counter is 0 or below.
 */
class SmsCountdownRunnable implements Runnable {
    final SmsTransferThread thread;

    SmsCountdownRunnable(SmsTransferThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.activity.smsTimeOut > 0) {
            this.thread.activity.customWaitingDialog.getTime().setText("(" + this.thread.activity.smsTimeOut-- + ")");
            this.thread.activity.customWaitingDialog.getMessage().setText(SatnaTransfer.smsString);
        }
    }
}
