package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$9$17
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$17(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reports a GPRS timeout through OpenAlert rather than MakeDialog, after closing the
        // waiting dialog.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.OpenAlert(Platform.GPRS, task.this$0.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
