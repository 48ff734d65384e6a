package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Handles an I/O failure on the UI thread. It clears response, closes the waiting dialog, sets
 * Inproc and releases the wake lock before reporting.
 */
class BillConfirm$9$1$2 implements Runnable {
    final BillConfirm$9$1 this$2;

    BillConfirm$9$1$2(final BillConfirm$9$1 this$2) {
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
        this.this$2.this$1.billConfirm.MakeDialog(this.this$2.this$1.billConfirm.getString(R.string.error), this.this$2.this$1.billConfirm.getString(R.string.errorLoadingWait), DirectionType.NoChange);
    }
}
