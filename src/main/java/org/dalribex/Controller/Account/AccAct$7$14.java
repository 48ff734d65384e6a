/*
 * Posted after the wait loop when smsTimeOut is -200 or lower. It closes the waiting dialog if it
 * is showing and passes the SMS error text to OpenAlertCharge.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$7$14 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$14(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.OpenAlertCharge(Platform.SMS, thread.activity.getString(R.string.smsError));
    }
}
