/*
 * Runnable that reports a failed card bill payment using the error code in
 * myShetabCardBillPayment. It closes the waiting dialog and then shows one of two error dialogs,
 * depending on whether ErrorCode recognises the code.
 */
package org.dalribex.Controller.Bill;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$3 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$3(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        // getErrorCode returns null for a code it has no entry for, and that null selects the
        // generic branch below.
        ErrorCode errCode = ErrorCode.getErrorCode(this.outer.owner.myShetabCardBillPayment.getErrorCode());
        if (errCode != null) {
            // For a known code the text is its description, then the ErrorCode label, then the raw
            // code, with DirectionType.Redirect.
            this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.error), errCode.getDesc() + this.outer.owner.getString(R.string.ErrorCode) + this.outer.owner.myShetabCardBillPayment.getErrorCode(), DirectionType.Redirect);
        } else {
            // For an unknown code the generic UnKnownErr text replaces the description and the
            // direction is NoChange, so the user stays where they are.
            this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.error), this.outer.owner.getString(R.string.UnKnownErr) + this.outer.owner.getString(R.string.ErrorCode) + this.outer.owner.myShetabCardBillPayment.getErrorCode(), DirectionType.NoChange);
        }
    }
}
