/*
 * Dismisses the owner's waiting dialog and shows the timeout text in an error dialog with
 * DirectionType.LogOut, the same text and direction TimeOutRunnable uses for the GPRS flow.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsTimeOutDescRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsTimeOutDescRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.MakeDialog(smsThread.owner.getString(R.string.error),
                smsThread.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
