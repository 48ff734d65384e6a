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
        Intent intent = new Intent(this$1.activity, DownloadNewVersion.class);
        this$1.activity.startActivity(intent);
        this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.activity.customWaitingDialog.isShowing())
            this$1.activity.customWaitingDialog.dismiss();
        this$1.activity.finish();
        this$1.activity.onStop();
    }
}
