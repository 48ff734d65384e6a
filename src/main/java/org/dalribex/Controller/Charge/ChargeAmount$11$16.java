/*
 * Runs on the UI thread when ChargeAmount$11 throws outside its reply handling. It hides the
 * waiting dialog if it is showing, then shows the TransExpError dialog with
 * DirectionType.Redirect.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$11$16 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$16(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        if(waiter.chargeAmount.customWaitingDialog.isShowing())
            waiter.chargeAmount.customWaitingDialog.dismiss();

        waiter.chargeAmount.MakeDialog(waiter.chargeAmount.getString(R.string.error)
                ,waiter.chargeAmount.getString(R.string.TransExpError),DirectionType.Redirect);
    }
}
