/*
 * UI-thread handler of a CardAct$8 worker. It closes the waiting dialog and calls
 * OpenAlertCardAccountsView with Platform.GPRS and the gprsTimeOut text.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$8$14 implements Runnable {
    final CardAct$8 worker;

    CardAct$8$14(CardAct$8 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.OpenAlertCardAccountsView(Platform.GPRS, this.worker.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
