/*
 * Runs off the UI thread: after CheckSimCard passes, it texts "33" plus the card accounts JSON
 * under the current request id, then waits for the static CardAct.response, which is filled
 * outside this thread. Every UI change, from the per-second tick to each outcome, is posted
 * through runOnUiThread. A "00" reply is decrypted and parsed into activity.myCard, and each other
 * status string picks its own handler. The finally block always clears isTouched, dismisses the
 * waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

/**
 * Sends the card accounts request by SMS, then polls once a second for the reply and routes its
 * status to a UI-thread handler.
 */
class CardAct$9 extends Thread {
    final CardAct activity;
    /**
     * The partial wake lock keeps the CPU running while the screen is off, so the one-second
     * polling continues.
     */
    PowerManager pm;
    PowerManager.WakeLock wl;

    CardAct$9(CardAct activity) {
        this.activity = activity;
        this.pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            // With no usable SIM card the whole body is skipped and only the finally block runs.
            if (this.activity.CheckSimCard()) {
                String message = "33" + this.activity.getCardAccountsViewJsonStr();
                SmsSender.sendTextSMS(this.activity.myReq.getRequestId(), message,
                        this.activity.getApplicationContext(), CardAct.class);

                // Three exits: a reply appears, smsTimeOut drops below 0, or Inproc is already
                // true.
                while (CardAct.response == null && this.activity.smsTimeOut >= 0 && !this.activity.Inproc) {
                    // Sleeping before the first check means the reply is read one second after
                    // sending at the earliest; an interrupt lands in the outer catch.
                    sleep(1000);

                    // The isHeld guard keeps the lock acquired at most once, so the single release
                    // in finally balances it.
                    if (!this.wl.isHeld()) {
                        this.wl.acquire();
                    }
                    // Posted on every tick, including the tick on which a reply is found.
                    this.activity.runOnUiThread(new CardAct$9$1(this));
                    if (CardAct.response != null) {
                        // Marks the reply as taken; this also fails the loop condition, so this is
                        // the last tick.
                        this.activity.Inproc = true;
                        try {
                            if (CardAct.response.getStatus().equals("00")) {
                                // The body is decrypted with the bytes of the key string from
                                // KeyManager; any failure here or in the parse below jumps to the
                                // catch that posts $9$13.
                                String json = AESFunction.decrypt(CardAct.response.getBody(),
                                        KeyManager.getKey(this.activity.getApplicationContext()).getBytes());
                                this.activity.myCard = new ObjectMapper().readValue(json, Card.class);
                                // Error code 0 on the decoded card picks $9$2; any other code
                                // picks $9$3.
                                if (this.activity.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                    this.activity.runOnUiThread(new CardAct$9$2(this));
                                else
                                    this.activity.runOnUiThread(new CardAct$9$3(this));
                            } else if (CardAct.response.getStatus().equals("03")) {
                                this.activity.runOnUiThread(new CardAct$9$4(this));
                            } else if (CardAct.response.getStatus().equals("01")) {
                                this.activity.runOnUiThread(new CardAct$9$5(this));
                            } else if (CardAct.response.getStatus().equals("02")) {
                                this.activity.runOnUiThread(new CardAct$9$6(this));
                            } else if (CardAct.response.getStatus().equals("05")) {
                                this.activity.runOnUiThread(new CardAct$9$7(this));
                            } else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")) {
                                this.activity.runOnUiThread(new CardAct$9$8(this));
                            } else if (CardAct.response.getStatus().equals("07")) {
                                this.activity.runOnUiThread(new CardAct$9$9(this));
                            } else if (CardAct.response.getStatus().equals("08")) {
                                this.activity.runOnUiThread(new CardAct$9$10(this));
                            } else if (CardAct.response.getStatus().equals("11")) {
                                this.activity.runOnUiThread(new CardAct$9$11(this));
                            } else if (CardAct.response.getStatus().equals("09")) {
                                this.activity.runOnUiThread(new CardAct$9$12(this));
                            } else {
                                // An unlisted status is thrown on purpose so it reaches the same
                                // $9$13 handler as a decryption or parsing failure.
                                throw new Exception("Unexpected Response !!!");
                            }
                        } catch (Exception e) {
                            this.activity.runOnUiThread(new CardAct$9$13(this));
                        }
                    } else {
                        // If smsTimeOut is still 0 after the sleep and no reply has arrived, $9$14
                        // is posted and the loop breaks at once.
                        if (this.activity.smsTimeOut == 0) {
                            this.activity.runOnUiThread(new CardAct$9$14(this));
                            break;
                        }
                    }
                }
                // Checked after the loop on every exit path, so it can fire even after the timeout
                // or reply handling above.
                if (this.activity.smsTimeOut <= -200) {
                    this.activity.runOnUiThread(new CardAct$9$15(this));
                }
            }
        } catch (Exception e2) {
            this.activity.runOnUiThread(new CardAct$9$16(this));
        } finally {
            this.activity.isTouched = false;
            // Guarded by isShowing, so the call is skipped when the dialog is not showing.
            if (this.activity.customWaitingDialog.isShowing()) {
                this.activity.customWaitingDialog.dismiss();
            }
            if (wl.isHeld()) {
                wl.release();
            }
        }
    }
}
