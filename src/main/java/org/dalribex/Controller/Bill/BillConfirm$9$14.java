package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * The only handler here that uses DirectionType.LogOut. It pairs that with the timeOutDesc
 * message.
 */
class BillConfirm$9$14 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$14(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.MakeDialog(this.this$1.billConfirm.getString(R.string.error), this.this$1.billConfirm.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
