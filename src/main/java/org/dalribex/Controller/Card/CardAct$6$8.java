package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$6$8 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$8(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.owner.customWaitingDialog.isShowing()) {
            this.this$1.owner.customWaitingDialog.dismiss();
        }
        // Closes the wait dialog if showing, then reports invalid parameters with
        // DirectionType.NoChange.
        this.this$1.owner.MakeDialog(this.this$1.owner.getString(R.string.error), this.this$1.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
