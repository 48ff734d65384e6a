/*
 * Handles status "01" from the operator poller. It opens DownloadNewVersion with the rtl1/rtl2
 * transition, closes the waiting dialog if it is still showing, then finishes this activity.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccAct$6$5 implements Runnable {
    final AccAct$6 worker;

    AccAct$6$5(final AccAct$6 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(this.worker.activity, DownloadNewVersion.class);
        this.worker.activity.startActivity(intent);
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.finish();
        this.worker.activity.onStop();
    }
}
