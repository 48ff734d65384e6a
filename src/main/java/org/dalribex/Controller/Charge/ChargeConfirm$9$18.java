/*
 * On the UI thread, closes the waiting dialog if it is showing, then opens a GPRS alert with the
 * netWorkNotActivated text, which is read through the application context.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$9$18
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$18(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        task.owner.OpenAlert(Platform.GPRS, task.owner.getApplicationContext().getString(R.string.netWorkNotActivated));
    }
}
