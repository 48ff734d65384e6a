package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$13 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$13(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Posted once smsTimeOut reaches exactly zero with no reply.
        this.this$1.cardAct.OpenAlertCharge(Platform.SMS, this.this$1.cardAct.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
