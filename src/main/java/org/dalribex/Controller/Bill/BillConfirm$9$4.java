/*
 * Reports a failed myShetabCardBillPayment result on the UI thread. ErrorCode.getErrorCode looks
 * up the raw code. When a match exists, the message is that code's description followed by the
 * ErrorCode label and the raw code, shown with Redirect.
 */
package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$4 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$4(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        final ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.billConfirm.myShetabCardBillPayment.getErrorCode());
        // A null lookup means the code is not in ErrorCode, so the generic UnKnownErr text is used
        // with NoChange instead of Redirect.
        if (errorCode != null) {
            this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), errorCode.getDesc() + this.worker.billConfirm.getString(R.string.ErrorCode) + this.worker.billConfirm.myShetabCardBillPayment.getErrorCode(), DirectionType.Redirect);
        }
        else {
            this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), this.worker.billConfirm.getString(R.string.UnKnownErr) + this.worker.billConfirm.getString(R.string.ErrorCode) + this.worker.billConfirm.myShetabCardBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
