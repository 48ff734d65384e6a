package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$6$11 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$11(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.owner.customWaitingDialog.isShowing()) {
            this.this$1.owner.customWaitingDialog.dismiss();
        }
        // The only charge handler here that passes DirectionType.LogOut instead of NoChange, used
        // with the timeout message.
        this.this$1.owner.MakeDialog(this.this$1.owner.getString(R.string.error), this.this$1.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
