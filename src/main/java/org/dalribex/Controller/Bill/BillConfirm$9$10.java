package org.dalribex.Controller.Bill;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Dismisses the waiting dialog, then shows the dbErr message with DirectionType.NoChange.
 */
class BillConfirm$9$10 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$10(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.this$0.customWaitingDialog.isShowing()) {
            this.this$1.this$0.customWaitingDialog.dismiss();
        }
        this.this$1.this$0.MakeDialog(this.this$1.this$0.getString(R.string.error), this.this$1.this$0.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
