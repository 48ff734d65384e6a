/*
 * Runnable for the SMS delete worker's wait: while smsTimeOut is positive, it shows the next
 * countdown value and copies the static smsString into the waiting dialog.
 */
package org.dalribex.Controller.Others;

class OtherAccountsActivity$10$1 implements Runnable {
    final OtherAccountsActivity$10 worker;

    OtherAccountsActivity$10$1(OtherAccountsActivity$10 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (worker.activity.smsTimeOut > 0) {
            // Post-decrement shows the current value, then lowers it; after DoSMSProcessDel's 600,
            // the first tick shows 599 and leaves 598.
            worker.activity.customWaitingDialog.getTime().setText("(" + worker.activity.smsTimeOut-- + ")");
            worker.activity.customWaitingDialog.getMessage().setText(OtherAccountsActivity.smsString);
        }
    }
}
