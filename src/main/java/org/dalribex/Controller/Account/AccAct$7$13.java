/*
 * Posted to the UI thread when the countdown reaches exactly zero with no response. It closes the
 * waiting dialog if it is showing and calls OpenAlertCharge for SMS with the timeout text.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$7$13 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$13(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.OpenAlertCharge(Platform.SMS, thread.activity.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
