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
        // Result of the myShetabCardBillPayment path. The message has three lines: the success
        // text, the trace-number label, then the trace number.
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.done), this.outer.this$0.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.outer.this$0.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.outer.this$0.myShetabCardBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
