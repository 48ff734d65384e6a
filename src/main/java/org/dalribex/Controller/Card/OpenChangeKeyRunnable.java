/*
 * Posted for reply status "02"; opens the ChangeKey screen with the right-to-left animation,
 * dismisses the waiting dialog and finishes this screen.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OpenChangeKeyRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    OpenChangeKeyRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {

        // Key removal runs before ChangeKey is started, so it is done by the time the new screen
        // opens and this one finishes.
        KeyManager.RemoveAllKeys(requestThread.activity.getApplicationContext());
        Intent ints = new Intent(requestThread.activity, ChangeKey.class);
        requestThread.activity.startActivity(ints);
        requestThread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.finish();
        requestThread.activity.onStop();
    }
}
