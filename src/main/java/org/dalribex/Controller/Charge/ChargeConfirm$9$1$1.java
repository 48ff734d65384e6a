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
     * Reports a TLS handshake failure. Unlike the other failure handlers, it leaves response,
     * Inproc and the wake lock untouched.
     */
    @Override
    public void run() {
        request.task.owner.MakeDialog(request.task.owner.getString(R.string.error), request.task.owner.getString(R.string.sslError), DirectionType.NoChange);
    }
}
