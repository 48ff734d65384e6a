/*
 * Posted by CardAct$7 when smsTimeOut reaches 0 with no reply. It closes the waiting dialog and
 * calls OpenAlertCharge with Platform.SMS and the smsTimeOut text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$13 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$13(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.OpenAlertCharge(Platform.SMS, this.worker.cardAct.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
