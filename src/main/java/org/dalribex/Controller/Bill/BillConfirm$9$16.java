package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shows unKnownError with DirectionType.Redirect after closing the waiting dialog. It matches
 * $9$19 exactly.
 */
class BillConfirm$9$16 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$16(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), this.this$1.billConfirm.getString(R.string.unKnownError), DirectionType.Redirect);
    }
}
