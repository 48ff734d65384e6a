/*
 * Runs on the UI thread when the card fetch gets reply status "02". It calls
 * KeyManager.RemoveAllKeys, opens ChangeKey with a right-to-left slide, closes the waiting dialog
 * if it is showing, and finishes the card list screen.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankCardsActivity$12$7 implements Runnable {
    OtherBankCardsActivity$12$7(final OtherBankCardsActivity$12 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {

        // Keys are removed before ChangeKey is started, so that screen opens after the removal
        // call has returned.
        KeyManager.RemoveAllKeys(thread.activity.getApplicationContext());
        Intent main = new Intent(thread.activity, ChangeKey.class);
        thread.activity.startActivity(main);
        thread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.finish();
        thread.activity.onStop();
    }

    private final OtherBankCardsActivity$12 thread;
}
