/*
 * GPRS counterpart of the SMS new-version task. It opens DownloadNewVersion with a right-to-left
 * transition, closes the waiting dialog if shown, then finishes this screen.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccAct$5$6 implements Runnable {
    final AccAct$5 worker;

    AccAct$5$6(AccAct$5 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // The reply body is not read on this path; the download screen opens before this screen
        // finishes.
        Intent intent = new Intent(worker.activity, DownloadNewVersion.class);
        worker.activity.startActivity(intent);
        worker.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.activity.customWaitingDialog.isShowing())
            worker.activity.customWaitingDialog.dismiss();
        worker.activity.finish();
        worker.activity.onStop();
    }
}
