/*
 * Runs one charge request off the UI thread. After the SIM and network checks it starts the call
 * thread stored in gprsCall, then polls the static ChargeAmount.response once a second until a
 * reply arrives, the countdown runs out or Inproc becomes true. A reply is dispatched on its
 * status string, and each resulting screen change is posted to the charge screen through
 * runOnUiThread. A partial wake lock keeps the CPU awake while polling, and the finally block
 * clears isTouched, closes the waiting dialog and releases the lock however run ends.
 */
package org.dalribex.Controller.Charge;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ConfirmType;
import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;

class ChargeRequestThread extends Thread {
    final ChargeAmount chargeAmount;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    ChargeRequestThread(ChargeAmount chargeAmount) {
        this.chargeAmount = chargeAmount;
        powerManager = (PowerManager) chargeAmount.getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; it is not held until the first polling pass acquires it.
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "ExampleBankAwake");
    }

    /*Waits for the server's reply to the charge request and then shows
     * the confirmation screen or the matching message.*/
    public void run() {
        try {
            // When the SIM check fails, nothing is posted and run goes straight to the finally
            // block, which still clears isTouched and closes the waiting dialog.
            if (chargeAmount.CheckSimCard()) {
                if (!NetworkManager.isNetworkAvailable(chargeAmount.getApplicationContext())) {
                    // With no network, the call thread is never started and the polling loop is
                    // skipped; only this runnable is posted before the finally block.
                    chargeAmount.runOnUiThread(new ChargeAmount$12$16(this));
                } else {
                    // The static reply is cleared before the call thread starts, so a reply left
                    // over from an earlier request cannot end the loop on its first pass.
                    ChargeAmount.response = null;
                    // Inproc is reset here because the loop condition stops as soon as it is true.
                    chargeAmount.Inproc = false;
                    // Countdown in seconds. With one decrement per one-second pass, 120 gives
                    // roughly two minutes before the GPRS timeout alert appears.
                    chargeAmount.gprsTimeOut = 120;

                    (chargeAmount.gprsCall = new ChargeAmount$12$1(this)).start();
                    // If a reply arrives during the fifth second, the fifth pass finds it after
                    // its sleep, handles it and breaks, so the countdown is not needed.
                    while (true) {
                        // The loop goes on only while there is no reply, the countdown is not
                        // below zero and Inproc is false; any one of these changing ends it.
                        if (!(ChargeAmount.response == null && chargeAmount.gprsTimeOut >= 0 && !chargeAmount.Inproc)) {
                            break;
                        }
                        // The sleep comes first, so the first reply check happens about one second
                        // after the call thread starts.
                        this.sleep(1000);
                        // The lock is taken on the first pass only; later passes find it already
                        // held.
                        if (!wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                        // This runnable is posted on every pass, before the reply is checked.
                        chargeAmount.runOnUiThread(new ChargeAmount$12$2(this));
                        if (ChargeAmount.response != null) {
                            // Inproc is set before the status is examined; together with the break
                            // below, this makes sure a reply is handled only once.
                            chargeAmount.Inproc = true;
                            // A null status also lands in the catch below, because the status is
                            // compared by calling equals on it.
                            try {
                                // Only status "00" carries a body to parse. Every other known
                                // status maps to a fixed screen or message. An unknown status is
                                // thrown into the catch below and shows the transaction-expired
                                // message.
                                if (ChargeAmount.response.getStatus().equals("00")) {
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    if (ChargeAmount.ac.equals("account")) {
                                        // readValue throws on a body that does not map to
                                        // OtherAccount, and the request then ends in the catch
                                        // below; the Card branch behaves the same way.
                                        chargeAmount.otherAccount = objectMapper.readValue(ChargeAmount.response.getBody(), OtherAccount.class);
                                        // A null trace number throws here, and the request ends
                                        // with the transaction-expired message.
                                        chargeAmount.traceNumber = chargeAmount.otherAccount.getTraceNumber().toString();
                                        chargeAmount.errorCode = chargeAmount.otherAccount.getErrorCode();
                                    } else {
                                        chargeAmount.card = objectMapper.readValue(ChargeAmount.response.getBody(), Card.class);
                                        chargeAmount.traceNumber = chargeAmount.card.getTraceNumber().toString();
                                        chargeAmount.errorCode = chargeAmount.card.getErrorCode();
                                    }
                                    // errorCode is compared by calling equals on it, so a null
                                    // error code throws and also ends in the catch.
                                    if ((chargeAmount.errorCode).equals(ErrorCode.SUCCESSFUL.getCode())) {
                                        chargeAmount.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // ChargeConfirm receives the charge, phone number,
                                                // operators and selected confirm type, plus accCard
                                                // under "account" or "card" to match ac, with "x" in
                                                // both cases.
                                                Intent intent = new Intent(chargeAmount, ChargeConfirm.class);
                                                intent.putExtra("charge", chargeAmount.charge);
                                                intent.putExtra("phoneNumber", chargeAmount.phoneNumber);
                                                intent.putExtra("operators", chargeAmount.operators);
                                                if (ChargeAmount.ac.equals("account")) {
                                                    intent.putExtra("account", ChargeAmount.accCard);
                                                    intent.putExtra("x", ChargeAmount.ac);
                                                } else {
                                                    intent.putExtra("card", ChargeAmount.accCard);
                                                    intent.putExtra("x", ChargeAmount.ac);
                                                }
                                                intent.putExtra("confirmType", chargeAmount.selectedConfirmType);
                                                // The trace number is passed only for SMS
                                                // confirmation. Without one, the SMS alert is
                                                // opened and the confirmation screen is not
                                                // started.
                                                if (chargeAmount.selectedConfirmType == ConfirmType.SMS.getCode()) {
                                                    // A trace number of "0" or the empty string counts
                                                    // as missing, the same as null.
                                                    if (chargeAmount.traceNumber != null && !"0".equals(chargeAmount.traceNumber) && !"".equals(chargeAmount.traceNumber))
                                                        intent.putExtra("traceNumber", chargeAmount.traceNumber);
                                                    else {
                                                        chargeAmount.OpenAlert(Platform.SMS, chargeAmount.getString(R.string.smsPassError));
                                                        // The return skips startActivity and finish, so the
                                                        // charge screen stays open beneath the SMS alert.
                                                        return;
                                                    }
                                                }
                                                // This point is reached only when SMS confirmation
                                                // is not selected or a usable trace number was
                                                // found; the charge screen is then finished.
                                                chargeAmount.startActivity(intent);
                                                chargeAmount.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                                                chargeAmount.finish();
                                                chargeAmount.onStop();
                                            }
                                        });
                                    } else {
                                        chargeAmount.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // isShowing is checked first because the finally
                                                // block also dismisses the waiting dialog.
                                                if (chargeAmount.customWaitingDialog.isShowing()) {
                                                    chargeAmount.customWaitingDialog.dismiss();
                                                }
                                                // ErrorCode.getErrorCode returns null for a code it
                                                // does not know, and the message then uses
                                                // UnKnownErr instead of a description. In both cases
                                                // the raw code follows the ErrorCode label, and the
                                                // charge screen stays open.
                                                ErrorCode errorCode = ErrorCode.getErrorCode(chargeAmount.errorCode);
                                                if (errorCode != null) {
                                                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), errorCode.getDesc() + chargeAmount.getString(R.string.ErrorCode) + String.valueOf(chargeAmount.errorCode), DirectionType.NoChange);
                                                } else {
                                                    chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.UnKnownErr) + chargeAmount.getString(R.string.ErrorCode) + String.valueOf(chargeAmount.errorCode), DirectionType.NoChange);
                                                }
                                            }
                                        });
                                    }
                                } else if (ChargeAmount.response.getStatus().equals("03")) {
                                    chargeAmount.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Status "03" opens the alert for Platform.GPRS rather
                                            // than an error dialog, and leaves the waiting dialog
                                            // to the finally block.
                                            chargeAmount.OpenAlert(Platform.GPRS, chargeAmount.getString(R.string.gprsServiceNotAccessible));
                                        }
                                    });
                                } else if (ChargeAmount.response.getStatus().equals("01")) {
                                    chargeAmount.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Status "01" opens DownloadNewVersion and finishes
                                            // the charge screen; this branch and "02" use the
                                            // rtl1/rtl2 transition instead of ltr1/ltr2.
                                            Intent intent = new Intent(chargeAmount, DownloadNewVersion.class);
                                            chargeAmount.startActivity(intent);
                                            chargeAmount.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);

                                            if (chargeAmount.customWaitingDialog.isShowing()) {
                                                chargeAmount.customWaitingDialog.dismiss();
                                            }

                                            chargeAmount.finish();
                                            chargeAmount.onStop();
                                        }
                                    });
                                } else if (ChargeAmount.response.getStatus().equals("02")) {
                                    chargeAmount.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // KeyManager.RemoveAllKeys runs before ChangeKey is
                                            // started, and the charge screen is finished
                                            // afterwards.
                                            KeyManager.RemoveAllKeys(chargeAmount.getApplicationContext());
                                            Intent intent = new Intent(chargeAmount, ChangeKey.class);
                                            chargeAmount.startActivity(intent);
                                            chargeAmount.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (chargeAmount.customWaitingDialog.isShowing()) {
                                                chargeAmount.customWaitingDialog.dismiss();
                                            }

                                            chargeAmount.finish();
                                            chargeAmount.onStop();
                                        }
                                    });
                                } else if (ChargeAmount.response.getStatus().equals("05")) {
                                    chargeAmount.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (chargeAmount.customWaitingDialog.isShowing()) {
                                                chargeAmount.customWaitingDialog.dismiss();
                                            }
                                            // Status "05" shows the dbErr message and keeps the
                                            // charge screen open.
                                            chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.dbErr), DirectionType.NoChange);
                                        }
                                    });
                                } else if (ChargeAmount.response.getStatus().equals("06") || ChargeAmount.response.getStatus().equals("04")) {
                                    chargeAmount.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (chargeAmount.customWaitingDialog.isShowing()) {
                                                chargeAmount.customWaitingDialog.dismiss();
                                            }
                                            // Statuses "06" and "04" share the InvalidParameter
                                            // message and also keep the charge screen open.
                                            chargeAmount.MakeDialog(chargeAmount.getString(R.string.error), chargeAmount.getString(R.string.InvalidParameter), DirectionType.NoChange);
                                        }
                                    });
                                } else if (ChargeAmount.response.getStatus().equals("07")) {
                                    // Statuses "07", "08", "11" and "09" each post their own
                                    // runnable class; all of them then reach the break below like
                                    // every other reply.
                                    chargeAmount.runOnUiThread(new ChargeAmount$12$10(this));
                                } else if (ChargeAmount.response.getStatus().equals("08")) {
                                    chargeAmount.runOnUiThread(new ChargeAmount$12$11(this));
                                } else if (ChargeAmount.response.getStatus().equals("11")) {
                                    chargeAmount.runOnUiThread(new ChargeAmount$12$12(this));
                                } else if (ChargeAmount.response.getStatus().equals("09")) {
                                    chargeAmount.runOnUiThread(new ChargeAmount$12$13(this));
                                } else throw new Exception("Unexpected Response !!!");
                            } catch (Exception ex) {
                                // Parse failures, null fields and unknown statuses all end here
                                // and show the transaction-expired message.
                                chargeAmount.runOnUiThread(new ChargeAmount$12$14(this));
                            }
                            // The loop ends after any reply, whatever its status or parse result,
                            // so each run handles at most one reply.
                            break;
                        }
                        // At zero the message is posted and the loop exits.
                        if (chargeAmount.gprsTimeOut == 0) {
                            chargeAmount.runOnUiThread(new ChargeAmount$12$15(this));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Anything else that escapes, including an interrupted sleep, ends in the
            // transaction-expired message.
            chargeAmount.runOnUiThread(new ChargeAmount$12$17(this));
        } finally {
            // isTouched is cleared on every exit: a failed SIM check, the no-network path, a
            // handled reply, the timeout and any exception.
            chargeAmount.isTouched = false;
            // The waiting dialog is closed here even if posted runnables have not run yet; each of
            // those that touches it checks isShowing first.
            if (chargeAmount.customWaitingDialog.isShowing()) {
                chargeAmount.customWaitingDialog.dismiss();
            }
            if (wakeLock.isHeld()) {
                // Release is guarded because the lock is held only if the loop completed at least
                // one sleep.
                wakeLock.release();
            }
        }
    }
}
