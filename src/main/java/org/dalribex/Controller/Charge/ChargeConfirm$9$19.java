package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$19
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$19(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Shows ChargeExpError with Redirect after closing the waiting dialog. This is the same
        // behaviour as the $9$16 handler.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.MakeDialog(task.this$0.getString(R.string.error), task.this$0.getString(R.string.ChargeExpError), DirectionType.Redirect);
    }
}
