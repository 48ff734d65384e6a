package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$8 implements Runnable {
    final CardToShetabCardTransfer$10 this$1;

    CardToShetabCardTransfer$10$8(CardToShetabCardTransfer$10 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // Status "05" reply: closes the waiting dialog and reports a database error with
        // DirectionType.NoChange.
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                this$1.owner.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
