package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

/**
 * Closes the waiting dialog and shows the serviceStopTemporarily message with
 * DirectionType.NoChange.
 */
class AccAct$5$11 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$11(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
