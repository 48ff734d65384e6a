/*
 * Shows the same ChargeExpError dialog with DirectionType.Redirect as ChargeConfirm$9$16, after
 * closing the waiting dialog if it is showing.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$19
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$19(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.ChargeExpError), DirectionType.Redirect);
    }
}
