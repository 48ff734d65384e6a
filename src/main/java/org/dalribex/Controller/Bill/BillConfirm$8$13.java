package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$13 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$13(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The waiting dialog is closed only if it is open. The timeout error is the only error
        // here that uses LogOut.
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.error), this.outer.this$0.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
