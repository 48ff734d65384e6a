package org.dalribex.Controller.Others;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherCardsActivity$12$12 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$12(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        // Unlike the other error dialogs, this one passes DirectionType.LogOut together with the
        // timeOutDesc message.
        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
