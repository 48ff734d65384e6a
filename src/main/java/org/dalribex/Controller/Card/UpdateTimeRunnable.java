/*
 * One countdown step on the UI thread: while gprsTimeOut is above 0 it shows it in brackets and
 * lowers it, e.g. 120 shows "(120)" and leaves 119; it never goes below 0.
 */
package org.dalribex.Controller.Card;

class UpdateTimeRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    UpdateTimeRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    public void run() {
        if (requestThread.activity.gprsTimeOut > 0)
            requestThread.activity.customWaitingDialog.getTime().setText("("
                    + (requestThread.activity.gprsTimeOut--) + ")");
    }
}
