/*
 * On the UI thread, closes the waiting dialog if it is showing and shows the dbErr error with
 * DirectionType.NoChange. Response, Inproc and the wake lock are left unchanged.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$10
implements Runnable {
    final ChargeConfirm$9 task;

    ChargeConfirm$9$10(ChargeConfirm$9 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.customWaitingDialog.isShowing()) {
            task.owner.customWaitingDialog.dismiss();
        }
        task.owner.MakeDialog(task.owner.getString(R.string.error), task.owner.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
