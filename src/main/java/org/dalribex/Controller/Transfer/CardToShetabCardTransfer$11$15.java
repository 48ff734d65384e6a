package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$11$15 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$15(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.this$0.customWaitingDialog.isShowing()) {
            this$1.this$0.customWaitingDialog.dismiss();
        }
        // Closes the waiting dialog, then shows the network-not-activated alert through OpenAlert.
        this$1.this$0.OpenAlert(Platform.GPRS, this$1.this$0.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
