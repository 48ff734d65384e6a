package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then shows the InvalidParameter message with
 * DirectionType.NoChange.
 */
class BillConfirm$9$11 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$11(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), this.this$1.billConfirm.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
