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
        KeyManager.RemoveAllKeys(this$1.owner.getApplicationContext());
        Intent intent = new Intent(this$1.owner, ChangeKey.class);
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this$1.owner.customWaitingDialog.isShowing()) {
            this$1.owner.customWaitingDialog.dismiss();
        }
        this$1.owner.finish();
        this$1.owner.onStop();
    }
}
