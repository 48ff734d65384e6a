/*
 * Handles SMS status 01 by opening DownloadNewVersion with a right-to-left transition, closing the
 * waiting dialog if shown, then finishing this screen.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccAct$4$5 implements Runnable {
    final AccAct$4 worker;

    AccAct$4$5(AccAct$4 outer) {
        worker = outer;
    }

    @Override
    public void run() {
        // Only the status code selects this path; no reply body is decrypted or read.
        Intent intent = new Intent(worker.owner, DownloadNewVersion.class);
        worker.owner.startActivity(intent);
        worker.owner.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (worker.owner.customWaitingDialog.isShowing())
            worker.owner.customWaitingDialog.dismiss();
        worker.owner.finish();
        worker.owner.onStop();
    }
}
