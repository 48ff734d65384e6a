/*
 * Calls KeyManager.RemoveAllKeys, opens ChangeKey, closes the waiting dialog and finishes this
 * activity, as CardAct$5 does for status 02.
 */
package org.dalribex.Controller.Card;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardAct$6$6 implements Runnable {
    final CardAct$6 worker;

    CardAct$6$6(CardAct$6 outer) {
        this.worker = outer;
    }

    @Override
    public void run() {
        // Runs first, so the key state is changed before the ChangeKey screen starts.
        KeyManager.RemoveAllKeys(this.worker.owner.getApplicationContext());
        android.content.Intent intent = new android.content.Intent(this.worker.owner, ChangeKey.class);
        this.worker.owner.startActivity(intent);
        this.worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.owner.customWaitingDialog.isShowing()) {
            this.worker.owner.customWaitingDialog.dismiss();
        }
        this.worker.owner.finish();
        this.worker.owner.onStop();
    }
}
