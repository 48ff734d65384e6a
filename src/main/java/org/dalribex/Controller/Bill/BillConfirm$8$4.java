/*
 * Runnable that reports a successful bill payment: it closes the waiting dialog and shows a done
 * dialog with DirectionType.Redirect, quoting myBillPayment's trace number.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$4 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$4(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        // Only the success text is followed by a line separator. The trace number is appended
        // directly after its label on the same line.
        this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.done), this.outer.owner.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.outer.owner.getString(R.string.traceNumber) + this.outer.owner.myBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
