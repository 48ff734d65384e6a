package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$7$10 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$10(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Status "11" in the SMS path shows the timeout text and is the only error that uses
        // DirectionType.LogOut.
        this.this$1.cardAct.MakeDialog(this.this$1.cardAct.getString(R.string.error), this.this$1.cardAct.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
