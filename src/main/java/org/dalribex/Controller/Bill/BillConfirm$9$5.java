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
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.done), this.this$1.billConfirm.getString(R.string.billDescSuccess) + System.getProperty("line.separator") + this.this$1.billConfirm.getString(R.string.traceNumber) + System.getProperty("line.separator") + this.this$1.billConfirm.myBillPayment.getTraceNumber(), DirectionType.Redirect);
    }
}
