package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Statuses "04" and "06": closes the waiting dialog and shows the InvalidParameter message.
 */
class AccAct$4$8 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$8(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error), this$1.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
