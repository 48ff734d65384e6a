package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$6$10 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$10(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Posted for status "08". The isShowing guard matters because the poller's finally block
        // may already have closed the dialog.
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
