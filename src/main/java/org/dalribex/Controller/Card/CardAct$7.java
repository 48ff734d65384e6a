/*
 * Sends the charge request as an SMS and waits on a background thread for the reply to appear in
 * the static CardAct.response. Each second it posts CardAct$7$1 to tick the countdown. The first
 * reply sets Inproc, and its status selects one of CardAct$7$2 to CardAct$7$11. A handling error
 * posts CardAct$7$12 and a zero countdown posts CardAct$7$13, while failures outside the loop post
 * CardAct$7$15. The finally block resets isTouched, closes the dialog and frees the wake lock.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.os.PowerManager;

import org.dalribex.Service.SmsSender;

class CardAct$7 extends Thread {
    PowerManager pm;
    /**
     * Partial wake lock, acquired on the first polling tick and released in the finally block.
     */
    PowerManager.WakeLock wl;
    final CardAct cardAct;

    CardAct$7(CardAct owner) {
        this.cardAct = owner;
        this.pm = (PowerManager) this.cardAct.getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SampleMBAwake");
    }

    @Override
    public void run() {
        try {
            if (this.cardAct.CheckSimCard()) {
                // The SMS text is the literal "19" followed by the charge JSON from
                // getChargeJsonStr.
                String message = "19" +
                    this.cardAct.getChargeJsonStr();

                    // A failure while sending skips the loop and ends in the outer catch, which
                    // posts CardAct$7$15.
                    SmsSender.sendTextSMS(
                            this.cardAct.myReq
                                    .getRequestId(), message, this.cardAct
                                    .getApplicationContext(), CardAct.class);

                // Nothing here resets response, Inproc or smsTimeOut, so the caller must prepare
                // them. A leftover reply or Inproc=true skips the loop entirely.
                while (CardAct.response == null && this.cardAct.smsTimeOut >=0 && !this.cardAct.Inproc) {
                    sleep(1000);

                    if(!this.wl.isHeld()) {
                        this.wl.acquire();
                    }
                    // The countdown field is lowered on the UI thread, not here. For example,
                    // starting at 3 it shows (3), (2), (1) and then rests at 0, which the else
                    // branch below detects.
                    this.cardAct.runOnUiThread(new CardAct$7$1(this));
                    if (CardAct.response != null) {
                        // Inproc makes the loop condition fail, so each reply is handled once.
                        this.cardAct.Inproc=true;
                        try {
                            if (CardAct.response.getStatus().equals("00")) {
                                String str = CardAct.response.getBodyStr();
                                // The raw body string is converted into operators before
                                // CardAct$7$2 reads them on the UI thread.
                                this.cardAct.operators = this.cardAct.ConvertToSMSMode(str);
                                this.cardAct.runOnUiThread(new CardAct$7$2(this));
                                // Each continue jumps to the loop condition, which now fails
                                // because Inproc is true.
                                continue;
                            } else if (CardAct.response.getStatus().equals("03")) {
                                this.cardAct.runOnUiThread(new CardAct$7$3(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("01")) {
                                this.cardAct.runOnUiThread(new CardAct$7$4(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("02")) {
                                this.cardAct.runOnUiThread(new CardAct$7$5(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("05")) {
                                this.cardAct.runOnUiThread(new CardAct$7$6(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")) {
                                this.cardAct.runOnUiThread(new CardAct$7$7(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("07")) {
                                this.cardAct.runOnUiThread(new CardAct$7$8(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("08")) {
                                this.cardAct.runOnUiThread(new CardAct$7$9(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("11")) {
                                this.cardAct.runOnUiThread(new CardAct$7$10(this));
                                continue;
                            } else if (CardAct.response.getStatus().equals("09")) {
                                this.cardAct.runOnUiThread(new CardAct$7$11(this));
                                continue;
                            } else {
                                throw new Exception(
                                        "Unexpected Response !!!");
                            }
                        } catch (Exception e) {
                            // Inproc is already true here, so after this alert is posted the loop
                            // ends.
                            this.cardAct.runOnUiThread(new CardAct$7$12(this));
                        }

                    }else {
                        // The timeout alert fires only when smsTimeOut is exactly 0. CardAct$7$1
                        // stops the count there.
                        if(this.cardAct.smsTimeOut == 0) {
                            this.cardAct.runOnUiThread(new CardAct$7$13(this));
                            break;
                        }
                    }
                }
                // This alert needs smsTimeOut at -200 or below after the loop. CardAct$7$1 never
                // lowers it past zero.
                if(this.cardAct.smsTimeOut<=-200) {
                    this.cardAct.runOnUiThread(new CardAct$7$14(this));
                }
            }
        } catch (Exception e2) {
            this.cardAct.runOnUiThread(new CardAct$7$15(this));
        }finally {
            // The finally block runs on this worker thread after every path out of run, including
            // the early exit when the SIM check fails.
            this.cardAct.isTouched = false;
            if (this.cardAct.customWaitingDialog.isShowing()) {
                this.cardAct.customWaitingDialog.dismiss();
            }
            if(wl.isHeld()) {
                wl.release();
            }
        }
    }
}
