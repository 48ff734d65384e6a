package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Status "05": closes the waiting dialog and shows the dbErr message with DirectionType.NoChange.
 */
class AccAct$4$7 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$7(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error), this$1.owner.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
