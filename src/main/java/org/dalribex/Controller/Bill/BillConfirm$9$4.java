package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$4 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$4(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        // A known code shows its description and redirects. An unknown code shows UnKnownErr and
        // uses NoChange. Both append the ErrorCode label and the raw code.
        final ErrorCode errorCode = ErrorCode.getErrorCode(this.this$1.billConfirm.myShetabCardBillPayment.getErrorCode());
        if (errorCode != null) {
            this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), errorCode.getDesc() + this.this$1.billConfirm.getString(R.string.ErrorCode) + this.this$1.billConfirm.myShetabCardBillPayment.getErrorCode(), DirectionType.Redirect);
        }
        else {
            this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), this.this$1.billConfirm.getString(R.string.UnKnownErr) + this.this$1.billConfirm.getString(R.string.ErrorCode) + this.this$1.billConfirm.myShetabCardBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
