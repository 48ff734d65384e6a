package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$4 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$4(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "03" lands here. Closing the waiting dialog is left to the poller's finally
        // block.
        this.this$1.activity.OpenAlertCharge(Platform.GPRS, this.this$1.activity.getString(R.string.gprsServiceNotAccessible));
    }
}
