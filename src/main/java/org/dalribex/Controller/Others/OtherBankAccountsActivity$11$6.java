package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherBankAccountsActivity$11$6 implements Runnable {
    final OtherBankAccountsActivity$11 this$1;

    OtherBankAccountsActivity$11$6(OtherBankAccountsActivity$11 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Opens the DownloadNewVersion screen and closes this activity. The waiting dialog is
     * dismissed before finish() so it does not outlive the activity's window.
     */
    public void run() {
        Intent intent = new Intent(this.this$1.activity, DownloadNewVersion.class);
        this.this$1.activity.startActivity(intent);
        this.this$1.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        this.this$1.activity.finish();
        this.this$1.activity.onStop();
    }
}
