package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Shown when the TLS handshake with the server fails. Like the other failure handlers, it clears
 * response, closes the waiting dialog, sets Inproc and releases the wake lock first.
 */
class BillConfirm$9$1$1 implements Runnable {
    final BillConfirm$9$1 webCall;

    BillConfirm$9$1$1(final BillConfirm$9$1 webCall) {
        this.webCall = webCall;
    }

    @Override
    public void run() {
        BillConfirm.response = null;
        if (this.webCall.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.webCall.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.webCall.worker.billConfirm.Inproc = true;
        if (this.webCall.worker.wl.isHeld()) {
            this.webCall.worker.wl.release();
        }
        this.webCall.worker.billConfirm.MakeDialog(this.webCall.worker.billConfirm.getString(R.string.error), this.webCall.worker.billConfirm.getString(R.string.sslError), DirectionType.NoChange);
    }
}
