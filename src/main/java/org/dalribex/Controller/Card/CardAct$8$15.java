package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$8$15 implements Runnable {
    final CardAct$8 this$1;

    CardAct$8$15(CardAct$8 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Closes the waiting dialog first, then shows the network-not-activated alert for the GPRS
        // platform.
        this.this$1.activity.OpenAlertCardAccountsView(Platform.GPRS, this.this$1.activity.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
