package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class AccAct$5$7 implements Runnable {
    final AccAct$5 this$1;

    AccAct$5$7(AccAct$5 task) {
        this.this$1 = task;
    }

    @Override
    public void run() {
        // Status "02" from AccAct$5 lands here. Every stored key is removed before ChangeKey
        // opens, and finish drops this screen from the back stack.
        KeyManager.RemoveAllKeys(this.this$1.activity.getApplicationContext());
        Intent intent = new Intent(this.this$1.activity, ChangeKey.class);
        this.this$1.activity.startActivity(intent);
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if(this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }

        this.this$1.activity.finish();
        this.this$1.activity.onStop();
    }
}
