/*
 * Posted by AccAct$6 when the countdown reaches zero with no reply. It closes the waiting dialog
 * if it is still showing and opens the GPRS charge alert with the gprsTimeOut message.
 */
package org.dalribex.Controller.Account;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class AccAct$6$13 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$13(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.OpenAlertCharge(Platform.GPRS, this.worker.activity.getApplicationContext().getString(R.string.gprsTimeOut));
    }
}
