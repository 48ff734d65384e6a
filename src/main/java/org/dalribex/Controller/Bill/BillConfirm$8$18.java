/*
 * Runnable that reports an unknown error: it closes the owner's waiting dialog and shows the
 * unKnownError text with DirectionType.Redirect.
 */
package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$18 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$18(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The isShowing check means dismiss is called only when the dialog is still open.
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        this.outer.owner.MakeDialog(this.outer.owner.getString(R.string.error), this.outer.owner.getString(R.string.unKnownError), DirectionType.Redirect);
    }
}
