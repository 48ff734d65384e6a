package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

/**
 * Closes the waiting dialog and opens the GPRS balance alert with the netWorkNotActivated text.
 */
class AccAct$5$15 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$15(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        if (this$1.this$0.customWaitingDialog.isShowing()) {
            this$1.this$0.customWaitingDialog.dismiss();
        }
        this$1.this$0.OpenAlertBalance(Platform.GPRS, this$1.this$0.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
