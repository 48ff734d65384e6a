package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shown when the TLS handshake with the server fails. This handler does not dismiss the waiting
 * dialog itself.
 */
class BillConfirm$9$1$1 implements Runnable {
    final BillConfirm$9$1 this$2;

    BillConfirm$9$1$1(final BillConfirm$9$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        this.this$2.this$1.billConfirm.MakeDialog(this.this$2.this$1.billConfirm.getString(R.string.error), this.this$2.this$1.billConfirm.getString(R.string.sslError), DirectionType.NoChange);
    }
}
