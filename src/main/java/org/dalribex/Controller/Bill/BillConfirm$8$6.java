/*
 * Runnable that opens the owner's platform alert for SMS with the gprsServiceNotAccessible text.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class BillConfirm$8$6 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$6(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Unlike the sibling runnables it does not dismiss customWaitingDialog first.
        this.outer.owner.OpenAlert(Platform.SMS, this.outer.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
