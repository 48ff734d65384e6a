package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Success dialog for the account or card payment. The trace number comes from myBillPayment, which
 * must already be set.
 */
class BillConfirm$9$5 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$5(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.customWaitingDialog.isShowing()) {
            this.this$1.this$0.customWaitingDialog.dismiss();
        }
        this.this$1.this$0.MakeDialog(this.this$1.this$0.getString(R.string.done), this.this$1.this$0.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.this$1.this$0.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.this$1.this$0.myBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
