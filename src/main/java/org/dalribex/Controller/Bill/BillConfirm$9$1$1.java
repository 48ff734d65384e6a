package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shown when the TLS handshake with the server fails. This handler does not dismiss the waiting
 * dialog itself.
 */
class BillConfirm$9$1$1 implements Runnable {
    final BillConfirm$9$1 webCall;

    BillConfirm$9$1$1(final BillConfirm$9$1 webCall) {
        this.webCall = webCall;
    }

    @Override
    public void run() {
        this.webCall.worker.billConfirm.MakeDialog(this.webCall.worker.billConfirm.getString(R.string.error), this.webCall.worker.billConfirm.getString(R.string.sslError), DirectionType.NoChange);
    }
}
