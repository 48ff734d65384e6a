package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Runs when an exception escapes the SMS send or the polling loop. The message comes from the
 * application context.
 */
class AccAct$4$16 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$16(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.OpenAlertBalance(Platform.SMS, this$1.owner.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
