/*
 * Posted on the UI thread for reply status "02". Calls KeyManager.RemoveAllKeys, then opens
 * ChangeKey with the rtl1/rtl2 transition, hides the waiting dialog if shown, and finishes this
 * activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankAccountsActivity$11$7 implements Runnable {
    final OtherBankAccountsActivity$11 worker;

    OtherBankAccountsActivity$11$7(OtherBankAccountsActivity$11 worker) {
        this.worker = worker;
    }

    public void run() {
        // Runs before ChangeKey is started, so the key removal happens before that screen opens.
        KeyManager.RemoveAllKeys(this.worker.activity.getApplicationContext());
        Intent intent = new Intent(this.worker.activity, ChangeKey.class);
        this.worker.activity.startActivity(intent);
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.finish();
        this.worker.activity.onStop();
    }
}
