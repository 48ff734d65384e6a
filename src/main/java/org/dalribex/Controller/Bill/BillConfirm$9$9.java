package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

/**
 * Removes every stored key before ChangeKey opens. It then closes the waiting dialog and finishes
 * this screen.
 */
class BillConfirm$9$9 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$9(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        KeyManager.RemoveAllKeys(this.this$1.billConfirm.getApplicationContext());
        final Intent intent = new Intent(this.this$1.billConfirm, ChangeKey.class);
        this.this$1.billConfirm.startActivity(intent);
        this.this$1.billConfirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.finish();
        this.this$1.billConfirm.onStop();
    }
}
