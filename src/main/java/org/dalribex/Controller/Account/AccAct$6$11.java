package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$6$11 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$11(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Among the charge-flow MakeDialog errors, only status "11" passes DirectionType.LogOut;
        // the rest pass NoChange.
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
