package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardToShetabCardTransfer$10$6 implements Runnable {
    final CardToShetabCardTransfer$10 this$1;

    CardToShetabCardTransfer$10$6(CardToShetabCardTransfer$10 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // Status "01" reply: opens the new-version download screen, closes the waiting dialog,
        // then finishes this activity.
        Intent intent = new Intent(this$1.owner, DownloadNewVersion.class);
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.finish();
        this$1.owner.onStop();
    }
}
