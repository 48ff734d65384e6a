/*
 * Fetches the balance on a background thread. Once the SIM and network checks pass, it starts the
 * AccAct$5$1 request and then wakes once a second to post a countdown tick and look for the
 * activity's response. A reply sets Inproc, and its status string picks one UI runnable; for "00"
 * the choice also depends on the Balance error code. The fields response, Inproc, gprsTimeOut and
 * gprsCall are shared with the request thread and the runnables, so they are reset before the
 * request starts.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.Balance;
import org.dalribex.Service.BLL.NetworkManager;

class AccAct$5 extends Thread {
    final AccAct activity;
    PowerManager pm;
    PowerManager.WakeLock wl;

    AccAct$5(AccAct act) {
        this.activity = act;
        this.pm = (PowerManager)act.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock is made here but acquired only inside the loop, after the first
        // one-second sleep. The finally block releases it.
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AcmeMBAwake");
    }

    @Override
    public void run() {
        try {
            // If CheckSimCard returns false, nothing is posted from here and only the finally
            // block runs.
            if(this.activity.CheckSimCard()) {
                if(NetworkManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    // These are reset before the request starts. A response left from an earlier
                    // run would end the loop at once, and a leftover Inproc of true would skip
                    // polling. 120 one-second ticks make roughly two minutes.
                    this.activity.response = null;
                    this.activity.Inproc = false;
                    this.activity.gprsTimeOut = 120;
                    AccAct$5$1 request = new AccAct$5$1(this);
                    // The request is stored in gprsCall before start(), so the field already names
                    // it when it begins running.
                    this.activity.gprsCall = request;
                    request.start();

                    // Poll once a second until the response arrives or the timeout runs out.
                    while(this.activity.response == null && this.activity.gprsTimeOut >= 0 && !this.activity.Inproc) {
                        sleep(1000L);
                        if(!this.wl.isHeld()) {
                            this.wl.acquire();
                        }

                        // A countdown tick for the waiting dialog is posted on every pass,
                        // including the pass that finds the response.
                        this.activity.runOnUiThread(new AccAct$5$2(this));
                        if(this.activity.response == null) {
                            // The loop ends once the timeout runnable is posted, so it is
                            // posted at most once per run.
                            if(this.activity.gprsTimeOut == 0) {
                                this.activity.runOnUiThread(new AccAct$5$14(this));
                                break;
                            }
                        } else {
                            // Setting Inproc makes the while condition end the loop after this
                            // pass, whatever the status.
                            this.activity.Inproc = true;
                            if(this.activity.response.getStatus().equals("00")) {
                                ObjectMapper balanceMapper = new ObjectMapper();
                                // The body of a "00" reply is parsed into Balance, and a parse
                                // failure goes to the catch. Success means the error code matches
                                // ErrorCode.SUCCESSFUL, so a "00" status with any other code still
                                // posts AccAct$5$4.
                                this.activity.myBalance = balanceMapper.readValue(this.activity.response.getBody(), Balance.class);
                                if(this.activity.myBalance.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    this.activity.runOnUiThread(new AccAct$5$3(this));
                                } else {
                                    this.activity.runOnUiThread(new AccAct$5$4(this));
                                }
                            } else if(this.activity.response.getStatus().equals("03")) {
                                this.activity.runOnUiThread(new AccAct$5$5(this));
                            } else if(this.activity.response.getStatus().equals("01")) {
                                this.activity.runOnUiThread(new AccAct$5$6(this));
                            } else if(this.activity.response.getStatus().equals("02")) {
                                this.activity.runOnUiThread(new AccAct$5$7(this));
                            } else if(this.activity.response.getStatus().equals("05")) {
                                this.activity.runOnUiThread(new AccAct$5$8(this));
                            } else if(!this.activity.response.getStatus().equals("06") && !this.activity.response.getStatus().equals("04")) {
                                if(this.activity.response.getStatus().equals("07")) {
                                    this.activity.runOnUiThread(new AccAct$5$10(this));
                                } else if(this.activity.response.getStatus().equals("08")) {
                                    this.activity.runOnUiThread(new AccAct$5$11(this));
                                } else if(this.activity.response.getStatus().equals("11")) {
                                    this.activity.runOnUiThread(new AccAct$5$12(this));
                                } else {
                                    // A status that matches no branch throws, so the catch reports
                                    // it through AccAct$5$16.
                                    if(!this.activity.response.getStatus().equals("09")) {
                                        throw new Exception("Unexpected Response !!!");
                                    }

                                    this.activity.runOnUiThread(new AccAct$5$13(this));
                                }
                            } else {
                                this.activity.runOnUiThread(new AccAct$5$9(this));
                            }
                        }
                    }
                } else {
                    this.activity.runOnUiThread(new AccAct$5$15(this));
                }
            }
        } catch (Exception e) {
            this.activity.runOnUiThread(new AccAct$5$16(this));
        } finally {
            // This runs on every exit, including a failed SIM check or a missing network.
            // isTouched is cleared, the waiting dialog is closed if it is up, and the wake lock is
            // released only when held, because releasing an unheld lock throws.
            this.activity.isTouched = false;
            if(this.activity.customWaitingDialog.isShowing()) {
                this.activity.customWaitingDialog.dismiss();
            }

            if(this.wl.isHeld()) {
                this.wl.release();
            }

        }

    }
}
