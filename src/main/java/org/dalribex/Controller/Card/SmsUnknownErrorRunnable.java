package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * SMS-flow variant of UnknownErrorRunnable. Shows the unKnownError text with NoChange direction.
 */
class SmsUnknownErrorRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsUnknownErrorRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.this$0.customWaitingDialog.isShowing())
            smsThread.this$0.customWaitingDialog.dismiss();
        smsThread.this$0.MakeDialog(smsThread.this$0.getString(R.string.error),
                smsThread.this$0.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
