/*
 * Leaves the confirm screen for DownloadNewVersion on the UI thread. It starts that activity with
 * the rtl1/rtl2 transition, closes any showing waiting dialog, finishes the activity and calls
 * onStop directly.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class BillConfirm$9$8 implements Runnable {
    final BillConfirm$9 worker;

    BillConfirm$9$8(final BillConfirm$9 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(this.worker.billConfirm, DownloadNewVersion.class);
        this.worker.billConfirm.startActivity(intent);
        this.worker.billConfirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.billConfirm.customWaitingDialog.isShowing()) {
            this.worker.billConfirm.customWaitingDialog.dismiss();
        }
        this.worker.billConfirm.finish();
        this.worker.billConfirm.onStop();
    }
}
