/*
 * Sends a balance request by SMS, then polls once a second on this background thread for the reply
 * that arrives in the static CardAct.response, while a UI-thread task counts owner.smsTimeOut down
 * on the waiting dialog. A reply is handled only once: its status picks a single UI action, such
 * as decrypting and parsing the card and opening CardBalAct, showing an error dialog, or opening
 * an alert. Polling also stops when owner.Inproc turns true or when the countdown reaches zero. A
 * partial wake lock keeps the CPU running during the wait. The finally block clears
 * owner.isTouched, closes the waiting dialog and releases the lock on every exit.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class CardAct$5 extends Thread {
    /**
     * The activity whose state this thread reads and writes, namely Inproc, smsTimeOut, myCard,
     * isTouched and the waiting dialog, and on whose UI thread every screen change is posted.
     */
    final CardAct owner;
    PowerManager pm;
    /**
     * Partial wake lock created in the constructor but taken only inside the polling loop, and
     * given back in the finally block; the isHeld checks keep it from being acquired twice or
     * released when it was never taken.
     */
    PowerManager.WakeLock wl;

    CardAct$5(CardAct activity) {
        super();
        this.owner = activity;
        // Looked up at construction, so run() only has to acquire and release the lock.
        this.pm = (PowerManager)owner.getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BankAppAwake");
    }

    @Override
    public void run() {
        String balanceMessageBodySMS = "";
        try {
            // A failed SIM check returns at once; the finally block still resets isTouched and
            // closes the waiting dialog.
            if (!owner.CheckSimCard()) {
                return;
            }
            // The body is the fixed prefix "34" followed by the balance request JSON; the request
            // id from owner.myReq is passed to SmsSender beside it.
            balanceMessageBodySMS = "34" + owner.getBalanceJsonStr();
            // Any exception thrown by the send lands in the outer catch, which shows the
            // loading-wait alert.
            SmsSender.sendTextSMS(owner.myReq.getRequestId(), balanceMessageBodySMS, owner.getApplicationContext(), CardAct.class);

            // Wait for the SMS reply while counting the timeout down once per second
            while (CardAct.response == null && owner.smsTimeOut >= 0 && !owner.Inproc) {
                // Sleeping first means the first reply check comes a second after sending; an
                // interrupt here throws InterruptedException, which the outer catch also turns
                // into the loading-wait alert.
                sleep(1000);

                // Taken on the first pass and held until the finally block; the isHeld test stops
                // later passes from acquiring it again.
                if (!wl.isHeld())
                    wl.acquire();

                // The decrement is posted to the UI thread, so the value this loop reads
                // afterwards may not include it yet. The display shows the value before lowering
                // it, so 30 shows "(30)" and leaves 29.
                owner.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Stops at zero, so this task never drives smsTimeOut negative.
                        if (owner.smsTimeOut > 0)
                            owner.customWaitingDialog.getTime().setText("(" + owner.smsTimeOut-- + ")");
                    }
                });

                // CardAct.response is a static field written by other threads (CardAct$6$1 is
                // one). Re-checking it after the sleep lets a reply be handled before the
                // zero-timeout test below.
                if (CardAct.response != null) {
                    // Marks the reply as being handled; the loop condition also stops on this
                    // flag, though the break below ends the loop regardless.
                    owner.Inproc = true;
                    try {
                        // Status "00" carries an AES-encrypted Card body. Failures in key lookup,
                        // decryption or JSON parsing fall into the inner catch. A null status ends
                        // there too, since calling equals on null throws NullPointerException.
                        if (CardAct.response.getStatus().equals("00")) {

                            // The key string from KeyManager is turned into bytes with the
                            // platform default charset before being used for decryption.
                            String json = AESFunction.decrypt(CardAct.response.getBody(),
                                    KeyManager.getKey(owner.getApplicationContext()).getBytes());
                            ObjectMapper mapper = new ObjectMapper();
                            // Stored on the activity so the UI runnables posted below can still
                            // read it after this thread has moved on.
                            owner.myCard = mapper.readValue(json, Card.class);
                            // Only an error code equal to the SUCCESSFUL code opens the balance
                            // screen; any other code goes to the error dialog, and a null code
                            // throws into the inner catch.
                            if (owner.myCard.getErrorCode().equals(
                                    ErrorCode.SUCCESSFUL.getCode())) {
                                owner.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (owner.customWaitingDialog.isShowing()) {

                                            owner.customWaitingDialog.dismiss();
                                        }
                                        // The card number is copied from the static CardAct.card
                                        // into myCard before myCard is added as an extra, so the
                                        // balance screen receives both the raw card and the
                                        // filled-in object.
                                        Intent intent2 = new Intent(owner,
                                                CardBalAct.class);
                                        intent2.putExtra("card", CardAct.card);
                                        owner.myCard.setCardNumber(CardAct.card);
                                        intent2.putExtra("myCard", owner.myCard);
                                        owner.startActivity(intent2);
                                        // finish and onStop run after startActivity, and the slide
                                        // animation is set last.
                                        owner.finish();
                                        owner.onStop();
                                        owner.overridePendingTransition(
                                                R.anim.rtl1, R.anim.rtl2);
                                    }
                                });

                            } else {
                                owner.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The waiting dialog is closed first so that it and the
                                        // error dialog never show together.
                                        if (owner.customWaitingDialog.isShowing()) {

                                            owner.customWaitingDialog.dismiss();
                                        }
                                        // The lookup can return null for codes that ErrorCode does
                                        // not list. Both branches append a line separator, the
                                        // ErrorCode label and the raw code after the message.
                                        ErrorCode error = ErrorCode
                                                .getErrorCode(owner.myCard
                                                        .getErrorCode());
                                        if (error != null)
                                            owner.MakeDialog(
                                                    owner.getString(R.string.error),
                                                    error.getDesc()
                                                            + System.getProperty("line.separator")
                                                            + owner.getString(R.string.ErrorCode)
                                                            + owner.myCard.getErrorCode(),
                                                    DirectionType.NoChange);
                                        else
                                            owner
                                                    .MakeDialog(
                                                            owner.getString(R.string.error),
                                                            owner.getString(R.string.UnKnownErr)
                                                                    + System.getProperty("line.separator")
                                                                    + owner.getString(R.string.ErrorCode)
                                                                    + owner.myCard.getErrorCode(),
                                                            DirectionType.NoChange);
                                    }

                                });

                            }
                        } else if (CardAct.response.getStatus().equals("03")) {
                            // Status 03 opens the SMS-platform alert without dismissing the
                            // waiting dialog here; the finally block closes it once this thread
                            // ends.
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    owner.OpenAlertBalance(
                                            Platform.SMS,
                                            owner.getString(R.string.gprsServiceNotAccessible));
                                }
                            });
                        }
                        // dastresi be service gprs vojood nadarad .
                        else if (CardAct.response.getStatus().equals("01")) {
                            // Status 01 opens DownloadNewVersion and closes this screen.
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    android.content.Intent intent = new android.content.Intent(
                                            owner,
                                            DownloadNewVersion.class);
                                    owner.startActivity(intent);
                                    owner.overridePendingTransition(R.anim.rtl1,
                                            R.anim.rtl2);
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner.finish();
                                    owner.onStop();

                                }
                            });

                        } else if (CardAct.response.getStatus().equals("02")) {
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Status 02 calls KeyManager.RemoveAllKeys before ChangeKey is
                                    // started, then closes this screen.
                                    KeyManager
                                            .RemoveAllKeys(owner.getApplicationContext());
                                    Intent intent = new Intent(owner,
                                            ChangeKey.class);
                                    owner.startActivity(intent);
                                    owner.overridePendingTransition(R.anim.rtl1,
                                            R.anim.rtl2);
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner.finish();
                                    owner.onStop();
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("05")) {
                            // Statuses 05, 04, 06, 07, 08, 09 and 11 each close the waiting dialog
                            // and show a single error dialog with a fixed message.
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog
                                            .isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner.MakeDialog(
                                            owner.getString(R.string.error),
                                            owner.getString(R.string.dbErr),
                                            DirectionType.NoChange);

                                }

                            });
                        } else if (CardAct.response.getStatus().equals("06")
                                || CardAct.response.getStatus().equals("04")) {
                            // 04 and 06 share the invalid-parameter message.
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner
                                            .MakeDialog(
                                                    owner.getString(R.string.error),
                                                    owner.getString(R.string.InvalidParameter),
                                                    DirectionType.NoChange);

                                }
                            });

                        } else if (CardAct.response.getStatus().equals("07")) {
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner
                                            .MakeDialog(
                                                    owner.getString(R.string.error),
                                                    owner.getString(R.string.smsApplicationError),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("08")) {
                            owner.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner
                                            .MakeDialog(
                                                    owner.getString(R.string.error),
                                                    owner.getString(R.string.serviceStopTemporarily),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("11")) {
                            // Status 11 is the only one whose dialog uses DirectionType.LogOut;
                            // the rest use NoChange.
                            owner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner
                                            .MakeDialog(
                                                    owner.getString(R.string.error),
                                                    owner.getString(R.string.timeOutDesc),
                                                    DirectionType.LogOut);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("09")) {
                            owner.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (owner.customWaitingDialog.isShowing()) {
                                        owner.customWaitingDialog.dismiss();
                                    }
                                    owner
                                            .MakeDialog(
                                                    owner.getString(R.string.error),
                                                    owner.getString(R.string.unKnownError),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else {
                            // Any other status string is treated as a failure; the throw is caught
                            // just below and shows the loading-wait alert.
                            throw new Exception("Unexpected Response !!!");
                        }
                    } catch (Exception e) {
                        // Covers decryption, parsing and unknown-status failures alike. The break
                        // after this catch still ends polling, so a bad reply is never retried.
                        owner.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (owner.customWaitingDialog.isShowing()) {
                                    owner.customWaitingDialog.dismiss();
                                }
                                owner.OpenAlertBalance(
                                        Platform.SMS,
                                        owner.getApplicationContext().getString(
                                                R.string.SMSErrorLoadingWait));
                            }
                        });
                    }
                    // Polling ends here whatever the status, so a single run handles at most one
                    // reply.
                    break;
                }
                // When the countdown reaches exactly zero the alert is shown and polling ends.
                if (owner.smsTimeOut == 0) {
                    owner.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (owner.customWaitingDialog.isShowing()) {

                                owner.customWaitingDialog.dismiss();
                            }
                            owner.OpenAlertBalance(Platform.SMS,
                                    owner.getApplicationContext().getString(
                                            R.string.SMSErrorLoadingWait));
                        }
                    });
                    // Without this break the loop would keep going, because smsTimeOut stays at
                    // zero and still meets the >= 0 condition.
                    break;
                }

            }

            // The countdown never goes below zero by itself, so this alert fires only when
            // smsTimeOut holds -200 or lower, which also fails the loop condition. If the loop
            // ended because Inproc was already true (CardAct$6$1 sets it after a failed call), or
            // because a response was already present before the loop started, nothing is shown
            // here.
            if (owner.smsTimeOut <= -200)
                owner.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (owner.customWaitingDialog.isShowing()) {
                            owner.customWaitingDialog.dismiss();
                        }
                        owner.OpenAlertBalance(Platform.SMS,
                                owner.getApplicationContext().getString(
                                        R.string.SMSErrorLoadingWait));
                    }
                });
        } catch (Exception e) {
            // Catches failures of the SIM check, the SMS send or an interrupted sleep, and shows
            // the same loading-wait alert as a timeout.
            owner.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (owner.customWaitingDialog.isShowing()) {
                        owner.customWaitingDialog.dismiss();
                    }
                    owner.OpenAlertBalance(Platform.SMS,
                            owner.getApplicationContext().getString(
                                    R.string.SMSErrorLoadingWait));
                }
            });
        } finally {
            // Reset on every exit path, including the early return after a failed SIM check.
            owner.isTouched = false;
            // Closes the dialog for paths such as status 03 that opened an alert without
            // dismissing it.
            if (owner.customWaitingDialog.isShowing()) {
                owner.customWaitingDialog.dismiss();
            }
            // Released only if it was taken; the lock is first acquired inside the loop, after the
            // first sleep.
            if (wl.isHeld())
                wl.release();
        }

    }
}
