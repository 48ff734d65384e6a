/*
 * Confirms an account-to-account transfer. onCreate fills read-only fields from the launching
 * intent. The next button validates the password and amount, builds a Transfer and passes it to
 * DoGPRSProcess or DoSMSProcess, depending on the stored communication platform. Each sends the
 * request from getJsonStr on a background thread, then polls the static response field once a
 * second while the UI thread counts down in a waiting dialog. The reply's status string picks a
 * result dialog, a retry alert or another screen, and isTouched, Inproc, response and the
 * countdowns are shared between the UI thread and these workers without locking.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Transfer;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

/**
 * Several views and the server reply are held in static fields, so they belong to the class rather
 * than to one instance of the screen. Both the UI thread and the worker threads started here read
 * and write them.
 */
public class AccToAccTransferConfirm extends Activity {
    /**
     * Destination account number, filled from the accNum intent extra in onCreate and read back by
     * the click handler when building the Transfer.
     */
    public static TextView toAccNum;
    /**
     * Destination account holder name, filled from the accName intent extra and only displayed.
     */
    public static TextView toAccName;
    /**
     * Trace-number field. It is assigned in onCreate only when the confirm type is SMS, and
     * getJsonStr reads it only under that same condition. The success handlers set it back to
     * null.
     */
    static EditText traceNumber;
    /**
     * Latest parsed server reply. Every send resets it to null, and the polling loops stop as soon
     * as it becomes non-null. On the GPRS path, only the thread currently registered in gprsCall
     * stores into it.
     */
    public static Response response = null;
    /**
     * The GPRS call thread whose outcome counts. Each call thread compares itself with this field
     * before publishing a reply or reporting an error, so an attempt replaced by a retry stays
     * silent. It is volatile, so that comparison sees the latest assignment.
     */
    volatile Thread gprsCall;
    /**
     * Amount field, displayed with thousands separators. The click handler strips the separators
     * before checking that the amount is numeric and parsing it.
     */
    static EditText transAmount;
    /**
     * Password field. It is looked up on each next-button click that passes the busy check, and
     * getJsonStr reads it when forming the confirm password.
     */
    static EditText txtPass;
    /**
     * Message text for the SMS waiting dialog. Each tick of DoSMSProcess copies it into the
     * dialog, so a later assignment to this public field changes what the user sees.
     */
    public static String smsString = "";
    /**
     * Confirmation method code from the confirmType intent extra, -1 when the extra is missing. It
     * chooses the password label, whether the trace row appears, and how getJsonStr forms the
     * confirm password.
     */
    private int confirmType;
    /**
     * Built from the form on each valid click. It is replaced by the Transfer parsed from a 00
     * reply, so the result dialogs read that reply's error code and trace number.
     */
    Transfer myTransfer;
    /**
     * Request envelope created by getJsonStr. DoSMSProcess reads its request id only after
     * getJsonStr has run.
     */
    Request myReq;
    /**
     * At most one result dialog exists at a time: MakeDialog does nothing while this is non-null,
     * and the dialog's own button clears it.
     */
    CustomDialog customDialog;
    /**
     * Retry alert, kept to a single instance the same way; OpenAlert only builds one while this is
     * null.
     */
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog2 customWaitingDialog;
    /**
     * Destination account type from the accType intent extra, copied unchanged into the Transfer.
     */
    String toAccType;
    /**
     * These are countdown seconds: 120 for GPRS and 600 for SMS. The UI thread decrements them
     * once per tick, and the worker loops stop after their timeout alert at 0.
     */
    int gprsTimeOut = 120;
    int smsTimeOut = 600;
    /**
     * Source account number from the account intent extra. It is passed back whenever this screen
     * navigates to the account or transfer-entry screens.
     */
    public static String acc = "";
    /**
     * Set true once the polling loop has a reply to handle or the GPRS call failed; either way the
     * while condition stops the loop. It is reset to false before each send.
     */
    boolean Inproc = false;
    /**
     * True while a send is in progress. The next button ignores clicks until a worker's finally
     * block sets it back to false.
     */
    boolean isTouched = false;

    /**
     * Returns false when SimManager reports no SIM, after opening CommonError with the SIM error
     * texts and finishing this screen. Both workers call it first and send nothing when it returns
     * false.
     */
    final boolean CheckSimCard() {
        boolean has = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            has = false;
            Intent toCommonErrorUi = new Intent(AccToAccTransferConfirm.this, CommonError.class);
            toCommonErrorUi.putExtra("topicText", getString(R.string.simError));
            toCommonErrorUi.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(toCommonErrorUi);
            finish();
            onStop();
        }
        return has;

    }

    /**
     * Runs the GPRS send. It shows the waiting dialog, then starts an outer worker that checks the
     * SIM and the network. That worker starts a second thread for the blocking web-service call
     * and polls for its reply. The post-decrement shows 120 and leaves the counter at 119 until
     * the worker resets it.
     */
    final void DoGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        // Outer worker. It owns the wake lock and the one-second polling loop, while the inner
        // thread does the network call, so the countdown keeps ticking while the call blocks.
        Thread sms = new Thread() {

            // These field initializers run on the calling UI thread when the anonymous thread is
            // constructed. A partial wake lock keeps the CPU running even if the display sleeps.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "DalribexMBAwake");

            public void run() {
                try {
                    boolean hasSim = CheckSimCard();
                    if (hasSim) {
                        // Without an available network, the worker shows a GPRS retry alert and
                        // sends nothing.
                        boolean isActive = NetworkManager.isNetworkAvailable(getApplicationContext());
                        if (!isActive) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });
                        } else {
                            // Clearing the shared reply and flag before the call starts stops a
                            // leftover result from an earlier attempt from ending this loop at
                            // once.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            //start thread
                            Thread t = new Thread() {
                                public void run() {
                                    try {
                                        // The request is built inside the call thread, so a
                                        // failure here, such as a non-numeric trace number,
                                        // reaches the catch below and is reported like any other
                                        // error.
                                        String jsonString = getJsonStr();
                                        ObjectMapper mapper = new ObjectMapper();
                                        // The service identifier depends on whether the
                                        // destination was found among the user's stored accounts.
                                        // The request JSON is posted as is, and the reply text is
                                        // parsed into a Response.
                                        String strRes = CallServer.callWebService(myTransfer.getIsOwnAccount() ? EncryptedConstants.code14 : EncryptedConstants.code13, jsonString);
                                        Response reply = mapper.readValue(strRes, Response.class);
                                        // Only the thread still registered in gprsCall publishes
                                        // its reply; a thread replaced by a retry discards it.
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (Exception e) {
                                        // A thread that is no longer current returns here without
                                        // touching the dialogs or the flags.
                                        if (gprsCall != this)
                                            return;
                                        // SSLHandshakeException is a subclass of IOException, so
                                        // it must be tested first. When dismissed, its dialog
                                        // opens the device date settings.
                                        if (e instanceof SSLHandshakeException) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Each error runnable sets Inproc so the polling
                                                    // loop exits on its next check. Each also releases
                                                    // the wake lock directly, in addition to the release
                                                    // in finally.
                                                    Inproc = true;
                                                    if (wl.isHeld()) {
                                                        wl.release();
                                                    }
                                                    MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.SSLDirection);
                                                }
                                            });
                                        } else if (e instanceof IOException) {
                                            // Other I/O failures report a transfer timeout and, on
                                            // dismiss, return to the account screen through
                                            // Redirect.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wl.isHeld()) {
                                                        wl.release();
                                                    }
                                                    MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
                                                }
                                            });
                                        } else {
                                            // Any other exception from the call thread offers a
                                            // GPRS retry through OpenAlert.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wl.isHeld()) {
                                                        wl.release();
                                                    }
                                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                                }
                                            });
                                        }
                                    }
                                }
                            };
                            // The thread is registered before start, so its own identity checks
                            // already match when the call finishes.
                            gprsCall = t;
                            t.start();

                            //end thread

                            while (response == null && gprsTimeOut >= 0 && Inproc == false) {

                                // Each pass sleeps one second, then posts a countdown update. The
                                // UI thread only decrements while the counter is above zero, so it
                                // stops at 0 and the check below ends the loop there. For example,
                                // with no reply after about 120 ticks the counter reaches 0 and
                                // the GPRS timeout alert appears.
                                Thread.sleep(1000);
                                // The wake lock is acquired on the first tick and afterwards held
                                // until an error handler or the finally block releases it.
                                if (!wl.isHeld())
                                    wl.acquire();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                                    }
                                });

                                // A reply is handled once: Inproc is set before dispatching, so
                                // the loop stops after this pass whatever branch runs.
                                if (response != null) {
                                    Inproc = true;
                                    try {
                                        // Status 00 carries a Transfer as JSON in the body. The
                                        // Transfer's own error code then chooses between the
                                        // success dialog, which shows the trace number, and an
                                        // error dialog.
                                        if (response.getStatus().equals("00")) {
                                            ObjectMapper mapper = new ObjectMapper();
                                            myTransfer = mapper.readValue(response.getBody(), Transfer.class);
                                            if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        traceNumber = null;
                                                        MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + System.getProperty("line.separator") + myTransfer.getTraceNumber(), DirectionType.Redirect);
                                                    }
                                                });

                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        // A known error code shows its description; an
                                                        // unknown one falls back to the UnKnownErr text.
                                                        // Both are followed by the raw code.
                                                        ErrorCode errorCode = ErrorCode.getErrorCode(myTransfer.getErrorCode());
                                                        if (errorCode != null)
                                                            MakeDialog(getString(R.string.error), errorCode.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                        else
                                                            MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                    }
                                                });
                                            }
                                        } else if (response.getStatus().equals("03")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Status 03 shows the gprsServiceNotAccessible text
                                                    // as a retry alert; the finally block closes the
                                                    // waiting dialog.
                                                    OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });
                                        } else if (response.getStatus().equals("01")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Status 01 opens the DownloadNewVersion screen and
                                                    // finishes this one.
                                                    Intent toDownloadUi = new Intent(AccToAccTransferConfirm.this, DownloadNewVersion.class);
                                                    startActivity(toDownloadUi);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });

                                        } else if (response.getStatus().equals("02")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // Status 02 deletes every stored key before opening
                                                    // ChangeKey, so a new key has to be set up there.
                                                    KeyManager.RemoveAllKeys(getApplicationContext());
                                                    Intent toChangeKeyUi = new Intent(AccToAccTransferConfirm.this, ChangeKey.class);
                                                    startActivity(toChangeKeyUi);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });

                                        } else if (response.getStatus().equals("05")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Statuses 05, 04 or 06, 07, 08 and 09 each show a
                                                    // fixed error text with NoChange, leaving the user
                                                    // on this screen with the form intact.
                                                    MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("07")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("08")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                                }
                                            });

                                        } else if (response.getStatus().equals("11")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Status 11 shows timeOutDesc, and on dismiss the
                                                    // LogOut direction sends the user to Login.
                                                    MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                                }
                                            });

                                        } else if (response.getStatus().equals("09")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                                }
                                            });

                                        } else {
                                            // Any other status is thrown, so the catch below
                                            // reports it with TransExpError, the same as a body
                                            // that fails to parse.
                                            throw new Exception("Unexpected Response !!!");
                                        }
                                    } catch (final Exception e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                // Parse or dispatch failures show TransExpError and
                                                // return to the account screen.
                                                MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);

                                            }
                                        });

                                    }
                                } else if (gprsTimeOut == 0) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            // The countdown ran out without a reply: the alert
                                            // offers a GPRS retry, and break leaves the loop.
                                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
                                        }
                                    });
                                    break;
                                }

                            }
                        }
                    }

                } catch (final Exception e) {
                    // Any exception in the outer worker, including an interrupted sleep, shows
                    // TransExpError and returns to the account screen.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });
                } finally {
                    // Runs on every exit path of the worker: it re-enables the next button, closes
                    // the waiting dialog and releases the wake lock.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        };
        sms.start(); // start the thread
    }

    /**
     * SMS version of DoGPRSProcess, with a 600-second countdown. It sends the request as a text
     * message and polls the shared response the same way. The body of a 00 reply is AES-decrypted
     * with the stored key before parsing, and timeouts return to the account screen instead of
     * offering a retry.
     */
    final void DoSMSProcess() {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();

        // Resets the static message that each tick copies into the dialog, then clears the reply
        // and the flag before anything is sent.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;
        Inproc = false;
        smsTimeOut = 600;
        Thread sms = new Thread() {

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "DalribexMBAwake");

            public void run() {
                try {
                    boolean hasSim = CheckSimCard();
                    if (hasSim) {
                        // The message is a two-digit prefix, 14 for an own-account destination and
                        // 13 otherwise, followed by the request JSON. getJsonStr runs while this
                        // expression is evaluated, so myReq exists when its request id is read on
                        // the next line. This local variable hides the static smsString.
                        String smsString = (myTransfer.getIsOwnAccount() ? "14" : "13") + getJsonStr();

                        SmsSender.sendTextSMS(myReq.getRequestId(), smsString, getApplicationContext(), AccToAccTransferConfirm.class);
                        // Nothing in this method assigns response. The loop waits for the public
                        // static field to become non-null, for Inproc, or for the countdown to
                        // reach zero.
                        while (response == null && smsTimeOut >= 0 && Inproc == false) {

                            sleep(1000);
                            if (!wl.isHeld())
                                wl.acquire();
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // Besides the countdown, each tick refreshes the dialog
                                    // message from the static smsString.
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
                                        customWaitingDialog.getMessage().setText(AccToAccTransferConfirm.smsString);
                                    }

                                }
                            });
                            if (response != null) {
                                Inproc = true;
                                try {
                                    if (response.getStatus().equals("00")) {
                                        // The body is decrypted with the same stored key that
                                        // getJsonStr uses to encrypt SMS requests, which yields
                                        // the Transfer JSON.
                                        String decryptedBody = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
                                        ObjectMapper mapper = new ObjectMapper();
                                        myTransfer = mapper.readValue(decryptedBody, Transfer.class);
                                        if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    traceNumber = null;
                                                    // Unlike the GPRS success text, the trace number
                                                    // follows its label directly, with no line break.
                                                    MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber(), DirectionType.Redirect);
                                                }
                                            });

                                        } else {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    ErrorCode errorCode = ErrorCode.getErrorCode(myTransfer.getErrorCode());
                                                    if (errorCode != null)
                                                        MakeDialog(getString(R.string.error), errorCode.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                    else
                                                        MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                }
                                            });
                                        }
                                    } else if (response.getStatus().equals("03")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Status 03 offers an SMS retry, using the same text
                                                // as the GPRS path.
                                                OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });
                                    } else if (response.getStatus().equals("01")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                Intent toDownloadUi = new Intent(AccToAccTransferConfirm.this, DownloadNewVersion.class);
                                                startActivity(toDownloadUi);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("02")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                KeyManager.RemoveAllKeys(getApplicationContext());
                                                Intent toChangeKeyUi = new Intent(AccToAccTransferConfirm.this, ChangeKey.class);
                                                startActivity(toChangeKeyUi);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("05")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                            }
                                        });
                                    } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                            }
                                        });
                                    } else if (response.getStatus().equals("07")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                            }
                                        });
                                    } else if (response.getStatus().equals("08")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("11")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                            }
                                        });

                                    } else if (response.getStatus().equals("09")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                            }
                                        });

                                    } else {
                                        throw new Exception("Unexpected Response !!!");
                                    }
                                } catch (final Exception e) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);

                                        }
                                    });

                                }
                            } else if (smsTimeOut == 0) {
                                // On the SMS path the timeout shows TransTimeOutErr and, on
                                // dismiss, returns to the account screen instead of offering a
                                // retry.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
                                    }
                                });
                                break;
                            }
                        }
                        if (smsTimeOut <= -200) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.SMS, getString(R.string.smsError));
                                }
                            });

                        }
                    }

                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            // Failures in sending or in the worker show TransExpError and return
                            // to the account screen.
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });
                } finally {
                    // Same cleanup as the GPRS worker: the button is re-enabled, and the dialog
                    // and wake lock are released on every exit.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        };
        sms.start(); // start the thread
    }

    /**
     * Shows a one-button result dialog. If one is already open the call is dropped, so the first
     * message wins. On dismiss, the direction picks the next step: LogOut goes to Login, Redirect
     * goes to the account screen with acc, SSLDirection opens the system date settings, and any
     * other value only closes the dialog.
     */
    final void MakeDialog(String title, String message, final DirectionType directionType) {
        if (customDialog == null) {
            customDialog = new CustomDialog(AccToAccTransferConfirm.this);
            customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    customDialog.dismiss();
                    // Clearing the field lets the next MakeDialog call build a new dialog.
                    customDialog = null;
                    if (directionType.equals(DirectionType.LogOut)) {
                        Intent i = new Intent(getApplicationContext(),
                                Login.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.Redirect)) {
                        Intent i = new Intent(AccToAccTransferConfirm.this,
                                AccAct.class);
                        i.putExtra("account", acc);
                        startActivity(i);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.SSLDirection)) {
                        // This screen is not finished here, so it stays in the back stack under
                        // the date settings.
                        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(message);
            customDialog.show();
        }
    }

    /**
     * Shows a retry/cancel alert, again only when none is open. Retry restarts the send for the
     * platform captured here, then closes and clears the alert; any platform other than SMS or
     * GPRS does nothing. Cancel only closes and clears it.
     */
    final void OpenAlert(final Platform platform, String title) {
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(
                    AccToAccTransferConfirm.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(
                    new OnClickListener() {

                        public void onClick(View v) {
                            switch (platform) {
                                case SMS:
                                    DoSMSProcess();
                                    break;
                                case GPRS:
                                    DoGPRSProcess();
                                    break;
                                default:
                                    break;
                            }
                            customAlertDialog.dismiss();
                            customAlertDialog = null;
                        }
                    });
            customAlertDialog.getBtnNok().setOnClickListener(
                    new OnClickListener() {

                        public void onClick(View v) {
                            customAlertDialog.dismiss();
                            customAlertDialog = null;
                        }
                    });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(title);
            customAlertDialog.show();
        }
    }

    /**
     * Completes myTransfer with session data and the confirm password, wraps it in a Request, and
     * returns that Request as JSON. The Transfer body is Base64-encrypted with the stored key when
     * the platform is SMS and left as plain JSON otherwise. myTransfer must already be built by
     * the next-button handler, and the Request is kept in myReq.
     */
    final String getJsonStr() throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, NoSuchPaddingException, JsonProcessingException {
        myTransfer.setNickName(Login.getCustomer().getNickName());
        // The date and time come from the server calendar held by Login, formatted as
        // Persian-calendar strings and parsed as integers. A non-numeric string throws
        // NumberFormatException to the caller.
        myTransfer.setTransactionDate(Integer.valueOf(PersianCalendar
                .getPersianDate(Login.serverCalendar)));
        myTransfer.setTransactionTime(Integer.valueOf(PersianCalendar
                .getPersianTimeShort(Login.serverCalendar)));
        myTransfer.setSessionID(Login.getCustomer().getSessionID());
        // Builds a fresh list holding the first entry of the login's confirm-type list, then
        // overwrites its slot 0 with this screen's confirmType. Working on the copy leaves Login's
        // own list unchanged.
        myTransfer.confirmTypeCode = new ArrayList<>(Arrays.asList(Login.getConfirmTypeList().get(0)));
        myTransfer.confirmTypeCode.set(0, confirmType);
        myTransfer.setBaseServiceType(BaseServiceType.ENTEGHAL);

        // For SMS confirmation, the trace number goes into its own field and also after a
        // semicolon in the password. For example, password 1234 with trace 5678 gives 1234;5678.
        // An empty trace field makes Long.valueOf throw.
        if (confirmType == ConfirmType.SMS.getCode()) {
            myTransfer.setTraceNumber(Long.valueOf(traceNumber.getText()
                    .toString()));
            myTransfer.setConfirmPassword(txtPass.getText().toString() + ";"
                    + traceNumber.getText().toString());
        } else {
            myTransfer.setConfirmPassword(txtPass.getText().toString());
        }

        ObjectMapper mapper = new ObjectMapper();
        String requestBody = mapper.writeValueAsString(myTransfer);
        // The platform is read again here, so the body format always matches the platform at send
        // time.
        requestBody = CommunicationPlatform.getPlatform(getApplicationContext())
                .equals(Platform.SMS) ? AESFunction.encBase64(requestBody, KeyManager.getKey(getApplicationContext())) : requestBody;

        myReq = new Request();
        // The version is fixed at 6, the device id is the SIM's IMSI, and the request id is the
        // server time formatted by PersianCalendar.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(requestBody);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        return mapper.writeValueAsString(myReq);
    }

    /**
     * Returns to the transfer entry screen for the same source account and finishes this one; both
     * back and cancel use it.
     */
    final void returnTo() {
        Intent i = new Intent(AccToAccTransferConfirm.this, AccToAccTransfer.class);
        i.putExtra("account", acc);
        startActivity(i);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acctransferconfirm);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customWaitingDialog = new CustomWaitingDialog2(AccToAccTransferConfirm.this);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView topheader = (TextView) findViewById(R.id.lblTopHeader);
        topheader.setTextSize(25);
        topheader.setTypeface(tf);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        mainMenuHeader.setTextSize(12);
        mainMenuHeader.setTypeface(tf2);
        // Each header link is underlined across its full text, and on click it finishes this
        // screen after opening its target.
        SpannableString str = new SpannableString(getApplicationContext()
                .getResources().getString(R.string.lblMainMenuHeader));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        mainMenuHeader.setText(str);
        mainMenuHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(),
                        MainMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView accMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        accMenuHeader.setTextSize(12);
        accMenuHeader.setTypeface(tf2);
        SpannableString str2 = new SpannableString(getApplicationContext()
                .getResources().getString(R.string.lblAccountMenuHeader));
        str2.setSpan(new UnderlineSpan(), 0, str2.length(), 0);
        accMenuHeader.setText(str2);
        accMenuHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(),
                        AccMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView accHeader = (TextView) findViewById(R.id.lblAccountHeader);
        Intent intent = getIntent();
        // The account extra is displayed in the header and the source field, and is passed on by
        // every navigation back to the account screen.
        acc = intent.getStringExtra("account");
        accHeader.setTextSize(12);
        accHeader.setTypeface(tf2);
        accHeader.setText(acc);
        SpannableString accStr = new SpannableString(acc);
        accStr.setSpan(new UnderlineSpan(), 0, accStr.length(), 0);
        accHeader.setText(accStr);
        accHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(),
                        AccAct.class);
                i.putExtra("account", acc);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView transHeader = (TextView) findViewById(R.id.lblTransHeader);
        transHeader.setTextSize(11);
        transHeader.setTypeface(tf2);

        TextView lblFromaccNumHeader = (TextView) findViewById(R.id.lblFromAccNum);
        lblFromaccNumHeader.setTextSize(15);
        lblFromaccNumHeader.setTypeface(tf2);

        EditText txtFromaccNumHeader = (EditText) findViewById(R.id.txtFromAccNum);
        txtFromaccNumHeader.setText(acc);
        txtFromaccNumHeader.setTextSize(15);
        txtFromaccNumHeader.setTypeface(tf2);

        TextView copyRightHeader = (TextView) findViewById(R.id.copyRightText);
        copyRightHeader.setTextSize(13);
        copyRightHeader.setTypeface(tf2);

        TextView lblToAccNumHeader = (TextView) findViewById(R.id.lblToAccNum);
        lblToAccNumHeader.setTextSize(15);
        lblToAccNumHeader.setTypeface(tf2);

        toAccNum = ((TextView) findViewById(R.id.txtToAccNum));
        toAccType = intent.getStringExtra("accType");
        toAccNum.setText(intent.getStringExtra("accNum"));
        toAccNum.setTextSize(15);
        toAccNum.setTypeface(tf2);

        TextView lblNameHeader = (TextView) findViewById(R.id.lblName);
        lblNameHeader.setTextSize(15);
        lblNameHeader.setTypeface(tf2);

        toAccName = ((TextView) findViewById(R.id.txtName));
        toAccName.setText(intent.getStringExtra("accName"));
        toAccName.setTextSize(15);
        toAccName.setTypeface(tf2);

        TextView lbltransAmountHeader = (TextView) findViewById(R.id.lblTransAmount);
        lbltransAmountHeader.setTextSize(15);
        lbltransAmountHeader.setTypeface(tf2);

        TextView lblRialHeader = ((TextView) findViewById(R.id.lblRial));
        lblRialHeader.setTextSize(15);
        lblRialHeader.setTypeface(tf2);

        // The grouping separator is forced to a comma, so an amount extra of 1500000 is shown as
        // 1,500,000. The click handler removes the separators again before parsing.
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
        otherSymbols.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###", otherSymbols);


        transAmount = ((EditText) findViewById(R.id.txtTransAmount));
        transAmount.setText(formatter.format(Long.valueOf(intent.getStringExtra("amount").toString())));
        transAmount.setTextSize(15);
        transAmount.setTypeface(tf2);

        TextView lblSpecialNumberHeader = (TextView) findViewById(R.id.lblSpecialNumber);
        lblSpecialNumberHeader.setTextSize(15);
        lblSpecialNumberHeader.setTypeface(tf2);

        TextView lblTransDescHeader = (TextView) findViewById(R.id.lblTransDesc);
        lblTransDescHeader.setTextSize(15);
        lblTransDescHeader.setTypeface(tf2);

        TextView txtTransDescHeader = (TextView) findViewById(R.id.txtTransDesc);
        txtTransDescHeader.setTextSize(15);
        txtTransDescHeader.setTypeface(tf2);

        TextView lblPassHeader = (TextView) findViewById(R.id.lblPass);
        lblPassHeader.setTextSize(15);
        lblPassHeader.setTypeface(tf2);

        // Defaults to -1 when the confirmType extra is missing.
        confirmType = intent.getIntExtra("confirmType", -1);
        // Only SMS confirmation shows the trace-number rows, pre-filled from the traceNumber
        // extra, and switches the password label.
        if (confirmType == ConfirmType.SMS.getCode()) {
            TableRow lableTracalRow = (TableRow) findViewById(R.id.lblTableRow);
            TableRow txtTracalRow = (TableRow) findViewById(R.id.txtTableRow);
            lableTracalRow.setVisibility(View.VISIBLE);
            txtTracalRow.setVisibility(View.VISIBLE);
            TextView traceNumberHeader = (TextView) findViewById(R.id.lblTraceNumber);
            traceNumberHeader.setTextSize(15);
            traceNumberHeader.setTypeface(tf2);

            traceNumber = ((EditText) findViewById(R.id.txtTraceNumber));
            traceNumber.setText(intent.getStringExtra("traceNumber"));
            traceNumber.setTextSize(15);
            traceNumber.setTypeface(tf2);
            lblPassHeader.setText(getApplicationContext().getText(R.string.lblsmsPass));
        }

        if (confirmType == ConfirmType.SOFT_OTP.getCode() || confirmType == ConfirmType.OTP.getCode()) {
            lblPassHeader.setText(getApplicationContext().getText(R.string.lblOtpPass));
        }


        // A NULL platform is replaced by GPRS and stored, so the click handler and getJsonStr also
        // read GPRS later.
        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
        if (platform.equals(Platform.NULL)) {
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
            platform = Platform.GPRS;
        }

        // The description fields are shown only for GPRS. On SMS they are hidden, so the click
        // handler normally finds them empty and sets no description.
        if (platform.equals(Platform.GPRS)) {
            lblTransDescHeader.setVisibility(View.VISIBLE);
            txtTransDescHeader.setVisibility(View.VISIBLE);
        } else {
            lblTransDescHeader.setVisibility(View.GONE);
            txtTransDescHeader.setVisibility(View.GONE);
        }

        Button NextLevel = (Button) findViewById(R.id.btnNextLevel);
        NextLevel.setTextSize(15);
        NextLevel.setTypeface(tf2);
        NextLevel.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // Clicks are ignored while a send is running. The checks run in order, and the
                // first failure shows its error with NoChange.
                if (!isTouched) {
                    txtPass = ((EditText) findViewById(R.id.txtPass));

                    if (txtPass.getText().toString().equals("")) {
                        MakeDialog(getString(R.string.error),
                                getString(R.string.confirmPassErr),
                                DirectionType.NoChange);
                    } else if (!ValidationManager.isNumeric(txtPass.getText()
                            .toString())) {
                        MakeDialog(getString(R.string.error),
                                getString(R.string.confirmValidationErr),
                                DirectionType.NoChange);
                    } else if (transAmount.getText().toString().equals("")) {
                        MakeDialog(getString(R.string.error),
                                getString(R.string.emptyTransAmount),
                                DirectionType.NoChange);
                    } else if (!ValidationManager.isNumeric(transAmount.getText()
                            .toString().replace(",", "")
                            .replace("٬", ""))) {
                        MakeDialog(getString(R.string.error),
                                getString(R.string.TransferAmountErr),
                                DirectionType.NoChange);
                    } else {
                        // The source account's type comes from the local accounts database, looked
                        // up by the number shown in the source field.
                        EditText txtFromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
                        Account account = AccountsDB.SelectAccount(
                                getApplicationContext(), txtFromAccNum.getText()
                                        .toString());
                        EditText txtToAccNum = (EditText) findViewById(R.id.txtToAccNum);
                        EditText txtTransAmount = (EditText) findViewById(R.id.txtTransAmount);
                        EditText txtTransDesc = (EditText) findViewById(R.id.txtTransDesc);
                        EditText txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);

                        myTransfer = new Transfer();
                        myTransfer.setSourceAccountNumber(txtFromAccNum.getText()
                                .toString());
                        myTransfer.setSourceAccountType(account.getAccType());
                        myTransfer.setDestinationAccountNumber(txtToAccNum.getText()
                                .toString());
                        myTransfer.setDestinationAccountType(toAccType);
                        // The same separator removal happens before parsing, so 1,500,000 becomes
                        // 1500000.
                        myTransfer.setTransactionAmount(Long.valueOf(txtTransAmount
                                .getText().toString().replace(",", "")
                                .replace("٬", "")));
                        // The destination counts as an own account when it is also in the local
                        // database. The flag selects the service identifier on GPRS and the 13 or
                        // 14 prefix on SMS.
                        if (AccountsDB.SelectAccount(getApplicationContext(),
                                txtToAccNum.getText().toString()) != null) {
                            myTransfer.setIsOwnAccount(true);
                        } else {
                            myTransfer.setIsOwnAccount(false);
                        }

                        // The optional description and special number are set only when non-empty;
                        // otherwise the Transfer keeps whatever those fields held before.
                        if (!txtTransDesc.getText().toString()
                                .equals("")) {
                            myTransfer.setOptionalDescription(txtTransDesc
                                    .getText().toString());
                        }
                        if (!txtSpecialNumber.getText().toString()
                                .equals("")) {
                            myTransfer.setSpecialNumber(txtSpecialNumber
                                    .getText().toString());
                        }

                        // The platform is read again at click time, so a stored platform change
                        // made since onCreate picks the send path.
                        Platform platform = CommunicationPlatform
                                .getPlatform(getApplicationContext());
                        if (platform.equals(Platform.NULL)) {
                            CommunicationPlatform.setPlatform(
                                    getApplicationContext(), Platform.GPRS);
                            platform = Platform.GPRS;
                        }

                        if (platform.equals(Platform.GPRS)) {
                            DoGPRSProcess();
                        } else {
                            DoSMSProcess();
                        }

                    }
                }
            }
        });

        Button cancel = (Button) findViewById(R.id.btnCancel);
        cancel.setTextSize(15);
        cancel.setTypeface(tf2);
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // Cancel behaves like the back key and returns to the transfer entry screen for
                // the same account.
                returnTo();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
