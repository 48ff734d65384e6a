/*
 * Handles status "02" from the operator poller. It calls KeyManager.RemoveAllKeys, opens ChangeKey
 * with the rtl1/rtl2 transition, closes the waiting dialog if it is still showing, and finishes
 * this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$6$6 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$6(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // Removal is synchronous and comes before startActivity, so it is finished before
        // ChangeKey is created.
        KeyManager.RemoveAllKeys(this.worker.activity.getApplicationContext());
        final Intent intent = new Intent(this.worker.activity, ChangeKey.class);
        this.worker.activity.startActivity(intent);
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.finish();
        this.worker.activity.onStop();
    }
}
