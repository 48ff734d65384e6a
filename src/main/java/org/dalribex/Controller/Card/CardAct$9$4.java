/*
 * Built with a CardAct$9. It opens the SMS alert view with the gprsServiceNotAccessible text and,
 * unlike the other runnables here, does not dismiss the waiting dialog itself.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardAct$9$4 implements Runnable {
    final CardAct$9 task;

    CardAct$9$4(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.OpenAlertCardAccountsView(Platform.SMS,
                task.activity
                        .getString(R.string.gprsServiceNotAccessible));
    }
}
