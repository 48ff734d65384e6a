/*
 * Runnable that reports a failed bill payment using myBillPayment's error code. It closes the
 * waiting dialog and shows an error dialog whose text depends on whether ErrorCode knows the code.
 * Both branches use DirectionType.NoChange.
 */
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
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        // getErrorCode returns null for a code it has no entry for, and that null selects the
        // generic branch below.
        ErrorCode errCode = ErrorCode.getErrorCode(this.outer.owner.myBillPayment.getErrorCode());
        if (errCode != null) {
            // For a known code the message is its description, then the ErrorCode label, then the
            // raw code.
            this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.error), errCode.getDesc() + this.outer.owner.getString(R.string.ErrorCode) + this.outer.owner.myBillPayment.getErrorCode(), DirectionType.NoChange);
        } else {
            // For an unknown code the UnKnownErr text replaces the description, and the raw code
            // still follows the label.
            this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.error), this.outer.owner.getString(R.string.UnKnownErr) + this.outer.owner.getString(R.string.ErrorCode) + this.outer.owner.myBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
