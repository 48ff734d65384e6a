package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Handles any other failure the same way as the I/O case. It then reports through OpenAlert for
 * GPRS rather than an error dialog.
 */
class BillConfirm$9$1$3 implements Runnable {
    final BillConfirm$9$1 this$2;

    BillConfirm$9$1$3(final BillConfirm$9$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        BillConfirm.response = null;
        if (this.this$2.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$2.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$2.this$1.billConfirm.Inproc = true;
        if (this.this$2.this$1.wl.isHeld()) {
            this.this$2.this$1.wl.release();
        }
        this.this$2.this$1.billConfirm.OpenAlert(Platform.GPRS, this.this$2.this$1.billConfirm.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
