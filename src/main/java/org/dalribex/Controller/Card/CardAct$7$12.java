/*
 * Posted by CardAct$7 when handling a reply throws, such as a failed ConvertToSMSMode or an
 * unrecognised status. It closes the dialog and calls OpenAlertCharge with Platform.SMS and
 * SMSErrorLoadingWait.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$12 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$12(CardAct$7 worker) {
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
