package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Shown after the polling loop, and only when smsTimeOut has reached -200 or lower.
 */
class AccAct$4$15 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$15(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.OpenAlertBalance(Platform.SMS, this$1.owner.getString(R.string.smsError));
    }
}
