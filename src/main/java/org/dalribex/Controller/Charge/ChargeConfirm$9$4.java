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
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        // getErrorCode returns null for a code it does not know, and the generic unknown-error
        // text is shown instead.
        ErrorCode errorCode = ErrorCode.getErrorCode(task.this$0.myShetabCardBillCharge.getErrorCode());
        if (errorCode != null) {
            // The description, the error-code label and the raw code are joined with no separator.
            task.this$0.MakeDialog(task.this$0.getString(R.string.error), errorCode.getDesc() + task.this$0.getString(R.string.ErrorCode) + task.this$0.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
            return;
        }
        task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.UnKnownErr) + task.this$0.getString(R.string.ErrorCode) + task.this$0.myShetabCardBillCharge.getErrorCode(), DirectionType.NoChange);
    }
}
