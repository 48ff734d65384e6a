/*
 * Posted when the worker's run throws outside the per-response handler, for example from
 * sendTextSMS. It closes the waiting dialog if it is showing and calls OpenAlertCharge with the
 * loading-wait error text.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$7$15 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$15(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.OpenAlertCharge(Platform.SMS, thread.activity.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
