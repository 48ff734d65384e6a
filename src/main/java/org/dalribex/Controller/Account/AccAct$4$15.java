/*
 * Runs on the UI thread after the SMS balance loop ends with a countdown of -200 or lower. It
 * closes the waiting dialog if open and shows the SMS error alert.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$4$15 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$15(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.OpenAlertBalance(Platform.SMS, worker.owner.getString(R.string.smsError));
    }
}
