package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$7$3 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$3(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "03" leaves the waiting dialog for the thread's finally block to close.
        this.this$1.cardAct.OpenAlertCharge(Platform.SMS, this.this$1.cardAct.getString(R.string.gprsServiceNotAccessible));
    }
}
