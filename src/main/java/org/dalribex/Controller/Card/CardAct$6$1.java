/*
 * Sends the charge request to the server on its own thread and publishes the parsed Response to
 * the static CardAct.response, but only while owner.gprsCall still points at this thread, so a
 * replaced call cannot overwrite a newer one's result. On failure it hands off to the UI thread,
 * which clears the response, closes the waiting dialog, sets owner.Inproc and releases the outer
 * worker's wake lock before showing an error.
 */
package org.dalribex.Controller.Card;

import javax.net.ssl.SSLHandshakeException;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

class CardAct$6$1 extends Thread {
    /**
     * The enclosing worker, through which the owner activity and the wake lock are reached.
     */
    final CardAct$6 worker;

    CardAct$6$1(CardAct$6 outer) {
        super();
        this.worker = outer;
    }

    @Override
    public void run() {

        String json;
        try {
            String jsonStr = this.worker.owner.getChargeJsonStr();
            json = CallServer.callWebService(EncryptedConstants.code19,
                    jsonStr);
            ObjectMapper mapper = new ObjectMapper();
            Response reply = mapper.readValue(json, Response.class);
            if (this.worker.owner.gprsCall == this)
                CardAct.response = reply;
        } catch (final Exception e) {
            // Captured here because, inside the Runnable below, this refers to the Runnable and
            // not to the thread.
            final Thread self = Thread.currentThread();
            this.worker.owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A call that was replaced after it failed is ignored entirely.
                    if (worker.owner.gprsCall != self)
                        return;
                    CardAct.response = null;
                    if (worker.owner.customWaitingDialog
                            .isShowing()) {
                        worker.owner.customWaitingDialog.dismiss();

                    }
                    worker.owner.Inproc = true;
                    if (worker.wl.isHeld())
                        worker.wl.release();

                    if (e instanceof SSLHandshakeException)
                        worker.owner.MakeDialog(
                                worker.owner.getString(R.string.error),
                                worker.owner.getString(R.string.sslError),
                                DirectionType.NoChange);
                    else {
                        // Once gprsTimeOut has reached zero, no alert is opened here.
                        if (worker.owner.gprsTimeOut > 0) {
                            worker.owner.OpenAlertCharge(
                                    Platform.GPRS,
                                    worker.owner.getApplicationContext().getString(
                                            R.string.errorLoadingWait));
                        }
                    }
                }
            });

        }
    }
}
