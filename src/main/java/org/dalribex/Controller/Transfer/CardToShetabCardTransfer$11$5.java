package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$5 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$5(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // Shows the GPRS-service alert. The waiting dialog is not touched here.
        this$1.owner.OpenAlert(Platform.GPRS, this$1.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
