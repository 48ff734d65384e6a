/*
 * Runs on the UI thread for ChargeRequestThread. It hides the waiting dialog if it is showing and
 * shows the smsApplicationError dialog with DirectionType.NoChange.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$12$10 implements Runnable {
    final ChargeRequestThread poller;

    ChargeAmount$12$10(ChargeRequestThread poller) {
        this.poller = poller;
    }

    public void run() {
        if(poller.chargeAmount.customWaitingDialog.isShowing())
            poller.chargeAmount.customWaitingDialog.dismiss();

        poller.chargeAmount.MakeDialog(poller.chargeAmount.getString(R.string.error),
                poller.chargeAmount.getString(R.string.smsApplicationError),DirectionType.NoChange);
    }
}
