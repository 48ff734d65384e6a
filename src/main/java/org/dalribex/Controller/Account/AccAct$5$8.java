package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$8 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$8(AccAct$5 task) {
        this.this$1 = task;
    }

    @Override
    public void run() {
        // Status "05" lands here. The isShowing guard matters because the poller's finally block
        // may already have closed the waiting dialog.
        if(this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }

        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
