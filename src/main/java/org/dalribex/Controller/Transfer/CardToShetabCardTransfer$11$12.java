package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$11$12 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$12(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // Unlike the other error handlers here, this one passes DirectionType.LogOut along with
        // the time-out message.
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                this$1.owner.getString(R.string.timeOutDesc), DirectionType.LogOut);
    }
}
