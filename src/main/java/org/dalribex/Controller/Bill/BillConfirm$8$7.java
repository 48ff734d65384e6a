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
        // The waiting dialog is closed before finish(), so it is not left attached to a finished
        // activity.
        Intent intent1 = new Intent(this.outer.billConfirm, DownloadNewVersion.class);
        this.outer.billConfirm.startActivity(intent1);
        this.outer.billConfirm.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.outer.billConfirm.customWaitingDialog.isShowing()) {
            this.outer.billConfirm.customWaitingDialog.dismiss();
        }
        this.outer.billConfirm.finish();
        this.outer.billConfirm.onStop();
    }
}
