package org.dalribex.Controller.Card;

/**
 * SMS counterpart of UpdateTimeRunnable. It also refreshes the dialog message from
 * CardAct.smsString on each tick.
 */
class SmsCountdownRunnable implements Runnable {

    final SmsRequestThread smsThread;

    SmsCountdownRunnable(SmsRequestThread smsThread) {
        this.smsThread = smsThread;
    }

    public void run() {
        if (smsThread.activity.smsTimeOut > 0) {
            smsThread.activity.customWaitingDialog.getTime().setText("("
                    + (smsThread.activity.smsTimeOut--) + ")");
            smsThread.activity.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
