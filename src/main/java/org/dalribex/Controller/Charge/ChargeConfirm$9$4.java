/*
 * Shows an error dialog with DirectionType.NoChange for the error code held in
 * myShetabCardBillCharge. The text starts with the description of the matching ErrorCode, or with
 * the generic UnKnownErr text, and is followed by the ErrorCode label and the raw code.
 */
package org.dalribex.Controller.Charge;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$4
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$4(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(task.owner.myShetabCardBillCharge.getErrorCode());
        // A null lookup selects the generic text. The raw code is appended in both cases, so a
        // code with no ErrorCode entry still appears in the message.
        if (errorCode != null) {
            task.owner.MakeDialog(task.owner.getString(R.string.error), errorCode.getDesc() + task.owner.getString(R.string.ErrorCode) + task.owner.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
            return;
        }
        task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.UnKnownErr) + task.owner.getString(R.string.ErrorCode) + task.owner.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
    }
}
