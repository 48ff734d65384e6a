package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccAct$6$5 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$5(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "01" lands here. overridePendingTransition follows startActivity directly so the
        // animation applies to this switch.
        final Intent intent = new Intent(this.this$1.activity, DownloadNewVersion.class);
        this.this$1.activity.startActivity(intent);
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.finish();
        this.this$1.activity.onStop();
    }
}
