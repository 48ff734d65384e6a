package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$9$18
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$18(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reports that the network is not activated through OpenAlert for GPRS, after closing the
        // waiting dialog.
        if (task.this$0.customWaitingDialog.isShowing()) {
            task.this$0.customWaitingDialog.dismiss();
        }
        task.this$0.OpenAlert(Platform.GPRS, task.this$0.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
