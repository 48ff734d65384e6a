/*
 * Opens DownloadNewVersion, sets the slide animation, closes the waiting dialog if it is showing,
 * then finishes this activity, as CardAct$5 does for status 01.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardAct$6$5 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$5(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        android.content.Intent intent = new android.content.Intent(this.worker.owner, DownloadNewVersion.class);
        this.worker.owner.startActivity(intent);
        this.worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.owner.customWaitingDialog.isShowing()) {
            this.worker.owner.customWaitingDialog.dismiss();
        }
        // Runs after startActivity, so the update screen is already requested when this one
        // closes.
        this.worker.owner.finish();
        this.worker.owner.onStop();
    }
}
