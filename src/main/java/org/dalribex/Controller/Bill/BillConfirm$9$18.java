package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then raises the GPRS alert with the netWorkNotActivated message.
 */
class BillConfirm$9$18 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$18(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.OpenAlert(Platform.GPRS, this.this$1.billConfirm.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
