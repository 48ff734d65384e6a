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
        if (this.outer.billConfirm.customWaitingDialog.isShowing()) {
            this.outer.billConfirm.customWaitingDialog.dismiss();
        }
        // This works like the card-payment error handler, except that it reads myBillPayment. A
        // null lookup falls back to UnKnownErr.
        ErrorCode errCode = ErrorCode.getErrorCode(this.outer.billConfirm.myBillPayment.getErrorCode());
        if (errCode != null) {
            // Both known and unknown codes use NoChange on this path.
            this.outer.billConfirm.MakeDialog(this.outer.billConfirm.getString(R.string.error), errCode.getDesc() + this.outer.billConfirm.getString(R.string.ErrorCode) + this.outer.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        } else {
            this.outer.billConfirm.MakeDialog(this.outer.billConfirm.getString(R.string.error), this.outer.billConfirm.getString(R.string.UnKnownErr) + this.outer.billConfirm.getString(R.string.ErrorCode) + this.outer.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
