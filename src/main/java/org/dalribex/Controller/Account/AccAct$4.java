/*
 * Background thread that requests the account balance over SMS and waits for the answer. It sends
 * the balance JSON prefixed with "11". It then polls once a second while holding a partial wake
 * lock, until the static AccAct.response is filled, owner.smsTimeOut drops below zero or
 * owner.Inproc is set. Each reply status is mapped to a Runnable posted to the UI thread; status
 * 00 first decrypts the body with the stored key and parses it into owner.myBalance. The finally
 * block resets owner.isTouched, closes the waiting dialog and releases the wake lock on every
 * exit.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Balance;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class AccAct$4 extends Thread {
    final AccAct owner;
    /**
     * Partial wake lock created in the constructor. It is acquired on the first poll tick and
     * released in finally, so the CPU stays on while the reply is awaited.
     */
    PowerManager.WakeLock wl;
    PowerManager pm;

    AccAct$4(AccAct act) {
        owner = act;
        pm = (PowerManager) owner.getSystemService(Context.POWER_SERVICE);
        // Creating the lock does not acquire it; the tag string only labels it.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");
    }

    @Override
    public void run() {
        try {
            // If CheckSimCard returns false, no SMS is sent and only the finally block runs.
            if (owner.CheckSimCard()) {
                final String content = owner.getBalanceJsonStr();
                // The SMS text is "11" followed by the balance JSON, so content X is sent as 11X.
                String message = "11" + content;
                // The SMS carries the request id from owner.myReq; the loop below reads its answer
                // only from the static AccAct.response.
                SmsSender.sendTextSMS(owner.myReq.getRequestId(), message, owner.getApplicationContext(), AccAct.class);
                // Poll once a second until the SMS answer arrives, the countdown ends or processing has started
                while ((AccAct.response == null) && (owner.smsTimeOut >= 0)&&(!owner.Inproc)) {
                    // Because the sleep comes first, the earliest check for a reply is one second
                    // after sending.
                    sleep(1000);
                    // The isHeld check means the lock is acquired once, on the first tick, and
                    // later ticks skip it.
                    if (!wl.isHeld()) {
                        wl.acquire();
                    }
                    // Posts a fresh AccAct$4$1 task on every tick, before the reply is checked.
                    owner.runOnUiThread(new AccAct$4$1(this));
                    if (AccAct.response != null) {
                        // Setting Inproc makes the loop condition false after this pass, so a
                        // reply is handled only once.
                        owner.Inproc = true;
                        try {

                            // Status 00 is the only case that reads the body; every other status
                            // picks its task from the code alone.
                            if (AccAct.response.getStatus().equals("00")) {
                                // The body is AES-decrypted with the stored key's bytes, then
                                // mapped onto Balance by Jackson. A decryption or parse failure
                                // lands in the catch below.
                                String decryptBody = AESFunction.decrypt(AccAct.response.getBody(), KeyManager.getKey(owner.getApplicationContext()).getBytes());
                                ObjectMapper objectMapper = new ObjectMapper();
                                owner.myBalance = objectMapper.readValue(decryptBody, Balance.class);

                                // A null error code in the parsed balance throws here, which also
                                // reaches the catch.
                                if (owner.myBalance.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    owner.runOnUiThread(new AccAct$4$2(this));

                                } else {
                                    owner.runOnUiThread(new AccAct$4$3(this));

                                }
                            } else if (AccAct.response.getStatus().equals("03")) {
                                owner.runOnUiThread(new AccAct$4$4(this));

                            } else if (AccAct.response.getStatus().equals("01")) {
                                owner.runOnUiThread(new AccAct$4$5(this));

                            } else if (AccAct.response.getStatus().equals("02")) {
                                owner.runOnUiThread(new AccAct$4$6(this));

                            } else if (AccAct.response.getStatus().equals("05")) {
                                owner.runOnUiThread(new AccAct$4$7(this));

                            } else if (AccAct.response.getStatus().equals("06") || AccAct.response
                                    .getStatus().equals("04")) {
                                owner.runOnUiThread(new AccAct$4$8(this));

                            } else if (AccAct.response.getStatus().equals("07")) {
                                owner.runOnUiThread(new AccAct$4$9(this));

                            } else if (AccAct.response.getStatus().equals("08")) {
                                owner.runOnUiThread(new AccAct$4$10(this));

                            } else if (AccAct.response.getStatus().equals("11")) {
                                owner.runOnUiThread(new AccAct$4$11(this));

                            } else if (AccAct.response.getStatus().equals("09")) {
                                owner.runOnUiThread(new AccAct$4$12(this));

                            } else {
                                // Any unlisted status goes to the catch below. A null status
                                // reaches the same catch earlier, when equals is called on it.
                                throw new Exception("Unexpected Response !!!");
                            }
                        } catch (Exception e) {
                            // AccAct$4$13 is posted for every exception thrown while handling the
                            // reply, whether from decoding, parsing or an unknown status.
                            owner.runOnUiThread(new AccAct$4$13(this));

                        }
                    } else if (owner.smsTimeOut == 0) {
                        // Reached only while no reply has come. At a countdown of exactly 0 the
                        // timeout task is posted and the loop stops without waiting for -1.
                        owner.runOnUiThread(new AccAct$4$14(this));
                        break;
                    }
                }


                // Only a countdown of -200 or lower shows this alert. Values from -1 down to -199
                // leave the loop without a message.
                if (owner.smsTimeOut <= -200) {
                    owner.runOnUiThread(new AccAct$4$15(this));
                }
            }
        } catch (final Exception exception) {
            owner.runOnUiThread(new AccAct$4$16(this));

        } finally {
            // isTouched is cleared on every exit, including a failed SIM check or an exception.
            owner.isTouched = false;
            if (owner.customWaitingDialog.isShowing()) {
                owner.customWaitingDialog.dismiss();
            }
            // If the loop never ran a tick, the lock was never acquired, so the isHeld check skips
            // the release.
            if (wl.isHeld()) {
                wl.release();
            }
        }
    }
}
