package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$7$6 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$6(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Status "05" closes the waiting dialog first, so the database-error dialog never stacks
        // on it.
        this.this$1.cardAct.MakeDialog(this.this$1.cardAct.getString(R.string.error), this.this$1.cardAct.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
