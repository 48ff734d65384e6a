/*
 * Shows a prefilled confirmation screen for a transfer to an account at another bank, takes the
 * confirmation password, and sends the transfer either to a web service or as a text message,
 * depending on the stored communication platform. onCreate fills the fields from the launching
 * Intent. The confirm button validates the input, builds myTransfer, then starts DoGPRSProcess or
 * DoSMSProcess. Each process runs a background thread that polls the shared response field once a
 * second while counting down in customWaitingDialog, then routes the reply status to MakeDialog,
 * OpenAlert or another activity. getJsonStr must run after a confirm click, because it reads
 * txtPass and myTransfer, which only that click assigns.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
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

import general.enums.BankID;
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
import org.dalribex.Model.Entity.OtherAccount;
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
 * Activity for the last step of the transfer flow. Its lifecycle is the usual Android one, and it
 * leaves through returnTo, the header links or the result dialogs.
 */
public class AccPayaTransferConfirm extends Activity {

    /**
     * Input views kept in static fields and assigned in onCreate. The confirm handler looks up
     * fromAccNum, toAccNum and txtSpecialNumber again into locals of the same names, so the
     * handler reads from those locals rather than from these fields.
     */
    private static EditText fromAccNum, txtSpecialNumber, toAccNum, txtComment;
    /**
     * txtPass is bound only inside the confirm click handler, and getJsonStr reads it.
     * transAmount, toName and toFamily are bound in onCreate.
     */
    static EditText txtPass, transAmount, toName, toFamily;
    /**
     * acc holds the source account number from the "account" extra and is passed back as "account"
     * whenever this screen navigates to AccAct or PayaTransfer. smsString is copied into the
     * waiting dialog's message on every SMS countdown tick.
     */
    public static String acc = "", smsString = "";
    /**
     * Latest parsed reply. Both polling loops treat a non-null value as "reply arrived", so each
     * process clears it before it starts waiting. Being public static, it can be assigned from
     * outside the instance.
     */
    public static Response response;
    /**
     * Marks the network worker of the current attempt. A worker publishes its reply or error only
     * while this field still points to it, so a worker from an earlier retry that finishes late is
     * ignored.
     */
    volatile Thread gprsCall;
    CustomAlertDialog customAlertDialog;
    /**
     * Countdown seconds for each channel: 120 for the web call and 600 for SMS. Each process
     * resets its countdown, and the UI thread decrements it once per tick.
     */
    int gprsTimeOut = 120, smsTimeOut = 600;
    CustomDialog customDialog;
    /**
     * Envelope built by getJsonStr. DoSMSProcess reads its request id right after calling
     * getJsonStr, so that call has to come first.
     */
    Request myReq;
    /**
     * Built by the confirm click, completed by getJsonStr, and replaced by the parsed server
     * Transfer when a "00" reply arrives.
     */
    Transfer myTransfer;
    CustomWaitingDialog2 customWaitingDialog;
    private static EditText traceNumber;
    /**
     * Inproc becomes true once a reply is being handled or an error has been shown, and that ends
     * the polling loop. isTouched is true while a process runs, so confirm clicks are ignored; the
     * thread's finally block clears it.
     */
    boolean Inproc = false, isTouched = false;
    private boolean isSMSConfirmType = false;
    /**
     * Confirmation method from the "confirmType" extra, or -1 when the extra is absent. It decides
     * whether the trace number row is shown, which password label appears, and how getJsonStr
     * formats the password and confirmTypeCode.
     */
    private int confirmType;


    /**
     * Returns true when SimManager reports a SIM card. Otherwise it opens CommonError with the SIM
     * error texts, finishes this activity and returns false. Both processes call it from their
     * background threads before they send anything.
     */
    final boolean CheckSimCard() {
        boolean check = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            check = false;
            Intent intent = new Intent(AccPayaTransferConfirm.this, CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
        }
        return check;
    }

    /**
     * Sends the transfer through CallServer on a worker thread. A second thread counts down, waits
     * for the reply and dispatches on its status. Inside the worker, getJsonStr runs, so the
     * request is rebuilt on each attempt, including retries from OpenAlert.
     */
    final void DoGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // Post-decrement: the dialog shows "(120)" and leaves 119. The thread resets the value to
        // 120 before polling, so the first tick shows "(120)" again.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        // Polling thread. Its wakeLock field is created when the thread object is built, so each
        // attempt gets its own partial wake lock, which keeps the CPU running while the screen may
        // be off.
        final Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    // When there is no SIM, CheckSimCard has already left this screen, and only
                    // the finally block's cleanup runs.
                    if (CheckSimCard()) {
                        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                            // Clears the shared state before the worker starts, so a reply or flag
                            // left over from an earlier attempt is not taken as this attempt's
                            // result.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            (gprsCall = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        // The body is the envelope from getJsonStr sent as plain
                                        // JSON, because the platform is GPRS here. The reply text
                                        // is mapped straight onto Response.
                                        Response reply = (new ObjectMapper()).readValue(CallServer.callWebService(EncryptedConstants.code43, getJsonStr()), Response.class);
                                        // Publishes the reply only if no newer attempt has
                                        // replaced this worker in gprsCall.
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (Exception ex) {
                                        // Errors from a worker that an earlier attempt started are
                                        // dropped silently.
                                        if (gprsCall != this)
                                            return;
                                        // SSLHandshakeException is a subclass of IOException, so
                                        // it has to be tested before the generic IOException
                                        // branch. Otherwise it would show the timeout message
                                        // instead of the date-settings prompt.
                                        if (ex instanceof SSLHandshakeException) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Setting Inproc ends the polling loop. The dialog's
                                                    // SSLDirection makes its OK button open the system
                                                    // date settings.
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wakeLock.isHeld())
                                                        wakeLock.release();
                                                    MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.SSLDirection);
                                                }
                                            });

                                        } else if (ex instanceof IOException) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wakeLock.isHeld())
                                                        wakeLock.release();
                                                    // Any other I/O failure shows the timeout text, and
                                                    // OK returns to AccAct for acc.
                                                    MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
                                                }
                                            });

                                        } else {
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wakeLock.isHeld())
                                                        wakeLock.release();
                                                    // Failures that are not I/O, such as an unparsable
                                                    // reply, offer a retry over GPRS through OpenAlert.
                                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                                }
                                            });

                                        }
                                    }
                                }
                            }).start();
                            // Poll once a second until a response arrives, the countdown ends or processing has started.
                            while (response == null && gprsTimeOut >= 0 && !Inproc) {
                                // Sleeps one second per iteration and acquires the wake lock on
                                // the first tick, so waiting continues while the device would
                                // otherwise sleep.
                                sleep(1000);
                                if (!wakeLock.isHeld())
                                    wakeLock.acquire();
                                // The countdown is decremented on the UI thread and only while it
                                // is positive, so it stops at 0. That lets the check further down
                                // see 0 after about 120 ticks.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (gprsTimeOut > 0) {
                                            customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                                        }
                                    }
                                });
                                // Setting Inproc makes this the last iteration, whatever the
                                // status turns out to be.
                                if (response != null) {
                                    Inproc = true;
                                    try {
                                        // "00" means the body carries a Transfer as plain JSON.
                                        // The SMS path decrypts the body first.
                                        if (response.getStatus().equals("00")) {
                                            ObjectMapper mapper = new ObjectMapper();

                                            myTransfer = mapper.readValue(response.getBody(), Transfer.class);

                                            // On ErrorCode.SUCCESSFUL, shows both trace numbers
                                            // from the reply; OK returns to AccAct.
                                            if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber() + System.getProperty("line.separator") + getString(R.string.payaTraceNumber) + myTransfer.getPayaSatnatraceNumber(), DirectionType.Redirect);
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        // Unknown error codes fall back to the generic text,
                                                        // and the raw code is still appended. NoChange keeps
                                                        // the user on this screen to correct the input.
                                                        ErrorCode errorObj = ErrorCode.getErrorCode(myTransfer.getErrorCode());
                                                        if (errorObj != null)
                                                            MakeDialog(getString(R.string.error), errorObj.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                        else
                                                            MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                    }
                                                });
                                            }
                                        } else if (response.getStatus().equals("03")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // This branch does not dismiss the waiting dialog
                                                    // itself; the finally block does that when the
                                                    // thread ends.
                                                    OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });

                                        } else if (response.getStatus().equals("01")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Status "01" opens DownloadNewVersion and closes
                                                    // this screen.
                                                    Intent intent = new Intent(AccPayaTransferConfirm.this, DownloadNewVersion.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });

                                        } else if (response.getStatus().equals("02")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Status "02" removes all stored keys before opening
                                                    // ChangeKey. Later SMS encryption in getJsonStr
                                                    // relies on KeyManager.getKey, which reads those
                                                    // keys.
                                                    KeyManager.RemoveAllKeys(getApplicationContext());
                                                    Intent intent = new Intent(AccPayaTransferConfirm.this, ChangeKey.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });

                                        } else if (response.getStatus().equals("05")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Statuses "05", "04"/"06", "07", "08" and "09" each
                                                    // show their own error text with NoChange, so the
                                                    // user stays and can resend.
                                                    MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                                }
                                            });

                                        } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                                }
                                            });

                                        } else if (response.getStatus().equals("07")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                                }
                                            });

                                        } else if (response.getStatus().equals("08")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                                }
                                            });

                                        } else if (response.getStatus().equals("11")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Status "11" uses LogOut, so OK sends the user to
                                                    // Login and closes this screen.
                                                    MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                                }
                                            });

                                        } else if (response.getStatus().equals("09")) {

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                                }
                                            });

                                        } else
                                            throw new Exception("Unexpected Response !!!");
                                    } catch (Exception ex) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                                            }
                                        });

                                    }
                                }
                                // The countdown has reached 0 with no reply. The user gets a GPRS
                                // retry alert, and the loop exits.
                                if (gprsTimeOut == 0) {

                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
                                        }
                                    });
                                    break;

                                }
                            }
                        } else {

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    // No network is available, so nothing is sent and the user is
                                    // offered a retry.
                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });

                        }
                    }
                } catch (Exception ex) {

                    // Catches failures of the polling thread itself, such as an interrupted sleep,
                    // and returns the user to AccAct.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });
                } finally {
                    // Runs on every exit path, so a new confirm click is accepted again and the
                    // wake lock is never left held by this thread.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wakeLock.isHeld())
                        wakeLock.release();
                }
            }

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
        };
        timerThread.start();
    }

    /**
     * Sends the transfer as a text message and waits up to 600 seconds for the reply to appear in
     * response. Unlike the GPRS path, the shared state is reset on the calling thread before the
     * thread starts.
     */
    final void DoSMSProcess() {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The dialog shows "(600)" and leaves 599; the reset further down sets it back to 600
        // before the first tick.
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        // Initial text for the dialog's message; every tick copies smsString into it.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;
        Inproc = false;
        smsTimeOut = 600;
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (CheckSimCard()) {
                        // The message text is the literal prefix "43" followed by the envelope
                        // JSON. In SMS mode, getJsonStr has already encrypted the envelope's body.
                        String reqMsg = "43" + getJsonStr();
                        // myReq was just rebuilt by getJsonStr, so the request id passed along
                        // matches the envelope inside the message.
                        SmsSender.sendTextSMS(myReq.getRequestId(), reqMsg, getApplicationContext(), AccPayaTransferConfirm.class);

                        // Poll once a second until the SMS reply arrives, the countdown ends or processing has started.
                        while (response == null && smsTimeOut >= 0 && !Inproc) {
                            sleep(1000);
                            if (!wakeLock.isHeld())
                                wakeLock.acquire();
                            // Besides the countdown, each tick refreshes the message from
                            // smsString, so a new value of smsString shows within about a second.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
                                        customWaitingDialog.getMessage().setText(smsString);
                                    }
                                }
                            });

                            if (response != null) {
                                Inproc = true;
                                try {
                                    if (response.getStatus().equals("00")) {
                                        // SMS replies carry an encrypted body. It is decrypted
                                        // with the stored key bytes before it is parsed as a
                                        // Transfer.
                                        String resBody = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());

                                        ObjectMapper mapper = new ObjectMapper();

                                        myTransfer = mapper.readValue(resBody, Transfer.class);

                                        if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber() + System.getProperty("line.separator") + getString(R.string.payaTraceNumber) + myTransfer.getPayaSatnatraceNumber(), DirectionType.Redirect);
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    ErrorCode errorObj = ErrorCode.getErrorCode(myTransfer.getErrorCode());
                                                    if (errorObj != null)
                                                        MakeDialog(getString(R.string.error), errorObj.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                    else
                                                        MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                }
                                            });
                                        }
                                    } else if (response.getStatus().equals("03")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // Status "03" offers a retry over SMS rather than
                                                // GPRS.
                                                OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });

                                    } else if (response.getStatus().equals("01")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(AccPayaTransferConfirm.this, DownloadNewVersion.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("02")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                KeyManager.RemoveAllKeys(getApplicationContext());
                                                Intent intent = new Intent(AccPayaTransferConfirm.this, ChangeKey.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("05")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("07")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("08")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                            }
                                        });

                                    }else if (response.getStatus().equals("11")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                            }
                                        });

                                    } else if (response.getStatus().equals("09")) {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                            }
                                        });

                                    } else
                                        throw new Exception("Unexpected Response !!!");
                                } catch (Exception ex) {

                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                                        }
                                    });
                                }
                            }
                            // At 0 the SMS path shows a timeout dialog that returns to AccAct. The
                            // GPRS path offers a retry instead.
                            if (smsTimeOut == 0) {

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
                                    }
                                });
                                break;
                            }
                        }

                        // Checked once after the loop ends. A countdown at or below -200 shows the
                        // SMS error retry alert.
                        if (smsTimeOut <= -200) {

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.SMS, getString(R.string.smsError));
                                }
                            });

                        }
                    }
                } catch (Exception ex) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });

                } finally {
                    // Same cleanup as the GPRS thread: re-enables confirm clicks, closes the
                    // waiting dialog and releases the wake lock.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wakeLock.isHeld())
                        wakeLock.release();
                }
            }

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
        };
        thread.start();
    }

    /**
     * Shows one result dialog at a time. While customDialog is non-null, later calls are ignored
     * and their title and message are lost. OK dismisses the dialog and clears the field, then
     * acts on directionType: LogOut goes to Login, Redirect goes to AccAct for acc, SSLDirection
     * opens the system date settings and stays here, and any other type just closes the dialog.
     */
    final void MakeDialog(String title, String message, final DirectionType directionType) {

        if (customDialog == null) {
            customDialog = new CustomDialog(AccPayaTransferConfirm.this);
            customDialog.getBtnDone().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    // Clearing the field lets the next MakeDialog call build a new dialog.
                    customDialog = null;
                    if (directionType.equals(DirectionType.LogOut)) {
                        Intent intent = new Intent(getApplicationContext(), Login.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.Redirect)) {
                        Intent intent = new Intent(AccPayaTransferConfirm.this, AccAct.class);
                        intent.putExtra("account", acc);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.SSLDirection)) {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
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
     * Retry prompt with the same single-instance guard as MakeDialog. OK re-runs the process for
     * the given platform, which rebuilds the request from the current myTransfer; cancel only
     * closes the prompt.
     */
    final void OpenAlert(final Platform platform, String message) {

        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(AccPayaTransferConfirm.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Platforms other than SMS and GPRS do nothing on retry; the prompt just
                    // closes.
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

                    // The new process is started before the prompt is dismissed and cleared. An
                    // OpenAlert raised by that process immediately still sees the old instance and
                    // is skipped.
                    customAlertDialog.dismiss();
                    customAlertDialog = null;
                }
            });
            customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    customAlertDialog.dismiss();
                    customAlertDialog = null;
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(message);
            customAlertDialog.show();
        }
    }

    /**
     * Completes myTransfer with session data from Login and serializes it. The body is encrypted
     * for SMS and left as plain JSON otherwise. It is then wrapped in a new Request, which is
     * stored in myReq and returned as JSON.
     */
    final String getJsonStr() throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        myTransfer.setNickName(Login.getCustomer().getNickName());
        // Date and time come from Login.serverCalendar through PersianCalendar and are parsed into
        // integers. A non-numeric result would throw NumberFormatException to the calling thread.
        myTransfer.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
        myTransfer.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
        myTransfer.setSessionID(Login.getCustomer().getSessionID());
        // Builds a list from the first entry of Login.getConfirmTypeList() and then overwrites its
        // first element with this screen's confirmType. The first element sent therefore always
        // matches the method chosen on the previous screen.
        myTransfer.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
        myTransfer.confirmTypeCode.set(0, confirmType);
        myTransfer.setBaseServiceType(BaseServiceType.ENTEGHAL);
        // For SMS confirmation, the trace number is sent both as a Long and appended to the
        // password. For example, password "1234" and trace number "5678" give "1234;5678". An
        // empty trace field throws NumberFormatException, which the calling thread's catch turns
        // into TransExpError.
        if (confirmType == ConfirmType.SMS.getCode().intValue()) {
            myTransfer.setTraceNumber(Long.valueOf(traceNumber.getText().toString()));
            myTransfer.setConfirmPassword(txtPass.getText().toString() + ";" + traceNumber.getText().toString());
        } else
            myTransfer.setConfirmPassword(txtPass.getText().toString());

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(myTransfer);
        // The platform is read again here rather than passed in, so the body matches the stored
        // setting at send time: encrypted Base64 for SMS, plain JSON for GPRS.
        String body = CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS) ? AESFunction.encBase64(json, KeyManager.getKey(getApplicationContext())) : json;

        myReq = new Request();
        // The envelope carries version 6, the IMSI from SimManager as device id, and a time-based
        // request id from the server calendar. DoSMSProcess reuses that id.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        // Both the body and the envelope are serialized with the same mapper; the caller sends
        // this string as is or after the "43" prefix.
        return mapper.writeValueAsString(myReq);
    }

    /**
     * Returns to PayaTransfer with the same account, so the user can change the transfer details.
     */
    final void returnTo() {
        Intent intent = new Intent(this, PayaTransfer.class);
        intent.putExtra("account", acc);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Back goes to PayaTransfer instead of the default finish, matching the cancel button.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout with the header links, read-only transfer fields, password input and the two
        // buttons.
        setContentView(R.layout.payatransferconfirm);

        // The screen stays on while this activity is visible, so it does not turn off during the
        // long countdowns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created once and reused by every process; each process resets its title, message and
        // time before showing it.
        customWaitingDialog = new CustomWaitingDialog2(this);

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(customFont);

        Typeface customFont2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView txtMainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
        txtMainMenu.setTextSize(12);
        txtMainMenu.setTypeface(customFont2);
        // Each header link text is underlined across its full length and, on click, leaves this
        // screen for the matching menu.
        SpannableString MainMenuContent = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        MainMenuContent.setSpan(new UnderlineSpan(), 0, MainMenuContent.length(), 0);
        txtMainMenu.setText(MainMenuContent);
        txtMainMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView txtAccountMenu = (TextView) findViewById(R.id.lblAccountMenuHeader);
        txtAccountMenu.setTextSize(12);
        txtAccountMenu.setTypeface(customFont2);
        SpannableString AccountMenuContent = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        AccountMenuContent.setSpan(new UnderlineSpan(), 0, AccountMenuContent.length(), 0);
        txtAccountMenu.setText(AccountMenuContent);
        txtAccountMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView txtAccount = (TextView) findViewById(R.id.lblAccountHeader);
        Intent intent = getIntent();
        // acc drives the header text, the source account field and every navigation back to AccAct
        // or PayaTransfer.
        acc = intent.getStringExtra("account");
        txtAccount.setTextSize(12);
        txtAccount.setTypeface(customFont2);
        txtAccount.setText(acc);
        SpannableString content1 = new SpannableString(acc);
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        txtAccount.setText(content1);
        txtAccount.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AccAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView txtTransHeader = (TextView) findViewById(R.id.lblTransHeader);
        txtTransHeader.setTextSize(11);
        txtTransHeader.setTypeface(customFont2);

        TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
        txtCopyRight.setTextSize(13);
        txtCopyRight.setTypeface(customFont2);

        TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
        lblFromAccNum.setTextSize(15);
        lblFromAccNum.setTypeface(customFont2);
        fromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
        fromAccNum.setText(acc);
        fromAccNum.setTextSize(15);
        fromAccNum.setTypeface(customFont2);

        TextView lblToAccNum = (TextView) findViewById(R.id.lblToAccNum);
        lblToAccNum.setTextSize(15);
        lblToAccNum.setTypeface(customFont2);
        toAccNum = (EditText) findViewById(R.id.txtToAccNum);
        // The destination account comes from the "toAccount" extra; the bank lookup below reads
        // the same extra.
        toAccNum.setText(intent.getStringExtra("toAccount"));
        toAccNum.setTextSize(15);
        toAccNum.setTypeface(customFont2);

        TextView lblBankName = (TextView) findViewById(R.id.lblBankName);
        lblBankName.setTextSize(15);
        lblBankName.setTypeface(customFont2);

        // Characters at indexes 4 to 6 of the destination account are used as the CBI code. For
        // "XX00123456" that is "123". The extra must be at least 7 characters long, or subSequence
        // throws.
        BankID bankID = BankID.getBankIDByCbiCode(intent.getStringExtra("toAccount").subSequence(4, 7).toString());

        EditText bankName = (EditText) findViewById(R.id.txtBankName);
        bankName.setTextSize(15);
        bankName.setTypeface(customFont2);

        // A code that maps to no BankID shows the BankErr text instead of a bank name.
        if (bankID != null)
            bankName.setText(bankID.getLongDesc());
        else
            bankName.setText(getString(R.string.BankErr));


        // Serialized details from the previous screen. Name, family, comment, payment id and the
        // initial amount are read from it.
        OtherAccount myOtherAccount = (OtherAccount) intent.getSerializableExtra("myOtherAccount");

        TextView lblName = (TextView) findViewById(R.id.lblName);
        lblName.setTextSize(15);
        lblName.setTypeface(customFont2);
        toName = (EditText) findViewById(R.id.txtName);
        toName.setTextSize(15);
        toName.setTypeface(customFont2);
        toName.setText(myOtherAccount.getName());

        TextView lblFamily = (TextView) findViewById(R.id.lblFamily);
        lblFamily.setTextSize(15);
        lblFamily.setTypeface(customFont2);
        toFamily = (EditText) findViewById(R.id.txtFamily);
        toFamily.setTextSize(15);
        toFamily.setTypeface(customFont2);
        toFamily.setText(myOtherAccount.getFamily());

        TextView lblComment = (TextView) findViewById(R.id.lblComment);
        lblComment.setTextSize(15);
        lblComment.setTypeface(customFont2);
        txtComment = (EditText) findViewById(R.id.txtComment);
        // Name, family and comment become editable only when the "timeout" extra is exactly "1".
        // Otherwise they keep the layout's enabled state.
        if (intent.getStringExtra("timeout") != null && intent.getStringExtra("timeout").equals("1")) {
            toName.setEnabled(true);
            toFamily.setEnabled(true);
            txtComment.setEnabled(true);
        }
        txtComment.setTextSize(15);
        txtComment.setTypeface(customFont2);
        if (myOtherAccount != null)
            txtComment.setText(myOtherAccount.getAccountComment());

        TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
        lblTransAmount.setTextSize(15);
        lblTransAmount.setTypeface(customFont2);

        // Formatter with ',' as the grouping separator: 1500000 is shown as "1,500,000". The
        // confirm handler strips the separators again before parsing.
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
        otherSymbols.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###", otherSymbols);

        transAmount = (EditText) findViewById(R.id.txtTransAmount);
        // This value is replaced a few lines below by the formatted "amount" extra, so the amount
        // shown and sent comes from that extra.
        transAmount.setText(myOtherAccount.getAmount().toString());
        // The amount is shown but cannot be edited here.
        transAmount.setEnabled(false);
        transAmount.setTextSize(15);
        transAmount.setTypeface(customFont2);

        transAmount.setText(formatter.format(Long.valueOf(intent.getStringExtra("amount").toString())));

        TextView lblPass = (TextView) findViewById(R.id.lblPass);
        lblPass.setTextSize(15);
        lblPass.setTypeface(customFont2);

        TextView lblSpecialNumber = (TextView) findViewById(R.id.lblSpecialNumber);
        lblSpecialNumber.setTextSize(15);
        lblSpecialNumber.setTypeface(customFont2);

        // -1 matches no ConfirmType code, so neither block below changes the form.
        confirmType = intent.getIntExtra("confirmType", -1);
        // SMS confirmation shows the trace number rows, fills the field from the "traceNumber"
        // extra, and relabels the password field.
        if (confirmType == ConfirmType.SMS.getCode().intValue()) {
            TableRow lblRow = (TableRow) findViewById(R.id.lblTableRow);
            TableRow txtRow = (TableRow) findViewById(R.id.txtTableRow);
            lblRow.setVisibility(View.VISIBLE);
            txtRow.setVisibility(View.VISIBLE);

            TextView lblTraceNumber = (TextView) findViewById(R.id.lblTraceNumber);
            lblTraceNumber.setTextSize(15);
            lblTraceNumber.setTypeface(customFont2);

            traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
            traceNumber.setText(intent.getStringExtra("traceNumber"));
            traceNumber.setTextSize(15);
            traceNumber.setTypeface(customFont2);

            lblPass.setText(getApplicationContext().getText(R.string.lblsmsPass));
        }

        // Both OTP kinds share one password label.
        if (confirmType == ConfirmType.SOFT_OTP.getCode().intValue() || confirmType == ConfirmType.OTP.getCode().intValue()) {
            lblPass.setText(getApplicationContext().getText(R.string.lblOtpPass));
        }

        txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);
        txtSpecialNumber.setTextSize(15);
        txtSpecialNumber.setTypeface(customFont2);
        txtSpecialNumber.setText(myOtherAccount.getPaymentId());

        TextView lblTransDesc = (TextView) findViewById(R.id.lblTransDesc);
        lblTransDesc.setTextSize(15);
        lblTransDesc.setTypeface(customFont2);

        TextView txtTransDesc = (TextView) findViewById(R.id.txtTransDesc);
        txtTransDesc.setTextSize(15);
        txtTransDesc.setTypeface(customFont2);

        // The trace field is bound and filled for every confirmation type; getJsonStr reads it
        // only when confirmType is SMS.
        traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
        traceNumber.setText(intent.getStringExtra("traceNumber"));
        traceNumber.setTextSize(15);
        traceNumber.setTypeface(customFont2);

        // A platform that was never set defaults to GPRS and is saved, so getJsonStr and the
        // confirm handler see GPRS too.
        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
        if (platform.equals(Platform.NULL)) {
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
            platform = Platform.GPRS;
        }

        // The optional description fields are shown only for GPRS; in SMS mode they stay hidden,
        // so their text stays empty and is not sent.
        if (platform.equals(Platform.GPRS)) {
            lblTransDesc.setVisibility(View.VISIBLE);
            txtTransDesc.setVisibility(View.VISIBLE);
        } else {
            lblTransDesc.setVisibility(View.GONE);
            txtTransDesc.setVisibility(View.GONE);
        }

        Button btnSubmit = (Button) findViewById(R.id.btnConfirm);
        btnSubmit.setTextSize(15);
        btnSubmit.setTypeface(customFont2);
        btnSubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clicks during a running process are ignored; the process's finally block clears
                // isTouched.
                if (!isTouched) {

                    // txtPass is bound here, which is why getJsonStr can only run after a confirm
                    // click.
                    txtPass = (EditText) findViewById(R.id.txtPass);
                    // Checks in order: password present, password numeric, amount present, amount
                    // numeric, amount within the limit. Each failure shows its own error with
                    // NoChange.
                    if (!txtPass.getText().toString().equals("")) {

                        if (ValidationManager.isNumeric(txtPass.getText().toString())) {

                            if (!transAmount.getText().toString().equals("")) {

                                // Both the ASCII comma and the Arabic thousands separator are
                                // removed before the numeric check, so "1,500,000" is checked as
                                // "1500000".
                                if (ValidationManager.isNumeric(transAmount.getText().toString().replace(",", "").replace("٬", ""))) {

                                    // The limit is inclusive: 500000000 passes, and 500000001
                                    // shows PayaAmountErr.
                                    if (Long.valueOf(transAmount.getText().toString().replace(",", "").replace("٬", "")) <= 500000000) {

                                        EditText fromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
                                        // The source account's type comes from its stored
                                        // AccountsDB record, found by the number in the source
                                        // field.
                                        Account myAccount = AccountsDB.SelectAccount(getApplicationContext(), fromAccNum.getText().toString());

                                        EditText toAccNum = (EditText) findViewById(R.id.txtToAccNum);
                                        EditText transAmount = (EditText) findViewById(R.id.txtTransAmount);
                                        EditText txtTransDesc = (EditText) findViewById(R.id.txtTransDesc);
                                        EditText txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);

                                        // A new Transfer on every click, so no fields from an
                                        // earlier reply carry over into the new request.
                                        myTransfer = new Transfer();
                                        myTransfer.setSourceAccountNumber(fromAccNum.getText().toString());
                                        myTransfer.setSourceAccountType(myAccount.getAccType());
                                        myTransfer.setDestinationAccountNumber(toAccNum.getText().toString());

                                        // Name fallback: both empty sets both names to the
                                        // "unknown" text; only the first name empty moves the
                                        // family into the first name; only the family empty moves
                                        // the first name into the last name; otherwise both are
                                        // sent as typed.
                                        if (toName.getText().toString().equals("") && toFamily.getText().toString().equals("")) {
                                            myTransfer.setDestinationFirstName(getString(R.string.unknown));
                                            myTransfer.setDestinationLastName(getString(R.string.unknown));
                                        } else if (toName.getText().toString().equals(""))
                                            myTransfer.setDestinationFirstName(toFamily.getText().toString());
                                        else if (toFamily.getText().toString().equals(""))
                                            myTransfer.setDestinationLastName(toName.getText().toString());
                                        else {
                                            myTransfer.setDestinationFirstName(toName.getText().toString());
                                            myTransfer.setDestinationLastName(toFamily.getText().toString());
                                        }

                                        // The destination account type is set from the AccountsDB
                                        // record looked up by acc.
                                        myAccount = AccountsDB.SelectAccount(getApplicationContext(), acc);
                                        myTransfer.setDestinationAccountType(myAccount.getAccType());
                                        // The amount is parsed after removing both separator
                                        // kinds; the check above has already confirmed it is
                                        // numeric.
                                        myTransfer.setTransactionAmount(Long.valueOf(transAmount.getText().toString().replace(",", "").replace("٬", "")));
                                        // Optional fields are set only when non-empty, so empty
                                        // inputs leave them unset in the request.
                                        if (!txtTransDesc.getText().toString().equals(""))
                                            myTransfer.setOptionalDescription(txtTransDesc.getText().toString());
                                        if (!txtSpecialNumber.getText().toString().equals(""))
                                            myTransfer.setSpecialNumber(txtSpecialNumber.getText().toString());
                                        // getJsonStr sets the password again and appends the trace
                                        // number for SMS confirmation.
                                        myTransfer.setConfirmPassword(txtPass.getText().toString());

                                        // The platform is read again at click time, so a change
                                        // made after onCreate decides which process runs.
                                        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
                                        if (platform.equals(Platform.NULL)) {
                                            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                                            platform = Platform.GPRS;
                                        }

                                        if (platform.equals(Platform.GPRS)) {
                                            DoGPRSProcess();
                                        } else {
                                            DoSMSProcess();
                                        }
                                    } else
                                        MakeDialog(getString(R.string.error), getString(R.string.PayaAmountErr), DirectionType.NoChange);
                                } else
                                    MakeDialog(getString(R.string.error), getString(R.string.TransferAmountErr), DirectionType.NoChange);
                            } else
                                MakeDialog(getString(R.string.error), getString(R.string.emptyTransAmount), DirectionType.NoChange);
                        } else
                            MakeDialog(getString(R.string.error), getString(R.string.confirmValidationErr), DirectionType.NoChange);
                    } else
                        MakeDialog(getString(R.string.error), getString(R.string.confirmPassErr), DirectionType.NoChange);
                }
            }
        });

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(customFont2);
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel behaves like back and returns to PayaTransfer.
                returnTo();
            }
        });

    }

    /**
     * Only delegates to the superclass. Several navigation paths call it directly right after
     * finish.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
