package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Unlike the other handlers, this one leaves the waiting dialog showing.
 */
class BillConfirm$9$7 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$7(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.billConfirm.OpenAlert(Platform.GPRS, this.this$1.billConfirm.getString(R.string.gprsServiceNotAccessible));
    }
}
