package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

/**
 * Opens DownloadNewVersion with the rtl transition, closes the waiting dialog, then finishes this
 * screen.
 */
class BillConfirm$9$8 implements Runnable {
    final BillConfirm$9 this$1;

    BillConfirm$9$8(final BillConfirm$9 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(this.this$1.billConfirm, DownloadNewVersion.class);
        this.this$1.billConfirm.startActivity(intent);
        this.this$1.billConfirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.billConfirm.customWaitingDialog.isShowing()) {
            this.this$1.billConfirm.customWaitingDialog.dismiss();
        }
        this.this$1.billConfirm.finish();
        this.this$1.billConfirm.onStop();
    }
}
