package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$10$9 implements Runnable {
    final CardToShetabCardTransfer$10 this$1;

    CardToShetabCardTransfer$10$9(CardToShetabCardTransfer$10 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // Shared by status "06" and "04" replies: both show the invalid-parameter error with
        // DirectionType.NoChange.
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                this$1.owner.getString(R.string.InvalidParameter), DirectionType.NoChange);
    }
}
