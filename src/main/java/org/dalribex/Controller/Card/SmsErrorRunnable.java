/*
 * Dismisses the owner's waiting dialog and opens the SMS-platform balance alert with the SMS error
 * text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SmsErrorRunnable implements Runnable {


    final CardAct$5 smsThread;

    SmsErrorRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.OpenAlertBalance(Platform.SMS, smsThread.owner.getString(R.string.smsError));
    }
}
