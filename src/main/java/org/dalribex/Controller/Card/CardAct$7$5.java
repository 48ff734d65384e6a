/*
 * Handles SMS reply status 02 on the UI thread by discarding the stored keys and sending the user
 * to ChangeKey.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardAct$7$5 implements Runnable {
    final CardAct$7 worker;

    CardAct$7$5(CardAct$7 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // All keys are removed through KeyManager before ChangeKey starts, so the new screen never
        // sees the old ones. The card screen is then finished.
        KeyManager.RemoveAllKeys(this.worker.cardAct.getApplicationContext());
        Intent intent = new Intent(this.worker.cardAct, ChangeKey.class);
        this.worker.cardAct.startActivity(intent);
        this.worker.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.cardAct.customWaitingDialog.isShowing()) {
            this.worker.cardAct.customWaitingDialog.dismiss();
        }
        this.worker.cardAct.finish();
        this.worker.cardAct.onStop();
    }
}
