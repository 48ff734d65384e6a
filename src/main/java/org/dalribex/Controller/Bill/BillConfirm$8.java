/*
 * Sends a bill-payment request by SMS on a background thread, then polls once a second for the
 * reply that other code stores in the static BillConfirm.response. The reply's status string
 * decides which runnable is posted to the UI thread. For status "00" the body is decrypted with
 * the key from KeyManager and parsed by Jackson into ShetabCardBillPayment or BillPayment, chosen
 * by BillConfirm.ac. The owner's smsTimeOut and Inproc fields decide when polling stops; this
 * thread reads smsTimeOut and only ever sets Inproc to true. On every exit the finally block
 * clears isTouched, closes the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Bill;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillPayment;
import org.dalribex.Model.Entity.ShetabCardBillPayment;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

/**
 * Reads and writes the owning activity's fields directly, so it must run while that activity
 * exists and must not outlive it.
 */
class BillConfirm$8 extends Thread {
    final BillConfirm owner;
    PowerManager.WakeLock wl;
    PowerManager pm;

    BillConfirm$8(final BillConfirm owner) {
        this.owner = owner;
        // The owner must be a Context, because its system service supplies the PowerManager; pm is
        // not used again after the wake lock is made.
        this.pm = (PowerManager)owner.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off. It is
        // acquired inside the poll loop, not here.
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleBankAwake");
    }

    @Override
    public void run() {
        try {
            // Returning here still runs the finally block, so the waiting dialog is closed and
            // isTouched is reset even when no SMS goes out.
            if (!this.owner.CheckSimCard()) {
                return;
            }
            String jsonStr = owner.getJsonStr();
            // Prefix the SMS body with the service code for the login type
            if (BillConfirm.ac.equals("account")) {
                final StringBuilder append = new StringBuilder().append("12");
                jsonStr = append.append(jsonStr).toString();
            } else if (BillConfirm.ac.equals("card")) {
                final StringBuilder append2 = new StringBuilder().append("40");
                jsonStr = append2.append(jsonStr).toString();
            } else if (BillConfirm.ac.equals("nologin")) {
                final StringBuilder append3 = new StringBuilder().append("72");
                jsonStr = append3.append(jsonStr).toString();
            }
            // For ac "card", a body B is sent as "40"+B. An ac value other than the three leaves B
            // unprefixed, and a null ac throws before this point into the outer catch.
            SmsSender.sendTextSMS(this.owner.myReq.getRequestId(), jsonStr, this.owner.getApplicationContext(), BillConfirm.class);
            // The loop ends when a response arrives, when smsTimeOut reaches zero, or when
            // Inproc is set. This thread never changes smsTimeOut, so other code must lower it.
            while (BillConfirm.response == null && this.owner.smsTimeOut >= 0 && !this.owner.Inproc == true) {
                // The sleep comes first, so response is first checked one second after sending. An
                // interrupt here throws into the outer catch.
                sleep(1000L);
                // Wake locks count references by default, so the isHeld guard keeps this to one
                // acquisition, which the single release in finally can free.
                if (!this.wl.isHeld()) {
                    this.wl.acquire();
                }
                this.owner.runOnUiThread(new BillConfirm$8$1(this));
                if (BillConfirm.response != null) {
                    // After this pass the loop exits, both because response is non-null and
                    // because Inproc is now set, so each reply is handled once.
                    this.owner.Inproc = true;
                    try {
                        String s;
                        if (BillConfirm.response.getStatus().equals("00")) {
                            // A decryption failure, a Jackson parse error or a null error code
                            // throws into the inner catch, which posts BillConfirm$8$15.
                            s = AESFunction.decrypt(BillConfirm.response.getBody(), KeyManager.getKey(this.owner.getApplicationContext()).getBytes());
                            final ObjectMapper objectMapper = new ObjectMapper();
                            // The parsed object is stored on the owner, in myShetabCardBillPayment
                            // for nologin and in myBillPayment for every other login type.
                            if (BillConfirm.ac.equals("nologin")) {
                                this.owner.myShetabCardBillPayment = objectMapper.readValue(s, ShetabCardBillPayment.class);
                                if (this.owner.myShetabCardBillPayment.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    this.owner.runOnUiThread(new BillConfirm$8$2(this));
                                }
                                else {
                                    this.owner.runOnUiThread(new BillConfirm$8$3(this));
                                }
                            }
                            else {
                                this.owner.myBillPayment = objectMapper.readValue(s, BillPayment.class);
                                if (this.owner.myBillPayment.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    this.owner.runOnUiThread(new BillConfirm$8$4(this));
                                }
                                else {
                                    this.owner.runOnUiThread(new BillConfirm$8$5(this));
                                }
                            }
                        }
                        else if (BillConfirm.response.getStatus().equals("03")) {
                            this.owner.runOnUiThread(new BillConfirm$8$6(this));
                        }
                        else if (BillConfirm.response.getStatus().equals("01")) {
                            this.owner.runOnUiThread(new BillConfirm$8$7(this));
                        }
                        else if (BillConfirm.response.getStatus().equals("02")) {
                            this.owner.runOnUiThread(new BillConfirm$8$8(this));
                        }
                        else if (BillConfirm.response.getStatus().equals("05")) {
                            this.owner.runOnUiThread(new BillConfirm$8$9(this));
                        }
                        else if (!BillConfirm.response.getStatus().equals("06") && !BillConfirm.response.getStatus().equals("04")) {
                            if (BillConfirm.response.getStatus().equals("07")) {
                                this.owner.runOnUiThread(new BillConfirm$8$11(this));
                            }
                            else if (BillConfirm.response.getStatus().equals("08")) {
                                this.owner.runOnUiThread(new BillConfirm$8$12(this));
                            }
                            else if (BillConfirm.response.getStatus().equals("11")) {
                                this.owner.runOnUiThread(new BillConfirm$8$13(this));
                            }
                            else {
                                // A status outside the listed set, such as "10", throws here and
                                // lands in the inner catch. A null status fails at the first
                                // equals with the same result.
                                if (!BillConfirm.response.getStatus().equals("09")) {
                                    throw new Exception("Unexpected Response !!!");
                                }
                                this.owner.runOnUiThread(new BillConfirm$8$14(this));
                            }
                        }
                        else {
                            this.owner.runOnUiThread(new BillConfirm$8$10(this));
                        }
                    }
                    catch (Exception ex) {
                        this.owner.runOnUiThread(new BillConfirm$8$15(this));
                    }
                }
                else {
                    // With no response and time left, poll again. At exactly zero the timeout is
                    // reported, and the loop stops.
                    if (this.owner.smsTimeOut != 0) {
                        continue;
                    }
                    this.owner.runOnUiThread(new BillConfirm$8$16(this));
                    break;
                }
            }
            // If smsTimeOut is -200 or lower, the while condition is already false, so the loop
            // may not have run at all before this check.
            if (this.owner.smsTimeOut <= -200) {
                this.owner.runOnUiThread(new BillConfirm$8$17(this));
            }
        }
        catch (Exception ex2) {
            // Catches failures outside the inner try, such as CheckSimCard, the SMS send or an
            // interrupted sleep.
            this.owner.runOnUiThread(new BillConfirm$8$18(this));
        }
        finally {
            // Runnables posted with runOnUiThread run later, so this cleanup can finish before
            // they do.
            this.owner.isTouched = false;
            if (this.owner.customWaitingDialog.isShowing()) {
                this.owner.customWaitingDialog.dismiss();
            }
            if (this.wl.isHeld()) {
                this.wl.release();
            }
        }
    }
}
