package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of TimeOutRunnable. Like it, this passes DirectionType.LogOut instead of
 * NoChange.
 */
class SmsTimeOutDescRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsTimeOutDescRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.this$0.customWaitingDialog.isShowing())
            smsThread.this$0.customWaitingDialog.dismiss();
        smsThread.this$0.MakeDialog(smsThread.this$0.getString(R.string.error),
                smsThread.this$0.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
