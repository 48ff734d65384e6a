package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

/**
 * Status "02": all stored keys are removed before ChangeKey opens. Until a key is stored again,
 * the next reply cannot be decrypted with KeyManager.getKey.
 */
class AccAct$4$6 implements Runnable {
    final AccAct$4 this$1;

    AccAct$4$6(AccAct$4 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        KeyManager.RemoveAllKeys(this$1.owner.getApplicationContext());
        Intent intent = new Intent(this$1.owner, ChangeKey.class);
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.owner.customWaitingDialog.isShowing())
            this$1.owner.customWaitingDialog.dismiss();
        this$1.owner.finish();
        this$1.owner.onStop();
    }
}
