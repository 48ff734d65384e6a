/*
 * Shows the success dialog on the UI thread for a nologin payment. The billDescSuccess text, the
 * traceNumber label and myShetabCardBillPayment's trace number are joined by the system line
 * separator, with DirectionType.Redirect.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$3 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$3(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.done), this.worker.billConfirm.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.worker.billConfirm.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.worker.billConfirm.myShetabCardBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
