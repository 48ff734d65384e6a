package org.dalribex.Controller.Others;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$4 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$4(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        // The server's code is looked up in ErrorCode. When the lookup returns null, the generic
        // UnKnownErr text is shown, still followed by the raw code.
        ErrorCode errorCode = ErrorCode.getErrorCode(this$1.activity.myOtherCards.getErrorCode());
        if (errorCode != null) {
            this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this$1.activity.getString(R.string.ErrorCode) + this$1.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
        } else {
            this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this$1.activity.getString(R.string.ErrorCode) + this$1.activity.myOtherCards.getErrorCode(), DirectionType.NoChange);
        }
    }
}
