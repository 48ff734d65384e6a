/*
 * Runs the card request over GPRS on a background thread and turns the server's reply into exactly
 * one UI action. run starts CardAct$6$1, records it in the owner's gprsCall, then watches the
 * static CardAct.response. A non-null reply sets Inproc, and the reply's status chooses the
 * handler that is posted to the UI thread. The call thread and the UI runnables share response,
 * Inproc and gprsTimeOut with this thread. The finally block cleans up on every path out of run.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Operators;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Waits for the GPRS reply to the card request. It polls once a second while gprsTimeOut, starting
 * at 120, stays at zero or above, and hands the reply status to a handler on the UI thread.
 */
class CardAct$6 extends Thread {
    PowerManager pm;
    /**
     * Partial wake lock that keeps the CPU awake while polling. It is taken on the first tick
     * after the one-second sleep and released in the finally block.
     */
    PowerManager.WakeLock wl;
    final CardAct owner;

    CardAct$6(CardAct owner) {
        this.owner = owner;
        this.pm = (PowerManager) this.owner.getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SampleMBAwake");
    }

    @Override
    public void run() {
        try {
            if (this.owner.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(this.owner.getApplicationContext())) {
                    // Clearing response and Inproc first makes the loop wait for a fresh reply. A
                    // leftover non-null response would make the loop condition false, and no reply
                    // would be handled at all.
                    CardAct.response = null;
                    this.owner.Inproc=false;
                    this.owner.gprsTimeOut=120;
                    CardAct$6$1 t = new CardAct$6$1(this);
                    // gprsCall marks this call as the current one. CardAct$8$1 and CardAct$8$1$1
                    // compare themselves with this field and drop their results when it points
                    // elsewhere.
                    this.owner.gprsCall = t;
                    t.start();
                    // The loop ends on a reply, when Inproc is set, or when gprsTimeOut falls
                    // below zero. This thread never decrements gprsTimeOut itself.
                    while (CardAct.response == null && this.owner.gprsTimeOut>=0 && !this.owner.Inproc) {
                        // The sleep comes first, so the first check happens a second after the
                        // call starts. An interrupt here goes to the catch and then to
                        // CardAct$6$15.
                        sleep(1000);

                        if(!this.wl.isHeld()) {
                            this.wl.acquire();
                        }

                        this.owner.runOnUiThread(new CardAct$6$2(this));
                        if (CardAct.response != null) {
                            // Inproc makes the loop condition fail after this pass, so each reply
                            // is handled only once.
                            this.owner.Inproc=true;
                            if (CardAct.response.getStatus().equals("00")) {
                                // Status 00 is parsed from the body into Operators and stored on
                                // the owner before its handler runs. A parse failure takes the
                                // catch path instead.
                                this.owner.operators = new ObjectMapper().readValue(CardAct.response.getBody(), Operators.class);
                                this.owner.runOnUiThread(new CardAct$6$3(this));
                            } else if (CardAct.response.getStatus().equals("03")) {
                                this.owner.runOnUiThread(new CardAct$6$4(this));
                            } else if (CardAct.response.getStatus().equals("01")) {
                                this.owner.runOnUiThread(new CardAct$6$5(this));
                            } else if (CardAct.response.getStatus().equals("02")) {
                                this.owner.runOnUiThread(new CardAct$6$6(this));
                            } else if (CardAct.response.getStatus().equals("05")) {
                                this.owner.runOnUiThread(new CardAct$6$7(this));
                            } else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")) {
                                this.owner.runOnUiThread(new CardAct$6$8(this));
                            } else if (CardAct.response.getStatus().equals("07")) {
                                this.owner.runOnUiThread(new CardAct$6$9(this));
                            } else if (CardAct.response.getStatus().equals("08")) {
                                this.owner.runOnUiThread(new CardAct$6$10(this));
                            } else if (CardAct.response.getStatus().equals("11")) {
                                this.owner.runOnUiThread(new CardAct$6$11(this));
                            } else if (CardAct.response.getStatus().equals("09")) {
                                this.owner.runOnUiThread(new CardAct$6$12(this));
                            } else {
                                // An unrecognised status takes the same catch path as any other
                                // failure, which posts CardAct$6$15.
                                throw new Exception("Unexpected Response !!!");
                            }
                        }
                        else {
                            // With no reply yet, the timeout handler fires only when gprsTimeOut
                            // is exactly 0. A value already below zero just ends the loop with no
                            // message.
                            if(this.owner.gprsTimeOut == 0) {
                                this.owner.runOnUiThread(new CardAct$6$13(this));
                                break;
                            }
                        }
                    }
                    return;
                }
                // Reached only when the SIM check passes but no network is available. A failed SIM
                // check posts nothing and goes straight to the finally block.
                this.owner.runOnUiThread(new CardAct$6$14(this));
            }
        } catch (Exception e) {
            this.owner.runOnUiThread(new CardAct$6$15(this));
        } finally {
            // The finally block runs on this worker thread after the return, the catch, or a
            // failed SIM check.
            this.owner.isTouched = false;
            if (this.owner.customWaitingDialog.isShowing()) {
                this.owner.customWaitingDialog.dismiss();
            }
            if (wl.isHeld()) {
                wl.release();
            }
        }
    }
}
