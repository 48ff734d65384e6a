/*
 * Runs on the UI thread for reply status "01". It starts DownloadNewVersion with a right-to-left
 * transition, hides the waiting dialog if it is showing, finishes this activity and calls its
 * onStop directly.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class ChargeAmount$11$5 implements Runnable {
    final ChargeAmount$11 waiter;

    ChargeAmount$11$5(ChargeAmount$11 waiter) {
        this.waiter = waiter;
    }

    public void run() {
        Intent intent = new Intent(waiter.chargeAmount, DownloadNewVersion.class);
        waiter.chargeAmount.startActivity(intent);
        waiter.chargeAmount.overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
        if(waiter.chargeAmount.customWaitingDialog.isShowing())
            waiter.chargeAmount.customWaitingDialog.dismiss();
        waiter.chargeAmount.finish();
        waiter.chargeAmount.onStop();
    }
}
