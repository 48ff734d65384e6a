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
        Intent intent = new Intent(this$1.this$0, DownloadNewVersion.class);
        this$1.this$0.startActivity(intent);
        this$1.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.this$0.customWaitingDialog.isShowing()) {
            this$1.this$0.customWaitingDialog.dismiss();
        }
        this$1.this$0.finish();
        this$1.this$0.onStop();
    }
}
