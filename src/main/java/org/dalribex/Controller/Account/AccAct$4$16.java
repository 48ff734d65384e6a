/*
 * Runs on the UI thread when the SMS balance worker throws outside its reply handling. It closes
 * the waiting dialog if shown and opens the SMS loading-error alert.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$4$16 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$16(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.OpenAlertBalance(Platform.SMS, worker.owner.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
