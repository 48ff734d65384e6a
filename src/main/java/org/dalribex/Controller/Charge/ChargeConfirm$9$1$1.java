package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeConfirm$9$1$1
implements Runnable {
    final ChargeConfirm$9$1 request;

    ChargeConfirm$9$1$1(ChargeConfirm$9$1 request) {
        this.request = request;
    }

    /**
     * Reports a TLS handshake failure. Like the other failure handlers, it clears any reply, sets
     * Inproc and releases the task's wake lock first.
     */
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
        request.task.owner.MakeDialog(request.task.owner.getString(R.string.error), request.task.owner.getString(R.string.sslError), DirectionType.NoChange);
    }
}
