/*
 * Runs a charge request over SMS on a background thread. It prefixes the request JSON with an
 * operation code, sends it through SmsSender, then checks the static ChargeConfirm.response once a
 * second while smsTimeOut is zero or above and Inproc is false. A reply with status "00" is
 * decrypted with the key from KeyManager and parsed into a BillCharge, or into a
 * ShetabCardBillCharge for "nologin". The other statuses and the failures are handed to Runnables
 * posted to the UI thread. On every exit the finally block resets isTouched, closes the waiting
 * dialog and releases the partial wake lock taken during the wait.
 */
package org.dalribex.Controller.Charge;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.BillCharge;
import org.dalribex.Model.Entity.ShetabCardBillCharge;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class ChargeConfirm$8
extends Thread {
    final ChargeConfirm activity;
    PowerManager pm;
    /**
     * The lock is created in the constructor but is only acquired inside the wait loop of run.
     */
    PowerManager.WakeLock wl;

    ChargeConfirm$8(ChargeConfirm activity) {
        this.activity = activity;
        this.pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off,
        // so the one-second wait keeps going.
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run() {
        try {
            // Returning here skips both the send and the loop. The finally block still runs, and
            // since the wake lock has not been acquired yet, it is left alone.
            if (!activity.CheckSimCard()) return;
            String string = activity.getJsonStr();
            // The SMS request starts with the code of the requested operation
            if (ChargeConfirm.ac.equals("account")) {
                // A charge code of 0 picks the first prefix. For example, ac "card" with code 0
                // sends "67" followed by the JSON, and any other code sends "16" followed by the
                // JSON. An ac value that matches none of the three branches sends the JSON with no
                // prefix.
                string = activity.charge.getCode().equals(0) ? "66" + string : "15" + string;
            } else if (ChargeConfirm.ac.equals("card")) {
                string = activity.charge.getCode().equals(0) ? "67" + string : "16" + string;
            } else if (ChargeConfirm.ac.equals("nologin")) {
                string = "70" + string;
            }
            SmsSender.sendTextSMS(activity.myReq.getRequestId(), string, activity.getApplicationContext(), ChargeConfirm.class);
            // Wait once a second for the SMS reply until it arrives or the countdown runs out
            while (ChargeConfirm.response == null && activity.smsTimeOut >= 0) {
                // If Inproc was set elsewhere, the wait ends before the next sleep.
                if (activity.Inproc) break;
                this.sleep(1000L);
                // The lock is first taken after the first one-second sleep. The isHeld check
                // matters because wake locks are reference-counted by default, so a second acquire
                // would need a second release.
                if (!this.wl.isHeld()) {
                    this.wl.acquire();
                }
                // This is posted on every pass, before the reply is checked.
                activity.runOnUiThread(new ChargeConfirm$8$1(this));
                if (ChargeConfirm.response != null) {
                    try {
                        // Each branch below ends with continue. Because response is still non-null
                        // at that point, the loop condition then fails. If the reply was cleared
                        // in the meantime, the Inproc check at the top of the loop breaks instead,
                        // so one reply is handled only once.
                        activity.Inproc = true;
                        if (ChargeConfirm.response.getStatus().equals("00")) {
                            // The body is decrypted only for status "00". Every other status is
                            // dispatched on the status string alone.
                            String string2 = AESFunction.decrypt(ChargeConfirm.response.getBody(), KeyManager.getKey(activity.getApplicationContext()).getBytes());
                            ObjectMapper objectMapper = new ObjectMapper();
                            if (ChargeConfirm.ac.equals("nologin")) {
                                activity.myShetabCardBillCharge = objectMapper.readValue(string2, ShetabCardBillCharge.class);
                                // Only an error code equal to the code of ErrorCode.SUCCESSFUL
                                // takes the success handler. A null error code throws here and is
                                // reported through the inner catch.
                                if (activity.myShetabCardBillCharge.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    activity.runOnUiThread(new ChargeConfirm$8$2(this));
                                    continue;
                                }
                                activity.runOnUiThread(new ChargeConfirm$8$3(this));
                                continue;
                            }
                            activity.myBillCharge = objectMapper.readValue(string2, BillCharge.class);
                            if (activity.myBillCharge.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                activity.runOnUiThread(new ChargeConfirm$8$4(this));
                                continue;
                            }
                            activity.runOnUiThread(new ChargeConfirm$8$5(this));
                            continue;
                        }
                        if (ChargeConfirm.response.getStatus().equals("03")) {
                            activity.runOnUiThread(new ChargeConfirm$8$6(this));
                            continue;
                        }
                        if (ChargeConfirm.response.getStatus().equals("01")) {
                            activity.runOnUiThread(new ChargeConfirm$8$7(this));
                            continue;
                        }
                        if (ChargeConfirm.response.getStatus().equals("02")) {
                            activity.runOnUiThread(new ChargeConfirm$8$8(this));
                            continue;
                        }
                        if (ChargeConfirm.response.getStatus().equals("05")) {
                            activity.runOnUiThread(new ChargeConfirm$8$9(this));
                            continue;
                        }
                        // Statuses "06" and "04" share one handler.
                        if (!ChargeConfirm.response.getStatus().equals("06") && !ChargeConfirm.response.getStatus().equals("04")) {
                            if (ChargeConfirm.response.getStatus().equals("07")) {
                                activity.runOnUiThread(new ChargeConfirm$8$11(this));
                                continue;
                            }
                            if (ChargeConfirm.response.getStatus().equals("08")) {
                                activity.runOnUiThread(new ChargeConfirm$8$12(this));
                                continue;
                            }
                            if (ChargeConfirm.response.getStatus().equals("11")) {
                                activity.runOnUiThread(new ChargeConfirm$8$13(this));
                                continue;
                            }
                            // Any status not listed above throws, so it is reported by the inner
                            // catch in the same way as a decryption or parse failure.
                            if (!ChargeConfirm.response.getStatus().equals("09")) throw new Exception("Unexpected Response !!!");
                            activity.runOnUiThread(new ChargeConfirm$8$14(this));
                            continue;
                        }
                        activity.runOnUiThread(new ChargeConfirm$8$10(this));
                        continue;
                    }
                    catch (Exception e) {
                        // Key, decryption, parse and unknown-status failures all land here. The
                        // continue then ends the loop, just as the other branches do.
                        activity.runOnUiThread(new ChargeConfirm$8$15(this));
                        continue;
                    }
                }
                // The timeout handler runs once, in the pass where the countdown has just reached
                // zero. The loop then ends.
                if (activity.smsTimeOut != 0) continue;
                activity.runOnUiThread(new ChargeConfirm$8$16(this));
                break;
            }
            // This is checked once the loop has ended, whichever way it ended. A countdown that
            // stopped at 0 or -1 does not reach this value.
            if (activity.smsTimeOut <= -200) {
                activity.runOnUiThread(new ChargeConfirm$8$17(this));
            }
        }
        catch (Exception e) {
            // This catches failures outside the inner try, such as those from getJsonStr,
            // sendTextSMS or an interrupted sleep. The return still runs the finally block.
            activity.runOnUiThread(new ChargeConfirm$8$18(this));
            return;
        }
        finally {
            // This runs on every exit path, including the early return after the SIM check.
            activity.isTouched = false;
            if (activity.customWaitingDialog.isShowing()) {
                activity.customWaitingDialog.dismiss();
            }
            if (this.wl.isHeld()) {
                this.wl.release();
            }
        }
    }

}
