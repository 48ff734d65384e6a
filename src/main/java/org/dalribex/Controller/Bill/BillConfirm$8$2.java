/*
 * Runnable that reports a successful card bill payment: it closes the waiting dialog and shows a
 * done dialog with DirectionType.Redirect, quoting the trace number from myShetabCardBillPayment.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$2 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$2(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        // Line separators put the message, the trace-number label and the number on three lines,
        // e.g. success text, then the label, then the number.
        this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.done), this.outer.owner.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.outer.owner.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.outer.owner.myShetabCardBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
