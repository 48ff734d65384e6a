/*
 * Posted by the network thread for any failure that is not an IOException. After the same clean-up
 * as the other network handlers, it opens a GPRS alert with the errorLoadingWait text instead of a
 * dialog.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ChargeConfirm$9$1$3
implements Runnable {
    final ChargeConfirm$9$1 request;

    ChargeConfirm$9$1$3(ChargeConfirm$9$1 request) {
        this.request = request;
    }

    @Override
    public void run() {
        ChargeConfirm.response = null;
        if (request.task.owner.customWaitingDialog.isShowing()) {
            request.task.owner.customWaitingDialog.dismiss();
        }
        request.task.owner.Inproc = true;
        if (request.task.wl.isHeld()) {
            request.task.wl.release();
        }
        request.task.owner.OpenAlert(Platform.GPRS, request.task.owner.getApplicationContext().getString(R.string.errorLoadingWait));
    }
}
