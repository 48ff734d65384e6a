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
        // Result of the myBillPayment path. Here the trace number follows its label on the same
        // line, with no separator.
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.done), this.outer.this$0.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.outer.this$0.getString(R.string.traceNumber) + this.outer.this$0.myBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
