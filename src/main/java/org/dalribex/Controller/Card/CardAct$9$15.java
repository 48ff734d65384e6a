/*
 * Built with a CardAct$9. It closes the waiting dialog if showing, then opens the card accounts
 * alert view for Platform.SMS with the smsError text, read from the activity.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$9$15 implements Runnable {
    final CardAct$9 task;

    CardAct$9$15(CardAct$9 task) {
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
        task.activity.OpenAlertCardAccountsView(Platform.SMS,
                task.activity
                        .getString(R.string.smsError));
    }
}
