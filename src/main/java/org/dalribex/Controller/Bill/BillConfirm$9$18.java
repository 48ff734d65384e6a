/*
 * Closes the waiting dialog if it is showing, then opens a GPRS alert with the netWorkNotActivated
 * text, running on the UI thread.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class BillConfirm$9$18 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$18(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.OpenAlert(Platform.GPRS, this.worker.billConfirm.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
