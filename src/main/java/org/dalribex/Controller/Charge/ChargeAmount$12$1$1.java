package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$12$1$1 implements Runnable {
    final ChargeAmount$12$1 requester;

    ChargeAmount$12$1$1(ChargeAmount$12$1 requester) {
        this.requester = requester;
    }

    /**
     * Handles an SSL handshake failure. Unlike the other two cases it leaves response, Inproc and
     * the wake lock as they are.
     */
    public void run() {
        requester.poller.chargeAmount.MakeDialog(requester.poller.chargeAmount.getString(R.string.error)
                , requester.poller.chargeAmount.getString(R.string.sslError),DirectionType.NoChange);
    }
}
