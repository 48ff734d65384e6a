/*
 * Posted for reply status "01"; opens DownloadNewVersion with the right-to-left animation,
 * dismisses the waiting dialog, then finishes and stops this screen so going back does not return
 * to it.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class OpenDownloadRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    OpenDownloadRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        Intent ints = new Intent(requestThread.activity, DownloadNewVersion.class);
        requestThread.activity.startActivity(ints);
        requestThread.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        requestThread.activity.finish();
        requestThread.activity.onStop();
    }
}
