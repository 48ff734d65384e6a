/*
 * Handles SMS reply status 01 on the UI thread. It opens DownloadNewVersion with the slide
 * animation, closes the waiting dialog, and finishes the card screen so it is not left behind the
 * new one.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardAct$7$4 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$4(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.worker.cardAct, DownloadNewVersion.class);
        this.worker.cardAct.startActivity(intent);
        this.worker.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.finish();
        this.worker.cardAct.onStop();
    }
}
