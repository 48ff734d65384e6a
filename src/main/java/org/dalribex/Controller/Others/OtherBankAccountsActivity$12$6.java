/*
 * Opens DownloadNewVersion with the rtl1/rtl2 transition, hides the waiting dialog if it is shown,
 * then finishes this activity and calls its onStop directly.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherBankAccountsActivity$12$6 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$6(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        Intent intent = new Intent(this.worker.activity, DownloadNewVersion.class);
        this.worker.activity.startActivity(intent);
        // overridePendingTransition applies to the activity switch just started, so it must stay
        // right after startActivity.
        this.worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        this.worker.activity.finish();
        this.worker.activity.onStop();
    }
}
