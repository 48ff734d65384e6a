package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$5 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$5(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        // This works like the card-payment error handler, except that it reads myBillPayment. A
        // null lookup falls back to UnKnownErr.
        ErrorCode errCode = ErrorCode.getErrorCode(this.outer.this$0.myBillPayment.getErrorCode());
        if (errCode != null) {
            // Both known and unknown codes use NoChange on this path.
            this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.error), errCode.getDesc() + this.outer.this$0.getString(R.string.ErrorCode) + this.outer.this$0.myBillPayment.getErrorCode(), DirectionType.NoChange);
        } else {
            this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.error), this.outer.this$0.getString(R.string.UnKnownErr) + this.outer.this$0.getString(R.string.ErrorCode) + this.outer.this$0.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
