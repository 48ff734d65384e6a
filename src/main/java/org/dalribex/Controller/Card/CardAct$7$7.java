package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$7$7 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$7(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Statuses "06" and "04" share this invalid-parameter dialog with direction NoChange.
        this.this$1.cardAct.MakeDialog(this.this$1.cardAct.getString(R.string.error), this.this$1.cardAct.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
