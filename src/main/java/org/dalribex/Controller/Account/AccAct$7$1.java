/*
 * Countdown tick for the SMS wait. While smsTimeOut is above zero, it shows the count before
 * decrementing it and refreshes the dialog message from the static AccAct.smsString.
 */
package org.dalribex.Controller.Account;

class AccAct$7$1 implements Runnable {
    final AccAct$7 worker;

    AccAct$7$1(final AccAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.smsTimeOut > 0) {
            this.worker.activity.customWaitingDialog.getTime().setText("(" + this.worker.activity.smsTimeOut-- + ")");
            this.worker.activity.customWaitingDialog.getMessage().setText(AccAct.smsString);
        }
    }
}
