/*
 * Runs on the UI thread for reply status "03" and opens an SMS-platform alert with the
 * gprsServiceNotAccessible message.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeAmount$11$4 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$4(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        waiter.chargeAmount.OpenAlert(Platform.SMS,waiter.chargeAmount.getString(R.string.gprsServiceNotAccessible));
    }
}
