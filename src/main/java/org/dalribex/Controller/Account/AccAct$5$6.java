package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

/**
 * Opens DownloadNewVersion and closes this screen. The waiting dialog is dismissed before finish()
 * is called.
 */
class AccAct$5$6 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$6(AccAct$5 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this$1.this$0, DownloadNewVersion.class);
        this$1.this$0.startActivity(intent);
        this$1.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.this$0.customWaitingDialog.isShowing())
            this$1.this$0.customWaitingDialog.dismiss();
        this$1.this$0.finish();
        this$1.this$0.onStop();
    }
}
