/*
 * Runnable that clears every stored key through KeyManager and then moves to ChangeKey with the
 * rtl1/rtl2 animation. Last, it closes the waiting dialog if it is open and finishes and stops the
 * owner.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class BillConfirm$8$8 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$8(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The keys are removed before ChangeKey is started, so that screen opens only after the
        // removal call has returned.
        KeyManager.RemoveAllKeys(this.outer.owner.getApplicationContext());
        Intent intent = new Intent(this.outer.owner, ChangeKey.class);
        this.outer.owner.startActivity(intent);
        this.outer.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        // The dialog is dismissed before finish so it does not outlive the window of the activity
        // that is closing.
        if (this.outer.owner.customWaitingDialog.isShowing()) {
            this.outer.owner.customWaitingDialog.dismiss();
        }
        this.outer.owner.finish();
        this.outer.owner.onStop();
    }
}
