/*
 * Runs on the UI thread when a decoded reply's error code is not SUCCESSFUL. It hides the waiting
 * dialog and shows an error dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Charge;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$11$3 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$3(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        if(waiter.chargeAmount.customWaitingDialog.isShowing())
            waiter.chargeAmount.customWaitingDialog.dismiss();

        // When getErrorCode finds no match and returns null, the generic UnKnownErr text takes the
        // place of the code's description. In both cases the ErrorCode label and the raw numeric
        // code are appended to the message.
        ErrorCode errorCode = ErrorCode.getErrorCode(waiter.chargeAmount.errorCode);

        if(errorCode != null)
            waiter.chargeAmount.MakeDialog(waiter.chargeAmount.getString(R.string.error)
                    , errorCode.getDesc()+ waiter.chargeAmount
                            .getString(R.string.ErrorCode)+
                            String.valueOf(waiter.chargeAmount.errorCode)
                    , DirectionType.NoChange);
        else
            waiter.chargeAmount.MakeDialog(waiter.chargeAmount.getString(R.string.error)
                    , waiter.chargeAmount.getString(R.string.UnKnownErr)+ waiter.chargeAmount
                            .getString(R.string.ErrorCode)+
                            String.valueOf(waiter.chargeAmount.errorCode)
                    , DirectionType.NoChange);

    }
}
