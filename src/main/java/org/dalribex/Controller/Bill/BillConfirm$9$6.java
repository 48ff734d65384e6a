package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$6 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$6(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        // Unlike $9$4, both known and unknown codes use DirectionType.NoChange. The message is the
        // description or UnKnownErr, then the label and raw code.
        final ErrorCode errorCode = ErrorCode.getErrorCode(this.this$1.billConfirm.myBillPayment.getErrorCode());
        if (errorCode != null) {
            this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), errorCode.getDesc() + this.this$1.billConfirm.getString(R.string.ErrorCode) + this.this$1.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
        else {
            this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), this.this$1.billConfirm.getString(R.string.UnKnownErr) + this.this$1.billConfirm.getString(R.string.ErrorCode) + this.this$1.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
