package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$6$6 implements Runnable {
    final AccAct$6 this$1;

    AccAct$6$6(final AccAct$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "02" lands here. Every stored key is removed before ChangeKey opens, and finish
        // keeps back navigation from returning here.
        KeyManager.RemoveAllKeys(this.this$1.activity.getApplicationContext());
        final Intent intent = new Intent(this.this$1.activity, ChangeKey.class);
        this.this$1.activity.startActivity(intent);
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.finish();
        this.this$1.activity.onStop();
    }
}
