package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

// call when exception occur
class CardAct$7$15 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$15(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Covers any exception outside status handling, such as a failed send; it uses the same
        // text as a bad reply.
        this.this$1.cardAct.OpenAlertCharge(Platform.SMS, this.this$1.cardAct.getApplicationContext().getString(R.string.SMSErrorLoadingWait));
    }
}
