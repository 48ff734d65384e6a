/*
 * Handles status 02 on the UI thread. KeyManager.RemoveAllKeys runs first, before ChangeKey is
 * started with a right-to-left transition. After that the waiting dialog is closed if it is
 * showing and this activity finishes.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$7$5 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$5(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        KeyManager.RemoveAllKeys(thread.activity.getApplicationContext());
        Intent intent = new Intent(thread.activity, ChangeKey.class);
        thread.activity.startActivity(intent);
        thread.activity.overridePendingTransition(R.anim.rtl1,
                R.anim.rtl2);
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.finish();
        thread.activity.onStop();
    }
}
