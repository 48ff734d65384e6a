/*
 * Calls KeyManager.RemoveAllKeys before opening ChangeKey with the rtl1/rtl2 transition, so the
 * keys are gone before the new screen starts. It then closes the waiting dialog if it is showing,
 * finishes this activity and calls onStop directly.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherCardsActivity$12$7 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$7(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        KeyManager.RemoveAllKeys(worker.activity.getApplicationContext());
        Intent intent = new Intent(worker.activity, ChangeKey.class);
        worker.activity.startActivity(intent);
        worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.finish();
        worker.activity.onStop();
    }
}
