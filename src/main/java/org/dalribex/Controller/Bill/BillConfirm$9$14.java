/*
 * On the UI thread, closes the waiting dialog if it is showing and then shows the timeOutDesc
 * error dialog. Unlike the other error handlers here, it passes DirectionType.LogOut.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$14 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$14(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), this.worker.billConfirm.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
