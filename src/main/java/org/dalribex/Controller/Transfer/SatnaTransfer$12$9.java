/*
 * Posted for response status "05": hides the waiting dialog if it is showing and shows an error
 * dialog with the R.string.dbErr text and DirectionType.NoChange.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$12$9 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;

    SatnaTransfer$12$9(SatnaTransfer$12 satnaTransfer$12) {
        this.satnaTransfer$12 = satnaTransfer$12;
    }

    @Override
    public void run() {
        if (satnaTransfer$12.transfer.customWaitingDialog.isShowing())
            satnaTransfer$12.transfer.customWaitingDialog.dismiss();
        satnaTransfer$12.transfer.MakeDialog(satnaTransfer$12.transfer.getString(R.string.error), satnaTransfer$12.transfer.getString(R.string.dbErr), DirectionType.NoChange);
    }
}
