/*
 * Click handler that closes the activity's custom alert and sets customAlertDialog to null without
 * starting anything.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

class SatnaTransfer$14 implements View.OnClickListener {

    final SatnaTransfer transfer;

    SatnaTransfer$14(SatnaTransfer satnaTransfer) {
        transfer = satnaTransfer;
    }

    @Override
    public void onClick(View v) {
        transfer.customAlertDialog.dismiss();
        transfer.customAlertDialog = null;
    }

}
