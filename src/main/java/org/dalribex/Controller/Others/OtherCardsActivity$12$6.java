/*
 * Moves to DownloadNewVersion: starts it with the rtl1/rtl2 transition, closes the waiting dialog
 * if it is showing, then finishes this activity and calls onStop directly.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OtherCardsActivity$12$6 implements Runnable {
    final OtherCardsActivity$12 worker;

    OtherCardsActivity$12$6(OtherCardsActivity$12 outer) {
        worker = outer;
    }

    public void run() {
        Intent intent = new Intent(worker.activity, DownloadNewVersion.class);
        worker.activity.startActivity(intent);
        worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.activity.customWaitingDialog.isShowing()) {
            worker.activity.customWaitingDialog.dismiss();
        }
        worker.activity.finish();
        worker.activity.onStop();
    }
}
