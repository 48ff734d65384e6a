/*
 * Closes the waiting dialog if it is still showing, then shows an error dialog with the
 * smsApplicationError text and DirectionType.NoChange, running on the UI thread.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$12 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$12(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), this.worker.billConfirm.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
