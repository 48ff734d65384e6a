package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Status "07": closes the waiting dialog and shows the smsApplicationError message with
 * DirectionType.NoChange.
 */
class AccAct$4$9 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$9(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error), this$1.owner.getString(R.string.smsApplicationError), DirectionType.NoChange);
    }
}
