/*
 * Shows an error dialog when the decoded SMS balance reply carries a non-success error code. The
 * text is the code's description if ErrorCode knows it, otherwise a generic unknown-error text. A
 * new line with the error-code label and the raw code follows in both cases.
 */
package org.dalribex.Controller.Account;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$4$3 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$3(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(worker.owner.myBalance.getErrorCode());
        // A null lookup result falls to the generic text; both branches pass
        // DirectionType.NoChange.
        if (errorCode != null) {
            worker.owner.MakeDialog(worker.owner.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + worker.owner.getString(R.string.ErrorCode) + worker.owner.myBalance.getErrorCode(), DirectionType.NoChange);
        } else {
            worker.owner.MakeDialog(worker.owner.getString(R.string.error), worker.owner.getString(R.string.UnKnownErr) + System.getProperty("line.separator") +
                    worker.owner.getString(R.string.ErrorCode) + worker.owner.myBalance.getErrorCode(), DirectionType.NoChange);
        }
    }
}
