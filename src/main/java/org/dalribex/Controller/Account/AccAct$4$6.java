/*
 * Handles SMS status 02 by calling KeyManager.RemoveAllKeys, then opening ChangeKey with a
 * right-to-left transition, closing the waiting dialog if shown and finishing this screen.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$4$6 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$6(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // The key removal runs before ChangeKey is started, so it is done by the time that screen
        // opens.
        KeyManager.RemoveAllKeys(worker.owner.getApplicationContext());
        Intent intent = new Intent(worker.owner, ChangeKey.class);
        worker.owner.startActivity(intent);
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.owner.customWaitingDialog.isShowing())
            worker.owner.customWaitingDialog.dismiss();
        worker.owner.finish();
        worker.owner.onStop();
    }
}
