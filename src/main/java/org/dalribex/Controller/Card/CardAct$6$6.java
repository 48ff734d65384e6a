package org.dalribex.Controller.Card;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardAct$6$6 implements Runnable {
    final CardAct$6 this$1;

    CardAct$6$6(CardAct$6 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        // All stored keys are removed before ChangeKey opens, so no later request can use the old
        // key. This screen then closes.
        KeyManager.RemoveAllKeys(this.this$1.owner.getApplicationContext());
        android.content.Intent intent = new android.content.Intent(this.this$1.owner, ChangeKey.class);
        this.this$1.owner.startActivity(intent);
        this.this$1.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.owner.customWaitingDialog.isShowing()) {
            this.this$1.owner.customWaitingDialog.dismiss();
        }
        this.this$1.owner.finish();
        this.this$1.owner.onStop();
    }
}
