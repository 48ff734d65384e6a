/*
 * Opens a GPRS alert with the gprsServiceNotAccessible text on the UI thread, without closing the
 * waiting dialog or changing response.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class BillConfirm$9$7 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$7(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        this.worker.billConfirm.OpenAlert(Platform.GPRS, this.worker.billConfirm.getString(R.string.gprsServiceNotAccessible));
    }
}
