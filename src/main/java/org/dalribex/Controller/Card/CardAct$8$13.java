package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$8$13 implements Runnable {
    final CardAct$8 this$1;

    CardAct$8$13(CardAct$8 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Closes the waiting dialog first, then shows the unknown-error dialog with direction
        // NoChange.
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.error), this.this$1.activity.getString(R.string.unKnownError), DirectionType.NoChange);
    }
}
