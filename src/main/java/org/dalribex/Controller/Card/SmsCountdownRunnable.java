/*
 * One SMS countdown step: while owner.smsTimeOut is above 0 it shows it in brackets and lowers it,
 * e.g. 30 shows "(30)" and leaves 29, and refreshes the message from CardAct.smsString.
 */
package org.dalribex.Controller.Card;

class SmsCountdownRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsCountdownRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    public void run() {
        if (smsThread.owner.smsTimeOut > 0) {
            smsThread.owner.customWaitingDialog.getTime().setText("("
                    + (smsThread.owner.smsTimeOut--) + ")");
            smsThread.owner.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
