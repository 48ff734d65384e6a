/*
 * Countdown tick on the UI thread: while gprsTimeOut is above 0, it shows the value in brackets on
 * the waiting dialog and then lowers it by one. For example, 120 shows "(120)" and leaves 119; at
 * 0 it does nothing.
 */
package org.dalribex.Controller.Others;

class OtherBankAccountsActivity$12$2 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$2(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.gprsTimeOut > 0) {
            this.worker.activity.customWaitingDialog.getTime().setText("(" + this.worker.activity.gprsTimeOut-- + ")");
        }
    }
}
