/*
 * Reports a failed myBillPayment result on the UI thread. ErrorCode.getErrorCode maps the raw code
 * to its description when it can, and the message ends with the ErrorCode label and the raw code.
 */
package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$6 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$6(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        final ErrorCode errorCode = ErrorCode.getErrorCode(this.worker.billConfirm.myBillPayment.getErrorCode());
        // Both branches pass NoChange. Only the text differs: the matched description when the
        // code is known, and the generic UnKnownErr text when the lookup returns null.
        if (errorCode != null) {
            this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), errorCode.getDesc() + this.worker.billConfirm.getString(R.string.ErrorCode) + this.worker.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
        else {
            this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), this.worker.billConfirm.getString(R.string.UnKnownErr) + this.worker.billConfirm.getString(R.string.ErrorCode) + this.worker.billConfirm.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
