package org.dalribex.Controller.Others;

import javax.net.ssl.SSLHandshakeException;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Worker for the get-all request. It only stores the parsed reply in the static response field,
 * and only while it is the current call; the polling thread of OtherCardsActivity$12 reads it.
 */
class OtherCardsActivity$12$1 extends Thread {
    final OtherCardsActivity$12 this$1;

    OtherCardsActivity$12$1(OtherCardsActivity$12 outer) {
        this$1 = outer;
    }

    public void run() {
        try {
            String jsonString = this$1.activity.getJsonStrGetAll();
            String encData = CallServer.callWebService(EncryptedConstants.code26, jsonString);
            Response reply = new ObjectMapper().readValue(encData, Response.class);
            if (this$1.activity.gprsCall == this)
                OtherCardsActivity.response = reply;
        } catch (final Exception e) {
            final Thread self = Thread.currentThread();
            this$1.activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (this$1.activity.gprsCall != self)
                        return;
                    OtherCardsActivity.response = null;
                    if (this$1.activity.customWaitingDialog.isShowing()) {
                        this$1.activity.customWaitingDialog.dismiss();
                    }
                    this$1.activity.Inproc = true;
                    if (this$1.wl.isHeld()) {
                        this$1.wl.release();
                    }
                    if (e instanceof SSLHandshakeException) {
                        this$1.activity.MakeDialog(this$1.activity.getString(R.string.error), this$1.activity.getString(R.string.sslError), DirectionType.NoChange);
                    } else if (this$1.activity.gprsTimeOut > 0) {
                        this$1.activity.OpenAlertGetAll(this$1.activity.getApplicationContext().getString(R.string.errorLoadingWait));
                    }
                }
            });
        }
    }
}
