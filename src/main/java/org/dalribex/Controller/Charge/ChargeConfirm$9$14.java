package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$14
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$14(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only this handler passes LogOut. The timeout description is shown after the waiting
        // dialog is closed.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
