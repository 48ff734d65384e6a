/*
 * Built with a CardAct$9. It closes the waiting dialog if it is showing, then opens the
 * smsApplicationError error dialog with DirectionType.NoChange, leaving the user on the current
 * screen direction.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$9$9 implements Runnable {
    final CardAct$9 task;

    CardAct$9$9(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.customWaitingDialog
                .isShowing()) {
            task.activity.customWaitingDialog
                    .dismiss();
        }
        task.activity.MakeDialog(
                task.activity
                        .getString(R.string.error),
                task.activity
                        .getString(R.string.smsApplicationError),
                DirectionType.NoChange);
    }
}
