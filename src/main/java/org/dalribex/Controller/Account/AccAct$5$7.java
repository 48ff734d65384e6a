/*
 * Runs on the UI thread when the balance poller in AccAct$5 gets status "02". It calls
 * KeyManager.RemoveAllKeys, opens ChangeKey with the rtl1/rtl2 transition, closes the waiting
 * dialog if it is still showing, and finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$5$7 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$7(AccAct$5 task) {
        this.worker = task;
    }

    @Override
    public void run() {
        // The keys are removed synchronously before startActivity, so removal is done before
        // ChangeKey is created.
        KeyManager.RemoveAllKeys(this.worker.activity.getApplicationContext());
        Intent intent = new Intent(this.worker.activity, ChangeKey.class);
        this.worker.activity.startActivity(intent);
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if(this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }

        this.worker.activity.finish();
        this.worker.activity.onStop();
    }
}
