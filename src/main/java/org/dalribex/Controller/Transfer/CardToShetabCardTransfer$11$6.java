/*
 * Handles one reply status of the second request: it starts the DownloadNewVersion activity with
 * the rtl1/rtl2 transition, closes the waiting dialog if showing, then finishes this activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardToShetabCardTransfer$11$6 implements Runnable {
    final CardToShetabCardTransfer$11 worker;

    CardToShetabCardTransfer$11$6(CardToShetabCardTransfer$11 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(worker.owner, DownloadNewVersion.class);
        worker.owner.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply these animations to that
        // switch.
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.owner.customWaitingDialog.isShowing()) {
            worker.owner.customWaitingDialog.dismiss();
        }
        worker.owner.finish();
        worker.owner.onStop();
    }
}
