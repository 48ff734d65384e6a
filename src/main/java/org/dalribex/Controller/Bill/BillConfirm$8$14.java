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
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        this.outer.this$0.MakeDialog(this.outer.this$0.getString(R.string.error), this.outer.this$0.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
