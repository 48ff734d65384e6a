package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then shows the smsError text through OpenAlertBalance with
 * Platform.SMS.
 */
class SmsErrorRunnable implements Runnable {


    final CardAct$5 smsThread;

    SmsErrorRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.this$0.customWaitingDialog.isShowing())
            smsThread.this$0.customWaitingDialog.dismiss();
        smsThread.this$0.OpenAlertBalance(Platform.SMS, smsThread.this$0.getString(R.string.smsError));
    }
}
