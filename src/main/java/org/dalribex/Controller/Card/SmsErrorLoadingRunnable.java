/*
 * Reads its screen through smsThread.owner; dismisses the waiting dialog and opens the balance
 * alert for the SMS platform with the SMS error-loading text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorLoadingRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsErrorLoadingRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.OpenAlertBalance(
                Platform.SMS,
                smsThread.owner.getApplicationContext().getString(
                        R.string.SMSErrorLoadingWait));
    }
}
