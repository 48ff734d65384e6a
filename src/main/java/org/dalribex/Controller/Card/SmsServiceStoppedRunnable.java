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

        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.MakeDialog(smsThread.owner.getString(R.string.error),
                smsThread.owner.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
