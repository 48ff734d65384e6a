package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$13 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$13(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Posted once, when the countdown in AccAct$6 reaches zero without any response.
        this.this$1.activity.OpenAlertCharge(Platform.GPRS, this.this$1.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
