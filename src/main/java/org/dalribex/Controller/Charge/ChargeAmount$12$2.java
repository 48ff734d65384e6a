/*
 * Countdown tick run on the UI thread that writes the remaining GPRS wait onto the waiting dialog.
 */
package org.dalribex.Controller.Charge;

class ChargeAmount$12$2 implements Runnable {
    final ChargeRequestThread poller;

    ChargeAmount$12$2(ChargeRequestThread poller) {
        this.poller = poller;
    }

    public void run() {
        // The value is shown before it is decremented, so 5 displays "(5)" and leaves 4. At 0
        // nothing changes.
        if(poller.chargeAmount.gprsTimeOut>0)
            poller.chargeAmount.customWaitingDialog.getTime()
                    .setText("("+(poller.chargeAmount.gprsTimeOut--)+")");

    }
}
