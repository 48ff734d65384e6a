package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shown when the balance received over GPRS carries an error code other than success.
 */
class AccAct$5$4 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$4(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(this$1.activity.myBalance.getErrorCode());
        // When no ErrorCode matches, the generic UnKnownErr text is used. The raw code is appended
        // after the ErrorCode label in both cases.
        if (errorCode != null) {
            this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this$1.activity.getString(R.string.ErrorCode) + this$1.activity.myBalance.getErrorCode(), DirectionType.NoChange);
        } else {
            this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
                    this$1.activity.getString(R.string.ErrorCode) + this$1.activity.myBalance.getErrorCode(), DirectionType.NoChange);
        }

    }
}
