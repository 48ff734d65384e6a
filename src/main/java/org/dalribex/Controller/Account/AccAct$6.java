/*
 * Loads the operator list for a charge and routes the server's answer to the UI. AccAct$6$1 writes
 * the static AccAct.response only while it is still gprsCall, and its error callback AccAct$6$1$1
 * sets Inproc instead. This loop reads both flags, while AccAct$6$2 counts gprsTimeOut down on the
 * UI thread. The three threads coordinate only through these activity fields.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Operators;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Background charge flow. It starts AccAct$6$1, then checks the static AccAct.response once a
 * second while gprsTimeOut stays at zero or above, and posts one UI runnable per status.
 */
class AccAct$6 extends Thread {
    final AccAct activity;
    PowerManager pm;
    /**
     * Acquired after the first sleep inside the loop and released in finally.
     */
    PowerManager.WakeLock wl;

    AccAct$6(final AccAct activity) {
        this.activity = activity;
        this.pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running during the wait
        // even if the screen turns off.
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AcmeMBAwake");
    }

    @Override
    public void run() {
        try {
            // If CheckSimCard fails, nothing is posted here and only the finally block runs.
            if (this.activity.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    // Shared state is reset before the request thread exists. A leftover response,
                    // or Inproc left true from an earlier run, would end the loop before it polls.
                    AccAct.response = null;
                    this.activity.Inproc = false;
                    // That is 120 one-second ticks: AccAct$6$2 shows "(120)" first and reaches 0
                    // after 120 ticks, roughly two minutes.
                    this.activity.gprsTimeOut = 120;
                    final AccAct$6$1 t = new AccAct$6$1(this);
                    // gprsCall is set before start() so that AccAct$6$1 and AccAct$6$1$1 find
                    // themselves in it. A replaced request can then neither write response nor
                    // raise its error alert.
                    this.activity.gprsCall = t;
                    t.start();
                    // Poll once a second until the response arrives or the timeout runs out.
                    while (AccAct.response == null && this.activity.gprsTimeOut >= 0 && !this.activity.Inproc) {
                        sleep(1000L);
                        if (!this.wl.isHeld()) {
                            this.wl.acquire();
                        }
                        this.activity.runOnUiThread(new AccAct$6$2(this));
                        if (AccAct.response != null) {
                            // Setting Inproc ends the loop after this pass, whatever the status.
                            this.activity.Inproc = true;
                            if (AccAct.response.getStatus().equals("00")) {
                                final ObjectMapper operatorsMapper = new ObjectMapper();
                                // The operators are parsed before AccAct$6$3 is posted, because
                                // that runnable puts activity.operators into the ChargeType
                                // intent. A parse error goes to the catch.
                                this.activity.operators = operatorsMapper.readValue(AccAct.response.getBody(), Operators.class);
                                this.activity.runOnUiThread(new AccAct$6$3(this));
                            }
                            else if (AccAct.response.getStatus().equals("03")) {
                                this.activity.runOnUiThread(new AccAct$6$4(this));
                            }
                            else if (AccAct.response.getStatus().equals("01")) {
                                this.activity.runOnUiThread(new AccAct$6$5(this));
                            }
                            else if (AccAct.response.getStatus().equals("02")) {
                                this.activity.runOnUiThread(new AccAct$6$6(this));
                            }
                            else if (AccAct.response.getStatus().equals("05")) {
                                this.activity.runOnUiThread(new AccAct$6$7(this));
                            }
                            else if (AccAct.response.getStatus().equals("06") || AccAct.response.getStatus().equals("04")) {
                                this.activity.runOnUiThread(new AccAct$6$8(this));
                            }
                            else if (AccAct.response.getStatus().equals("07")) {
                                this.activity.runOnUiThread(new AccAct$6$9(this));
                            }
                            else if (AccAct.response.getStatus().equals("08")) {
                                this.activity.runOnUiThread(new AccAct$6$10(this));
                            }
                            else if (AccAct.response.getStatus().equals("11")) {
                                this.activity.runOnUiThread(new AccAct$6$11(this));
                            }
                            else {
                                // An unknown status throws and ends up in the catch, which posts
                                // AccAct$6$15.
                                if (!AccAct.response.getStatus().equals("09")) {
                                    throw new Exception("Unexpected Response !!!");
                                }
                                this.activity.runOnUiThread(new AccAct$6$12(this));
                            }
                        }
                        else if (this.activity.gprsTimeOut == 0) {
                            this.activity.runOnUiThread(new AccAct$6$13(this));
                            break;
                        }
                    }
                }
                else {
                    this.activity.runOnUiThread(new AccAct$6$14(this));
                }
            }
        }
        catch (Exception ex) {
            // This catches failures from the SIM and network checks, sleep, Jackson parsing and
            // the unexpected-status throw.
            this.activity.runOnUiThread(new AccAct$6$15(this));
        }
        finally {
            // This runs on every exit path. isTouched is cleared, the waiting dialog is closed if
            // it is open, and the wake lock is released only when held, because releasing an
            // unheld lock throws.
            this.activity.isTouched = false;
            if (this.activity.customWaitingDialog.isShowing()) {
                this.activity.customWaitingDialog.dismiss();
            }
            if (this.wl.isHeld()) {
                this.wl.release();
            }
        }
    }
}
