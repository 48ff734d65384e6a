/*
 * Runs on the UI thread when the web-service call fails with an IOException that is not an SSL
 * handshake failure. It clears the static response, hides the waiting dialog, sets Inproc and
 * releases the poller's wake lock if held. It then shows the TransTimeOutErr dialog with
 * DirectionType.Redirect.
 */
package org.dalribex.Controller.Charge;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class ChargeAmount$12$1$2 implements Runnable {
    final ChargeAmount$12$1 requester;

    ChargeAmount$12$1$2(ChargeAmount$12$1 requester) {
        this.requester = requester;
    }

    public void run() {
        ChargeAmount.response = null;
        if(requester.poller.chargeAmount.customWaitingDialog.isShowing())
            requester.poller.chargeAmount.customWaitingDialog.dismiss();
        requester.poller.chargeAmount.Inproc=true;
        if(requester.poller.wakeLock.isHeld())
            requester.poller.wakeLock.release();
        requester.poller.chargeAmount.MakeDialog(requester.poller.chargeAmount.getString(R.string.error)
                , requester.poller.chargeAmount.getString(R.string.TransTimeOutErr)
                    ,DirectionType.Redirect);
    }
}
