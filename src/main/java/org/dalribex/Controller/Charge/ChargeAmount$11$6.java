/*
 * Runs on the UI thread for reply status "02". It calls KeyManager.RemoveAllKeys, opens ChangeKey,
 * hides the waiting dialog if it is showing and closes this screen.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class ChargeAmount$11$6 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$6(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        // Keys are removed before ChangeKey is started, so the removal has already happened when
        // that screen opens.
        KeyManager.RemoveAllKeys(waiter.chargeAmount.getApplicationContext());
        Intent intent = new Intent(waiter.chargeAmount, ChangeKey.class);
        waiter.chargeAmount.startActivity(intent);
        waiter.chargeAmount.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
        if(waiter.chargeAmount.customWaitingDialog.isShowing())
            waiter.chargeAmount.customWaitingDialog.dismiss();
        waiter.chargeAmount.finish();
        waiter.chargeAmount.onStop();
    }
}
