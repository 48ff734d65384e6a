/*
 * Handles any failure of the data-network call that is not an IOException. It resets response, the
 * waiting dialog, Inproc and the wake lock the same way as the other call-failure handlers, then
 * opens a GPRS alert with the errorLoadingWait text.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class BillConfirm$9$1$3 implements Runnable {
    final BillConfirm$9$1 webCall;

    BillConfirm$9$1$3(final BillConfirm$9$1 webCall) {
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
        this.webCall.worker.billConfirm.OpenAlert(Platform.GPRS, this.webCall.worker.billConfirm.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
