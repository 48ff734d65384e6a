package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardToShetabCardTransfer$10$7 implements Runnable {
    final CardToShetabCardTransfer$10 this$1;

    CardToShetabCardTransfer$10$7(CardToShetabCardTransfer$10 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // Status "02" reply: every stored key is removed before the key-change screen opens, so
        // that screen starts with none; this activity then finishes.
        KeyManager.RemoveAllKeys(this$1.this$0.getApplicationContext());
        Intent intent = new Intent(this$1.this$0, ChangeKey.class);
        this$1.this$0.startActivity(intent);
        this$1.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.this$0.customWaitingDialog.isShowing()) {
            this$1.this$0.customWaitingDialog.dismiss();
        }
        this$1.this$0.finish();
        this$1.this$0.onStop();
    }
}
