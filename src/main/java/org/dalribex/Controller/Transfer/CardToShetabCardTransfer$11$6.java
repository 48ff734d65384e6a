package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardToShetabCardTransfer$11$6 implements Runnable {
    final CardToShetabCardTransfer$11 this$1;

    CardToShetabCardTransfer$11$6(CardToShetabCardTransfer$11 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // Opens the new-version download screen, closes the waiting dialog, then finishes this
        // activity.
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
