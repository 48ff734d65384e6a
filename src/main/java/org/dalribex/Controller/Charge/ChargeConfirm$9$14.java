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
        if (task.activity.customWaitingDialog.isShowing()) {
            task.activity.customWaitingDialog.dismiss();
        }
        task.activity.MakeDialog(task.activity.getString(R.string.error), task.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
