/*
 * Built with a CardAct$9 and does the same as CardAct$9$13. It closes the waiting dialog if
 * showing, then opens the SMS alert view with SMSErrorLoadingWait from the application context.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$9$16 implements Runnable {
    final CardAct$9 task;

    CardAct$9$16(CardAct$9 task) {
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
                                R.string.SMSErrorLoadingWait));
    }
}
