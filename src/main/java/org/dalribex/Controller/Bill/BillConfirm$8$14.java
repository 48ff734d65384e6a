package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class BillConfirm$8$14 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$14(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The same unKnownError text as the next two handlers, but this one passes NoChange
        // instead of Redirect.
        if (this.outer.billConfirm.customWaitingDialog.isShowing()) {
            this.outer.billConfirm.customWaitingDialog.dismiss();
        }
        this.outer.billConfirm.MakeDialog(this.outer.billConfirm.getString(R.string.error), this.outer.billConfirm.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
