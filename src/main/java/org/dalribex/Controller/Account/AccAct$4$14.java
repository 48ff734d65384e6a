/*
 * Closes the owner's waiting dialog if it is showing, then opens the balance retry/cancel alert
 * for Platform.SMS with the SMS timeout text; retry is handled by AccAct$8.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$4$14 implements Runnable {
    final AccAct$4 thread;

    AccAct$4$14(AccAct$4 thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.owner.customWaitingDialog.isShowing()) {
            this.thread.owner.customWaitingDialog.dismiss();
        }
        this.thread.owner.OpenAlertBalance(Platform.SMS, this.thread.owner.getApplicationContext().getString(R.string.smsTimeOut));
    }
}
