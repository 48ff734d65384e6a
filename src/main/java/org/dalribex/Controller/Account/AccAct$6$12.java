package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$6$12 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$12(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Status "09" lands here. Any other unlisted status throws in AccAct$6 and ends in
        // AccAct$6$15.
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
