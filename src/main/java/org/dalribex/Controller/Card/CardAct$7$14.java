/*
 * Posted after the polling loop of CardAct$7 when smsTimeOut ends at -200 or lower. It closes the
 * dialog and calls OpenAlertCharge with the smsError text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$14 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$14(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.OpenAlertCharge(Platform.SMS, this.worker.cardAct.getString(R.string.smsError));
    }
}
