package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$12 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$12(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Shown when an SMS reply has an unlisted status or its "00" body fails to convert.
        this.this$1.cardAct.OpenAlertCharge(Platform.SMS, this.this$1.cardAct.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
