package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$6$15 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$15(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.owner.customWaitingDialog.isShowing()) {
            this.this$1.owner.customWaitingDialog.dismiss();
        }
        // Closes the wait dialog, then opens the GPRS charge alert with the general loading-error
        // text.
        this.this$1.owner.OpenAlertCharge(Platform.GPRS, this.this$1.owner.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
