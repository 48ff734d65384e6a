package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherCardsActivity$12$7 implements Runnable {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$7(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    /**
     * All stored keys are removed before ChangeKey opens, and this activity then finishes so it is
     * not left on the back stack.
     */
    public void run() {
        KeyManager.RemoveAllKeys(this$1.activity.getApplicationContext());
        Intent intent = new Intent(this$1.activity, ChangeKey.class);
        this$1.activity.startActivity(intent);
        this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.activity.customWaitingDialog.isShowing()) {
            this$1.activity.customWaitingDialog.dismiss();
        }
        this$1.activity.finish();
        this$1.activity.onStop();
    }
}
