package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shown when the decrypted balance carries an error code other than ErrorCode.SUCCESSFUL.
 */
class AccAct$4$3 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$3(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(this$1.owner.myBalance.getErrorCode());
        // When no ErrorCode matches, the generic UnKnownErr text is used. The raw code is appended
        // after the ErrorCode label in both cases.
        if (errorCode != null) {
            this$1.owner.MakeDialog(this$1.owner.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this$1.owner.getString(R.string.ErrorCode) + this$1.owner.myBalance.getErrorCode(), DirectionType.NoChange);
        } else {
            this$1.owner.MakeDialog(this$1.owner.getString(R.string.error), this$1.owner.getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
                    this$1.owner.getString(R.string.ErrorCode) + this$1.owner.myBalance.getErrorCode(), DirectionType.NoChange);
        }
    }
}
