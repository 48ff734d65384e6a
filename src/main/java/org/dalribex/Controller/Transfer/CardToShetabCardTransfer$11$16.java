package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$16 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$16(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        // Closes the waiting dialog, then shows the loading-error alert through OpenAlert.
        this$1.owner.OpenAlert(Platform.GPRS, this$1.owner.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
