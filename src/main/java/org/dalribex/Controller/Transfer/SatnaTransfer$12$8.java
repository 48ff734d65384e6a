/*
 * Posted for response status "02": calls KeyManager.RemoveAllKeys with the application context,
 * opens ChangeKey, hides the waiting dialog if it is showing, and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class SatnaTransfer$12$8 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;

    SatnaTransfer$12$8(SatnaTransfer$12 satnaTransfer$12) {
        this.satnaTransfer$12 = satnaTransfer$12;
    }

    @Override
    public void run() {
        // This call completes before ChangeKey is started, so the removal is done by the time that
        // screen opens.
        KeyManager.RemoveAllKeys(satnaTransfer$12.transfer.getApplicationContext());
        Intent setKey = new Intent(satnaTransfer$12.transfer, ChangeKey.class);
        satnaTransfer$12.transfer.startActivity(setKey);
        satnaTransfer$12.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (satnaTransfer$12.transfer.customWaitingDialog.isShowing())
            satnaTransfer$12.transfer.customWaitingDialog.dismiss();
        satnaTransfer$12.transfer.finish();
        satnaTransfer$12.transfer.onStop();
    }
}
