package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of ServiceStoppedRunnable, with the same text and NoChange direction, posted
 * for CardAct$5.
 */
class SmsServiceStoppedRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsServiceStoppedRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {

        if (smsThread.this$0.customWaitingDialog.isShowing())
            smsThread.this$0.customWaitingDialog.dismiss();
        smsThread.this$0.MakeDialog(smsThread.this$0.getString(R.string.error),
                smsThread.this$0.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
