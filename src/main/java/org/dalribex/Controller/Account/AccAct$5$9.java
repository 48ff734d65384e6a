package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class AccAct$5$9 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$9(AccAct$5 task) {
        this.this$1 = task;
    }

    @Override
    public void run() {
        if(this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }

        // Statuses "06" and "04" both arrive here and share the same invalid-parameter message.
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
