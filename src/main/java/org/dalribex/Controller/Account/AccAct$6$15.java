package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$15 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$15(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // This is the catch-all for AccAct$6: parse failures and unlisted statuses come here, with
        // the same text AccAct$6$1$1 shows.
        this.this$1.activity.OpenAlertCharge(Platform.GPRS, this.this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
