package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$6$4 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$4(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Reports through the GPRS charge alert that the service is not accessible.
        this.this$1.owner.OpenAlertCharge(Platform.GPRS, this.this$1.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
