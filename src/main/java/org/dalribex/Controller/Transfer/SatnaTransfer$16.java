/*
 * Click handler that dismisses the activity's custom alert and sets customAlertDialog to null; it
 * changes no other state.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;

class SatnaTransfer$16 implements View.OnClickListener {

    final SatnaTransfer satnaTransfer;

    SatnaTransfer$16(SatnaTransfer satnaTransfer) {
        this.satnaTransfer = satnaTransfer;
    }

    @Override
    public void onClick(View v) {
        satnaTransfer.customAlertDialog.dismiss();
        satnaTransfer.customAlertDialog = null;
    }
}
