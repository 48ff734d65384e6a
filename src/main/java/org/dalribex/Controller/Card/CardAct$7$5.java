package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardAct$7$5 implements Runnable {
    final CardAct$7 this$1;

    CardAct$7$5(CardAct$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Status "02" removes every stored key before ChangeKey starts, so ChangeKey always opens
        // with no keys present. This screen is then finished.
        KeyManager.RemoveAllKeys(this.this$1.cardAct.getApplicationContext());
        Intent intent = new Intent(this.this$1.cardAct, ChangeKey.class);
        this.this$1.cardAct.startActivity(intent);
        this.this$1.cardAct.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.cardAct.customWaitingDialog.isShowing()) {
            this.this$1.cardAct.customWaitingDialog.dismiss();
        }
        this.this$1.cardAct.finish();
        this.this$1.cardAct.onStop();
    }
}
