package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Closes the waiting dialog and opens the GPRS balance alert with the gprsTimeOut text.
 */
class AccAct$5$14 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$14(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        this$1.activity.OpenAlertBalance(Platform.GPRS, this$1.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
