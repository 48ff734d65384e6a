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
        Intent intent = new Intent(this$1.activity, DownloadNewVersion.class);
        this$1.activity.startActivity(intent);
        this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        this$1.activity.finish();
        this$1.activity.onStop();
    }
}
