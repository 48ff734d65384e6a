package org.dalribex.Controller.Card;

/**
 * SMS counterpart of UpdateTimeRunnable. It also refreshes the dialog message from
 * CardAct.smsString on each tick.
 */
class SmsCountdownRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsCountdownRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    public void run() {
        if (smsThread.this$0.smsTimeOut > 0) {
            smsThread.this$0.customWaitingDialog.getTime().setText("("
                    + (smsThread.this$0.smsTimeOut--) + ")");
            smsThread.this$0.customWaitingDialog.getMessage().setText(CardAct.smsString);
        }
    }
}
