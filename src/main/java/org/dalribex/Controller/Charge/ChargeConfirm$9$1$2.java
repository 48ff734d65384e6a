/*
 * Posted by the network thread for an IOException that is not a TLS handshake failure. It winds
 * the call down in the same way as the handshake handler, then shows the charge time-out message
 * with DirectionType.Redirect instead of NoChange.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$1$2
implements Runnable {
    final ChargeConfirm$9$1 request;

    ChargeConfirm$9$1$2(ChargeConfirm$9$1 request) {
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
        request.task.owner.MakeDialog(request.task.owner.getString(R.string.error), request.task.owner.getString(R.string.ChargeTimeOutErr), DirectionType.Redirect);
    }
}
