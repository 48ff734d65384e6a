package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankAccountsActivity$11$7 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$7(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Stored keys are removed before ChangeKey starts, so that screen never sees old keys. The
     * waiting dialog is closed, then this activity finishes.
     */
    public void run() {
        KeyManager.RemoveAllKeys(this.this$1.activity.getApplicationContext());
        Intent intent = new Intent(this.this$1.activity, ChangeKey.class);
        this.this$1.activity.startActivity(intent);
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.finish();
        this.this$1.activity.onStop();
    }
}
