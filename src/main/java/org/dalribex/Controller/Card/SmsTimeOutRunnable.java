/*
 * Dismisses the owner's waiting dialog and opens the SMS-platform balance alert with the SMS
 * timeout text; unlike SmsTimeOutDescRunnable it passes no direction.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsTimeOutRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsTimeOutRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.OpenAlertBalance(
                Platform.SMS,
                smsThread.owner.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
