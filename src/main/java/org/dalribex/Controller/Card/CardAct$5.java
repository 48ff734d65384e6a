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

/**
 * Worker thread for the balance request over SMS. It sends the request, then polls the shared
 * CardAct.response once per second until a reply arrives, the countdown ends or Inproc is set. It
 * holds a partial wake lock while it waits.
 */
class CardAct$5 extends Thread {
    final CardAct this$0;
    PowerManager pm;
    PowerManager.WakeLock wl;

    CardAct$5(CardAct activity) {
        super();
        this.this$0 = activity;
        // The partial wake lock keeps the CPU running with the screen off, so the one-second
        // countdown keeps going. It is created here but only acquired inside the polling loop.
        this.pm = (PowerManager)this$0.getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BankAppAwake");
    }

    @Override
    public void run() {
        String balanceMessageBodySMS = "";
        try {
            // Without a usable SIM card nothing is sent. The finally block still runs, so
            // isTouched is cleared and the wait dialog is dismissed.
            if (!this$0.CheckSimCard()) {
                return;
            }
            // The two-character prefix is placed unchanged in front of the balance JSON to form
            // the SMS body.
            balanceMessageBodySMS = "34" + this$0.getBalanceJsonStr();
            SmsSender.sendTextSMS(this$0.myReq.getRequestId(), balanceMessageBodySMS, this$0.getApplicationContext(), CardAct.class);

            // Wait for the SMS reply while counting the timeout down once per second
            while (CardAct.response == null && this$0.smsTimeOut >= 0 && !this$0.Inproc) {
                // Sleeping before each check gives the reply a full second to arrive. If the sleep
                // is interrupted, the outer catch shows the SMS error alert.
                sleep(1000);

                // Wake locks are reference counted by default. Acquiring only when not held keeps
                // the count at one, so the single release in finally frees it.
                if (!wl.isHeld())
                    wl.acquire();

                this$0.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Post-decrement shows the current value, then lowers it: 30 is displayed
                        // and the counter becomes 29. The decrement runs later on the UI thread,
                        // so the loop condition can read a value one tick behind.
                        if (this$0.smsTimeOut > 0)
                            this$0.customWaitingDialog.getTime().setText("(" + this$0.smsTimeOut-- + ")");
                    }
                });

                // Replies are only handled here, after the sleep and inside the loop.
                if (CardAct.response != null) {
                    // Marks the reply as being processed. The loop condition also stops on this
                    // flag.
                    this$0.Inproc = true;
                    try {
                        // Status "00" carries an AES-encrypted Card body. It is decrypted with the
                        // stored key and mapped with Jackson.
                        if (CardAct.response.getStatus().equals("00")) {

                            // The key string is turned into bytes with the platform default
                            // charset.
                            String json = AESFunction.decrypt(CardAct.response.getBody(),
                                    KeyManager.getKey(this$0.getApplicationContext()).getBytes());
                            ObjectMapper mapper = new ObjectMapper();
                            this$0.myCard = mapper.readValue(json, Card.class);
                            // A null error code throws NullPointerException here. The catch below
                            // turns it into the SMS error alert.
                            if (this$0.myCard.getErrorCode().equals(
                                    ErrorCode.SUCCESSFUL.getCode())) {
                                this$0.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing()) {

                                            this$0.customWaitingDialog.dismiss();
                                        }
                                        Intent intent2 = new Intent(this$0,
                                                CardBalAct.class);
                                        intent2.putExtra("card", CardAct.card);
                                        // The card number is set on myCard before myCard goes into
                                        // the intent, so CardBalAct receives both the number and
                                        // the balance data.
                                        this$0.myCard.setCardNumber(CardAct.card);
                                        intent2.putExtra("myCard", this$0.myCard);
                                        this$0.startActivity(intent2);
                                        this$0.finish();
                                        this$0.onStop();
                                        this$0.overridePendingTransition(
                                                R.anim.rtl1, R.anim.rtl2);
                                    }
                                });

                            } else {
                                this$0.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing()) {

                                            this$0.customWaitingDialog.dismiss();
                                        }
                                        // Codes that ErrorCode does not recognise return null and
                                        // fall back to the generic message. Both branches still
                                        // append the raw code.
                                        ErrorCode error = ErrorCode
                                                .getErrorCode(this$0.myCard
                                                        .getErrorCode());
                                        if (error != null)
                                            this$0.MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    error.getDesc()
                                                            + System.getProperty("line.separator")
                                                            + this$0.getString(R.string.ErrorCode)
                                                            + this$0.myCard.getErrorCode(),
                                                    DirectionType.NoChange);
                                        else
                                            this$0
                                                    .MakeDialog(
                                                            this$0.getString(R.string.error),
                                                            this$0.getString(R.string.UnKnownErr)
                                                                    + System.getProperty("line.separator")
                                                                    + this$0.getString(R.string.ErrorCode)
                                                                    + this$0.myCard.getErrorCode(),
                                                            DirectionType.NoChange);
                                    }

                                });

                            }
                        } else if (CardAct.response.getStatus().equals("03")) {
                            // Status "03" reports through the balance alert that the service is
                            // not accessible.
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    this$0.OpenAlertBalance(
                                            Platform.SMS,
                                            this$0.getString(R.string.gprsServiceNotAccessible));
                                }
                            });
                        }
                        // dastresi be service gprs vojood nadarad .
                        else if (CardAct.response.getStatus().equals("01")) {
                            // Status "01" opens DownloadNewVersion and closes this screen.
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    android.content.Intent intent = new android.content.Intent(
                                            this$0,
                                            DownloadNewVersion.class);
                                    this$0.startActivity(intent);
                                    this$0.overridePendingTransition(R.anim.rtl1,
                                            R.anim.rtl2);
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0.finish();
                                    this$0.onStop();

                                }
                            });

                        } else if (CardAct.response.getStatus().equals("02")) {
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Status "02" removes every stored key before ChangeKey opens,
                                    // so no later request can decrypt with the old key.
                                    KeyManager
                                            .RemoveAllKeys(this$0.getApplicationContext());
                                    Intent intent = new Intent(this$0,
                                            ChangeKey.class);
                                    this$0.startActivity(intent);
                                    this$0.overridePendingTransition(R.anim.rtl1,
                                            R.anim.rtl2);
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0.finish();
                                    this$0.onStop();
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("05")) {
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog
                                            .isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0.MakeDialog(
                                            this$0.getString(R.string.error),
                                            this$0.getString(R.string.dbErr),
                                            DirectionType.NoChange);

                                }

                            });
                        } else if (CardAct.response.getStatus().equals("06")
                                || CardAct.response.getStatus().equals("04")) {
                            // Statuses "06" and "04" share the invalid-parameter message.
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0
                                            .MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    this$0.getString(R.string.InvalidParameter),
                                                    DirectionType.NoChange);

                                }
                            });

                        } else if (CardAct.response.getStatus().equals("07")) {
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0
                                            .MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    this$0.getString(R.string.smsApplicationError),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("08")) {
                            this$0.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0
                                            .MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    this$0.getString(R.string.serviceStopTemporarily),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("11")) {
                            this$0.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    // Status "11" is the only status here that passes
                                    // DirectionType.LogOut.
                                    this$0
                                            .MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    this$0.getString(R.string.timeOutDesc),
                                                    DirectionType.LogOut);
                                }
                            });
                        } else if (CardAct.response.getStatus().equals("09")) {
                            this$0.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (this$0.customWaitingDialog.isShowing()) {
                                        this$0.customWaitingDialog.dismiss();
                                    }
                                    this$0
                                            .MakeDialog(
                                                    this$0.getString(R.string.error),
                                                    this$0.getString(R.string.unKnownError),
                                                    DirectionType.NoChange);
                                }
                            });
                        } else {
                            // Any other status is thrown into the catch below. The user sees the
                            // same alert as for a decryption or parse failure.
                            throw new Exception("Unexpected Response !!!");
                        }
                    } catch (Exception e) {
                        this$0.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (this$0.customWaitingDialog.isShowing()) {
                                    this$0.customWaitingDialog.dismiss();
                                }
                                this$0.OpenAlertBalance(
                                        Platform.SMS,
                                        this$0.getApplicationContext().getString(
                                                R.string.SMSErrorLoadingWait));
                            }
                        });
                    }
                    // Exactly one reply is handled per request, whatever its status.
                    break;
                }
                // When the countdown reaches exactly zero the alert is shown and polling ends.
                if (this$0.smsTimeOut == 0) {
                    this$0.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (this$0.customWaitingDialog.isShowing()) {

                                this$0.customWaitingDialog.dismiss();
                            }
                            this$0.OpenAlertBalance(Platform.SMS,
                                    this$0.getApplicationContext().getString(
                                            R.string.SMSErrorLoadingWait));
                        }
                    });
                    break;
                }

            }

            // A counter at -200 or below gets the same SMS error alert after the loop.
            if (this$0.smsTimeOut <= -200)
                this$0.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (this$0.customWaitingDialog.isShowing()) {
                            this$0.customWaitingDialog.dismiss();
                        }
                        this$0.OpenAlertBalance(Platform.SMS,
                                this$0.getApplicationContext().getString(
                                        R.string.SMSErrorLoadingWait));
                    }
                });
        } catch (Exception e) {
            // Any failure from sending or waiting ends in the same SMS error alert.
            this$0.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (this$0.customWaitingDialog.isShowing()) {
                        this$0.customWaitingDialog.dismiss();
                    }
                    this$0.OpenAlertBalance(Platform.SMS,
                            this$0.getApplicationContext().getString(
                                    R.string.SMSErrorLoadingWait));
                }
            });
        } finally {
            // Runs on every exit, including the early SIM return. Clearing isTouched lets the user
            // start a new request.
            this$0.isTouched = false;
            if (this$0.customWaitingDialog.isShowing()) {
                this$0.customWaitingDialog.dismiss();
            }
            // Releasing an unheld wake lock throws, so release happens only when held.
            if (wl.isHeld())
                wl.release();
        }

    }
}
