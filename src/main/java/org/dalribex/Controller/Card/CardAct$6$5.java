package org.dalribex.Controller.Card;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class CardAct$6$5 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$5(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // Opens DownloadNewVersion and closes this screen. The wait dialog is dismissed before
        // finish.
        android.content.Intent intent = new android.content.Intent(this.this$1.owner, DownloadNewVersion.class);
        this.this$1.owner.startActivity(intent);
        this.this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.owner.customWaitingDialog.isShowing()) {
            this.this$1.owner.customWaitingDialog.dismiss();
        }
        this.this$1.owner.finish();
        this.this$1.owner.onStop();
    }
}
