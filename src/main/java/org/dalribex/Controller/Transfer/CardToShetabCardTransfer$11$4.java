package org.dalribex.Controller.Transfer;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shows the server's error for myCard when its error code is not the success code; runs on the UI
 * thread.
 */
class CardToShetabCardTransfer$11$4 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$4(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // getErrorCode can give null for a code it does not map, so the else branch shows a
        // generic message followed by the raw code.
        ErrorCode errCode = ErrorCode.getErrorCode(this$1.owner.myCard.getErrorCode().intValue());
        if (errCode != null) {
            this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                    errCode.getDesc() + System.getProperty("line.separator")
                            + this$1.owner.getString(R.string.ErrorCode) + this$1.owner.myCard.getErrorCode(),
                    DirectionType.NoChange);
        } else {
            this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                    this$1.owner.getString(R.string.UnKnownErr) + new StringBuilder(
                            String.valueOf(System.getProperty("line.separator")))
                            .toString() + this$1.owner.getString(R.string.ErrorCode) + this$1.owner.myCard.getErrorCode(),
                    DirectionType.NoChange);
        }
    }
}
