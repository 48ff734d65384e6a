/*
 * Moves the waiting dialog's countdown on by one, on the UI thread. While gprsTimeOut is positive
 * it shows the value before decrementing, so 3 displays "(3)" and leaves 2. At zero or below
 * nothing changes.
 */
package org.dalribex.Controller.Bill;

import android.widget.TextView;

class BillConfirm$9$2 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$2(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.gprsTimeOut > 0) {
            final TextView time = this.worker.billConfirm.customWaitingDialog.getTime();
            final StringBuilder append = new StringBuilder().append("(");
            final BillConfirm confirm = this.worker.billConfirm;
            final int gprsTimeOut = confirm.gprsTimeOut;
            confirm.gprsTimeOut = gprsTimeOut - 1;
            time.setText(append.append(gprsTimeOut).append(")").toString());
        }
    }
}
