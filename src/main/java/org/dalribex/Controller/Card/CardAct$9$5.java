/*
 * Built with a CardAct$9. It starts the DownloadNewVersion screen with a right-to-left transition,
 * closes the waiting dialog if showing, then finishes this activity and calls its onStop.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardAct$9$5 implements Runnable {
    final CardAct$9 task;

    CardAct$9$5(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        Intent intent = new Intent(task.activity,
                DownloadNewVersion.class);
        task.activity.startActivity(intent);
        task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (task.activity.customWaitingDialog
                .isShowing()) {
            task.activity.customWaitingDialog
                    .dismiss();
        }
        task.activity.finish();
        task.activity.onStop();
    }
}
