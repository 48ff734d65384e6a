/*
 * Shows an error dialog when the GPRS balance reply carries a non-success error code. The text is
 * the code's description if ErrorCode knows it, otherwise a generic unknown-error text. A new line
 * with the error-code label and the raw code follows in both cases.
 */
package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$4 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$4(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(worker.activity.myBalance.getErrorCode());
        // A null lookup result falls to the generic text; both branches pass
        // DirectionType.NoChange.
        if (errorCode != null) {
            worker.activity.MakeDialog(worker.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + worker.activity.getString(R.string.ErrorCode) + worker.activity.myBalance.getErrorCode(), DirectionType.NoChange);
        } else {
            worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
                    worker.activity.getString(R.string.ErrorCode) + worker.activity.myBalance.getErrorCode(), DirectionType.NoChange);
        }

    }
}
