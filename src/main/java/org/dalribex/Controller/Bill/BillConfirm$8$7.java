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
        Intent intent1 = new Intent(this.outer.this$0, DownloadNewVersion.class);
        this.outer.this$0.startActivity(intent1);
        this.outer.this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (this.outer.this$0.customWaitingDialog.isShowing()) {
            this.outer.this$0.customWaitingDialog.dismiss();
        }
        this.outer.this$0.finish();
        this.outer.this$0.onStop();
    }
}
