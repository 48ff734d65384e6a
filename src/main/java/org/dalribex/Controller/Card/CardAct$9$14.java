/*
 * Built with a CardAct$9. It closes the waiting dialog if showing, then opens the card accounts
 * alert view for Platform.SMS with the smsTimeOut text, read through the application context.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$9$14 implements Runnable {
    final CardAct$9 task;

    CardAct$9$14(CardAct$9 task) {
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
                        .getApplicationContext()
                        .getString(
                                R.string.smsTimeOut));
    }
}
