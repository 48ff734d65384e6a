/*
 * Countdown tick for the waiting dialog.
 */
package org.dalribex.Controller.Account;

class AccAct$5$2 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$2(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // While gprsTimeOut is positive, the dialog shows its value in brackets and the counter
        // drops by one, so 5 shows (5) and leaves 4.
        if (worker.activity.gprsTimeOut > 0) {
            worker.activity.customWaitingDialog.getTime().setText("(" + worker.activity.gprsTimeOut-- + ")");
        }
    }
}
