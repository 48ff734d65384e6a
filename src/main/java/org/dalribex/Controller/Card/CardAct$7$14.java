package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$14 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$14(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        // Posted after the loop only when smsTimeOut is -200 or lower.
        this.this$1.cardAct.OpenAlertCharge(Platform.SMS, this.this$1.cardAct.getString(R.string.smsError));
    }
}
