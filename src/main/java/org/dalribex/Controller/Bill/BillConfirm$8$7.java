/*
 * Runnable that sends the user to DownloadNewVersion: it starts that activity with the rtl1/rtl2
 * animation, closes the waiting dialog if it is open, and finishes and stops the owner.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class BillConfirm$8$7 implements Runnable {
    final BillConfirm$8 outer;

    BillConfirm$8$7(BillConfirm$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Intent intent1 = new Intent(this.outer.owner, DownloadNewVersion.class);
        this.outer.owner.startActivity(intent1);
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
