/*
 * Posted by the outer catch of CardAct$7 for failures outside reply handling, such as building or
 * sending the SMS or an interrupted sleep. It shows the same SMSErrorLoadingWait alert as
 * CardAct$7$12.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

// call when exception occur
class CardAct$7$15 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$15(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.OpenAlertCharge(Platform.SMS, this.worker.cardAct.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
