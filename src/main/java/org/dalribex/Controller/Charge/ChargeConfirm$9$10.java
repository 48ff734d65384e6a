package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$10
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$10(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The waiting dialog is closed first so it does not stay open behind the database error.
        // NoChange is passed.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
