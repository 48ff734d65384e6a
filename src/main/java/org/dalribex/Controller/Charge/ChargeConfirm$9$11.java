package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$11
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$11(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Closes the waiting dialog before reporting an invalid parameter. NoChange is passed, as
        // with most errors here.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
