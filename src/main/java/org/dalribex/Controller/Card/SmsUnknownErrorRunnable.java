/*
 * Dismisses the owner's waiting dialog and shows the unknown-error text in an error dialog with
 * NoChange, matching UnknownErrorRunnable in the GPRS flow.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SmsUnknownErrorRunnable implements Runnable {

    final CardAct$5 smsThread;

    SmsUnknownErrorRunnable(CardAct$5 smsThread) {
        this.smsThread = smsThread;
    }

    @Override
    public void run() {
        if (smsThread.owner.customWaitingDialog.isShowing())
            smsThread.owner.customWaitingDialog.dismiss();
        smsThread.owner.MakeDialog(smsThread.owner.getString(R.string.error),
                smsThread.owner.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
