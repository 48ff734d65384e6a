package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$7$10 implements Runnable {
    final AccAct$7 this$1;

    AccAct$7$10(final AccAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // The isShowing guard skips dismiss when the waiting dialog is already closed. This
        // message passes DirectionType.LogOut.
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
