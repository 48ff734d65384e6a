package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

/**
 * Status "01": opens DownloadNewVersion and closes this screen. The waiting dialog is dismissed
 * before finish() is called.
 */
class AccAct$4$5 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$5(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this$1.owner, DownloadNewVersion.class);
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.owner.customWaitingDialog.isShowing())
            this$1.owner.customWaitingDialog.dismiss();
        this$1.owner.finish();
        this$1.owner.onStop();
    }
}
