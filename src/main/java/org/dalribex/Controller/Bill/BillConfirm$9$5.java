/*
 * Shows the success dialog on the UI thread for a logged-in payment. It joins billDescSuccess, the
 * traceNumber label and myBillPayment's trace number with the system line separator, then uses
 * DirectionType.Redirect.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$5 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$5(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.done), this.worker.billConfirm.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.worker.billConfirm.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.worker.billConfirm.myBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
