/*
 * Posted for response status "01": opens DownloadNewVersion with the rtl1 and rtl2 animations,
 * hides the waiting dialog if it is showing, and finishes the transfer activity.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.R;

class SatnaTransfer$12$7 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;

    SatnaTransfer$12$7(SatnaTransfer$12 satnaTransfer$12) {
        this.satnaTransfer$12 = satnaTransfer$12;
    }

    @Override
    public void run() {
        Intent NewVerAct = new Intent(satnaTransfer$12.transfer, DownloadNewVersion.class);
        satnaTransfer$12.transfer.startActivity(NewVerAct);
        satnaTransfer$12.transfer.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        // The dialog is dismissed before finish so that it does not stay attached to an activity
        // that is going away.
        if (satnaTransfer$12.transfer.customWaitingDialog.isShowing())
            satnaTransfer$12.transfer.customWaitingDialog.dismiss();
        satnaTransfer$12.transfer.finish();
        satnaTransfer$12.transfer.onStop();
    }
}
