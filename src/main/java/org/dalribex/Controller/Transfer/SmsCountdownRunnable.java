/*
 * Each run shows the remaining SMS count, decrements it and refreshes the message from smsString;
 * at zero or below, such as -100 after Done, nothing changes.
 */
package org.dalribex.Controller.Transfer;

class SmsCountdownRunnable implements Runnable {
    final SatnaTransfer$11 thread;

    SmsCountdownRunnable(SatnaTransfer$11 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.transfer.smsTimeOut > 0) {
            this.thread.transfer.customWaitingDialog.getTime().setText("(" + this.thread.transfer.smsTimeOut-- + ")");
            this.thread.transfer.customWaitingDialog.getMessage().setText(SatnaTransfer.smsString);
        }
    }
}
