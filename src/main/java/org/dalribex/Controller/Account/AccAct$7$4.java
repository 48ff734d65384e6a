/*
 * Handles status 01 on the UI thread. It starts DownloadNewVersion with a right-to-left
 * transition, closes the waiting dialog if it is showing, and then finishes this activity so it
 * leaves the back stack.
 */
package org.dalribex.Controller.Account;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class AccAct$7$4 implements Runnable {
    final AccAct$7 thread;

    AccAct$7$4(AccAct$7 owner) {
        thread = owner;
    }

    public void run() {
        Intent intent = new Intent(thread.activity, DownloadNewVersion.class);
        thread.activity.startActivity(intent);
        thread.activity.overridePendingTransition(R.anim.rtl1,
                R.anim.rtl2);
        if (thread.activity.customWaitingDialog.isShowing())
            thread.activity.customWaitingDialog.dismiss();
        thread.activity.finish();
        thread.activity.onStop();
    }
}
