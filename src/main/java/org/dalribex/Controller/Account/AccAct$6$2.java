/*
 * Countdown tick for the waiting dialog. It shows gprsTimeOut in parentheses before decrementing
 * it, so 120 displays "(120)" and leaves 119. At zero it does nothing.
 */
package org.dalribex.Controller.Account;

class AccAct$6$2 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$2(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.gprsTimeOut > 0) {
            this.worker.activity.customWaitingDialog.getTime().setText("(" + this.worker.activity.gprsTimeOut-- + ")");
        }
    }
}
