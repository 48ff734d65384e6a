/*
 * On the UI thread, closes any showing waiting dialog and then shows an error dialog with the
 * serviceStopTemporarily text, using DirectionType.NoChange so the direction stays unchanged.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$9$13 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$13(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.MakeDialog(this.worker.billConfirm.getString(R.string.error), this.worker.billConfirm.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
