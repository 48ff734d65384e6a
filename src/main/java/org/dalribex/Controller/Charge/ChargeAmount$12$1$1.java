package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$12$1$1 implements Runnable {
    final ChargeAmount$12$1 requester;

    ChargeAmount$12$1$1(ChargeAmount$12$1 requester) {
        this.requester = requester;
    }

    /**
     * Handles an SSL handshake failure. Like the other two cases it clears response, sets Inproc
     * and releases the wake lock first.
     */
    public void run() {
        ChargeAmount.response = null;
        if(requester.poller.chargeAmount.customWaitingDialog.isShowing())
            requester.poller.chargeAmount.customWaitingDialog.dismiss();
        requester.poller.chargeAmount.Inproc=true;
        if(requester.poller.wakeLock.isHeld())
            requester.poller.wakeLock.release();
        requester.poller.chargeAmount.MakeDialog(requester.poller.chargeAmount.getString(R.string.error)
                , requester.poller.chargeAmount.getString(R.string.sslError),DirectionType.NoChange);
    }
}
