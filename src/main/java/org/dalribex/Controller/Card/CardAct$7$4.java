package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

/**
 * Status "01" opens DownloadNewVersion and finishes this screen. The transition call follows
 * startActivity, so it applies to that launch.
 */
class CardAct$7$4 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$4(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.this$1.cardAct, DownloadNewVersion.class);
        this.this$1.cardAct.startActivity(intent);
        this.this$1.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        this.this$1.cardAct.finish();
        this.this$1.cardAct.onStop();
    }
}
