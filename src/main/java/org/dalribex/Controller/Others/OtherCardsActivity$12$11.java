package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$11 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$11(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    /**
     * Dismisses the waiting dialog, then shows serviceStopTemporarily with DirectionType.NoChange.
     */
    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
