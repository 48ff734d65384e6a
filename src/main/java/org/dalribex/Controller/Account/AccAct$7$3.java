/*
 * Handles status 03 on the UI thread by calling OpenAlertCharge for SMS with the
 * GPRS-not-accessible text. It does not itself dismiss the waiting dialog.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$7$3 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$3(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        thread.activity.OpenAlertCharge(Platform.SMS, thread.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
