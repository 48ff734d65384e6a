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
        if (task.activity.customWaitingDialog.isShowing()) {
            task.activity.customWaitingDialog.dismiss();
        }
        // getErrorCode returns null for a code it does not know, and the generic unknown-error
        // text is shown instead.
        ErrorCode errorCode = ErrorCode.getErrorCode(task.activity.myShetabCardBillCharge.getErrorCode());
        if (errorCode != null) {
            // The description, the error-code label and the raw code are joined with no separator.
            task.activity.MakeDialog(task.activity.getString(R.string.error), errorCode.getDesc() + task.activity.getString(R.string.ErrorCode) + task.activity.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
            return;
        }
        task.activity.MakeDialog(task.activity.getString(R.string.error), task.activity.getString(R.string.UnKnownErr) + task.activity.getString(R.string.ErrorCode) + task.activity.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
    }
}
