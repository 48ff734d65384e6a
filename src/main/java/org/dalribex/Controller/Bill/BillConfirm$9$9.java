/*
 * Deletes every stored key through KeyManager.RemoveAllKeys, then moves to ChangeKey with the
 * rtl1/rtl2 transition. After that it closes the waiting dialog, finishes the activity and calls
 * onStop directly, all on the UI thread.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class BillConfirm$9$9 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$9(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        KeyManager.RemoveAllKeys(this.worker.billConfirm.getApplicationContext());
        final Intent intent = new Intent(this.worker.billConfirm, ChangeKey.class);
        this.worker.billConfirm.startActivity(intent);
        this.worker.billConfirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.finish();
        this.worker.billConfirm.onStop();
    }
}
