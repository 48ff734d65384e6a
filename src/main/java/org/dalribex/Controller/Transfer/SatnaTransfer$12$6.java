/*
 * Posted for response status "03": calls OpenAlert with Platform.GPRS and the
 * R.string.gprsServiceNotAccessible text, and leaves the waiting dialog to the worker thread's
 * finally block.
 */
package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SatnaTransfer$12$6 implements Runnable {

    final SatnaTransfer$12 satnaTransfer$12;

    SatnaTransfer$12$6(SatnaTransfer$12 satnaTransfer$12) {
        this.satnaTransfer$12 = satnaTransfer$12;
    }

    @Override
    public void run() {
        satnaTransfer$12.transfer.OpenAlert(Platform.GPRS, satnaTransfer$12.transfer.getString(R.string.gprsServiceNotAccessible));

    }
}
