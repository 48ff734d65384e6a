/*
 * Shows the server's error code from myOtherCards. ErrorCode.getErrorCode looks the code up: a
 * match shows its description, and a null result shows the UnKnownErr text instead.
 */
package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$4 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$4(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        ErrorCode errorCode = ErrorCode.getErrorCode(worker.activity.myOtherCards.getErrorCode());
        if (errorCode != null) {
            // Both branches append a line break, the ErrorCode label and the raw code, so the code
            // is shown even when it has no description.
            worker.activity.MakeDialog(worker.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + worker.activity.getString(R.string.ErrorCode) + worker.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
        } else {
            worker.activity.MakeDialog(worker.activity.getString(R.string.error), worker.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + worker.activity.getString(R.string.ErrorCode) + worker.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
        }
    }
}
