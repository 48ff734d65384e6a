/*
 * Handles one reply status of the second request: it calls KeyManager.RemoveAllKeys on the
 * application context, opens the ChangeKey activity with the rtl1/rtl2 transition, closes the
 * waiting dialog and finishes this activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardToShetabCardTransfer$11$7 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$7(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // Key removal runs first, so it is done before the ChangeKey activity launches and this
        // one finishes.
        KeyManager.RemoveAllKeys(worker.owner.getApplicationContext());
        Intent intent = new Intent(worker.owner, ChangeKey.class);
        worker.owner.startActivity(intent);
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.finish();
        worker.owner.onStop();
    }
}
