package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherCardsActivity$12$6 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$6(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    /**
     * Opens DownloadNewVersion, then finishes this activity so it is not left on the back stack
     * behind the new screen.
     */
    public void run() {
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
