/*
 * Runnable that closes the waiting dialog and then, instead of an error dialog, opens the owner's
 * platform alert for SMS with the smsError text.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class BillConfirm$8$17 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$17(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The dialog is dismissed first so it is closed before the alert opens.
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        this.outer.owner.OpenAlert(Platform.SMS, this.outer.owner.getString(R.string.smsError));
    }
}
