/*
 * Runs on the UI thread for reply status "05". It hides the waiting dialog if it is showing and
 * shows an error dialog with the dbErr text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$11$7 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$7(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        if(waiter.chargeAmount.customWaitingDialog.isShowing())
            waiter.chargeAmount.customWaitingDialog.dismiss();
        waiter.chargeAmount.MakeDialog(waiter.chargeAmount.getString(R.string.error)
                , waiter.chargeAmount.getString(R.string.dbErr)
                    ,DirectionType.NoChange);
    }
}
