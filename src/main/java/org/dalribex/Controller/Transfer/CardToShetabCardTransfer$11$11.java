package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardToShetabCardTransfer$11$11 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$11(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // Closes the waiting dialog and reports that the service is temporarily stopped, with
        // DirectionType.NoChange.
        this$1.owner.MakeDialog(this$1.owner.getString(R.string.error),
                this$1.owner.getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
    }
}
