/*
 * Confirms an outgoing Satna transfer. The screen shows the source account, destination account,
 * bank, names, amount and optional payment id passed in by the previous screen, checks the
 * password and amount the user enters, then sends a Transfer request either over the network or as
 * a text message. Both send paths run on a background thread that polls the shared response field
 * once a second against a countdown shown in the waiting dialog, then maps the reply status to a
 * result dialog or to another screen. getJsonStr runs on every attempt because it fills the
 * request fields and rebuilds myReq, which the SMS path reads right afterwards. The isTouched flag
 * stops Confirm from starting a second attempt while one is running, and because each dialog
 * helper keeps only one instance, a later message is dropped while an earlier one is still open.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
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

public class AccSatnaTransferConfirm extends Activity {

    /**
     * Number of the source account, read from the "account" extra in onCreate; every exit to
     * AccAct or SatnaTransfer passes it back under the same extra name.
     */
    public static String acc = "";
    /**
     * Text the SMS countdown copies into the waiting dialog's message on every tick. Each SMS
     * attempt resets it to the loading text; because it is public and static, code outside this
     * class can change it while the wait runs.
     */
    public static String smsString = "";
    /**
     * Looked up only inside the Confirm click handler, so getJsonStr reads the password only after
     * at least one Confirm click has assigned this field.
     */
    static EditText txtPass;
    static EditText toName;
    static EditText toFamily;
    static EditText transAmount;
    /**
     * Reply slot polled by both send loops, where null means no reply yet. The network path fills
     * it from its call thread. Being public and static, it can also be set from outside the class,
     * and the SMS loop never assigns it, only reads it.
     */
    public static Response response;
    /**
     * Volatile handle to the newest network call thread. Each call thread compares itself with
     * this field, so a call left over from an earlier attempt drops its reply or error instead of
     * overwriting the current one.
     */
    volatile Thread gprsCall;
    private static EditText toAccNum;
    private static EditText fromAccNum;
    private static EditText txtComment;
    private static EditText traceNumber;
    private static EditText txtSpecialNumber;
    /**
     * Confirmation method code from the "confirmType" extra, or -1 when the extra is absent. It
     * picks the password label and whether the trace-number row is shown, and it decides the
     * password format built in getJsonStr.
     */
    private int confirmType;
    CustomWaitingDialog2 customWaitingDialog;
    CustomAlertDialog customAlertDialog;
    CustomDialog customDialog;
    Transfer myTransfer;
    Request myReq;
    /**
     * Countdown in seconds for the network wait. smsTimeOut below allows 150 * 4 = 600 seconds for
     * the SMS wait.
     */
    int gprsTimeOut = 120;
    int smsTimeOut = 150 * 4;
    /**
     * Set true once a reply has been taken or an error reported, which ends the polling loop the
     * next time its condition is checked.
     */
    boolean Inproc = false;
    /**
     * True from the start of a send until the worker thread's finally block runs. The Confirm
     * handler does nothing while it is set.
     */
    boolean isTouched = false;

    /**
     * Returns false when SimManager reports no SIM card; in that case it first opens CommonError
     * with the SIM error texts and finishes this screen. Both send paths call it on their worker
     * thread and go no further when it fails, so only their finally cleanup runs.
     */
    final boolean CheckSimCard() {
        boolean res = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            res = false;
            Intent mainIntent = new Intent(this, CommonError.class).putExtra("topicText", getString(R.string.simError)).putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(mainIntent);
            finish();
            onStop();
        }
        return res;
    }

    /**
     * Sends the transfer over the network. The UI thread shows the waiting dialog, then a worker
     * thread checks the SIM and the network and starts a separate call thread for the blocking
     * web-service call. The worker polls once a second until the reply arrives, the countdown
     * reaches 0, or an error sets Inproc. Countdown example: the dialog first shows "(120)", the
     * worker resets the counter to 120, and each tick shows the current value and lowers it by
     * one, so after about 120 ticks it reads 0 and the timeout alert appears.
     */
    final void DoGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The post-decrement shows "(120)" and leaves 119, but the worker thread sets the counter
        // back to 120 before it starts counting.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();

        new Thread() {
            // The wake lock belongs to this attempt's worker thread. It is acquired inside the
            // loop after the first sleep, and it is released by the error runnables or at the
            // latest in the finally block.
            final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

            public void run() {
                try {
                    if (CheckSimCard()) {
                        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                            // Clears what a previous attempt may have left behind. Without this, a
                            // stale reply or a stale Inproc flag would end the new wait at once.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            (gprsCall = new Thread() {
                                public void run() {
                                    try {
                                        ObjectMapper mapper = new ObjectMapper();
                                        // getJsonStr runs here on the call thread, filling
                                        // myTransfer and rebuilding myReq. Any exception it throws
                                        // reaches the catch below just like a network failure.
                                        String myResponse = CallServer.callWebService(EncryptedConstants.code42, getJsonStr());
                                        Response reply = mapper.readValue(myResponse, Response.class);
                                        // Only the newest call may publish its reply. After a
                                        // retry has replaced gprsCall, an older call's reply is
                                        // thrown away.
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (Exception ex) {
                                        // The same identity check for failures, so an earlier
                                        // attempt's error cannot close the dialog or stop the wait
                                        // of the current attempt.
                                        if (gprsCall != this)
                                            return;
                                        // SSLHandshakeException must be tested before IOException
                                        // because it is a subclass of it. The error dialog uses
                                        // SSLDirection, whose Done button opens the system date
                                        // settings; setting Inproc ends the polling loop.
                                        if (ex instanceof SSLHandshakeException) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wl.isHeld())
                                                        wl.release();
                                                    MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.SSLDirection);
                                                }
                                            });
                                        } else if (ex instanceof IOException) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wl.isHeld())
                                                        wl.release();
                                                    MakeDialog(getString(R.string.error), getString(R.string.TransTimeOutErr), DirectionType.Redirect);
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    response = null;
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    Inproc = true;
                                                    if (wl.isHeld())
                                                        wl.release();
                                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                                }
                                            });
                                        }
                                    }
                                }
                            }).start();
                            // The loop runs while there is no reply, the counter is not below
                            // zero, and no error has set Inproc. Timeouts leave through the break
                            // in the zero branch below.
                            while (response == null && gprsTimeOut >= 0 && !Inproc) {
                                // Sleeping first means a reply is handled no earlier than about
                                // one second after the call starts.
                                sleep(1000);

                                if (!wl.isHeld())
                                    wl.acquire();

                                // The counter is lowered only on the UI thread and only while it
                                // is positive, so it settles at 0 and the equality check further
                                // down can fire.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                                    }
                                });

                                // Inproc is set before the status is examined, so the loop ends
                                // after this pass whichever branch runs, including the exception
                                // branch.
                                if (response != null) {
                                    Inproc = true;
                                    try {
                                        // Status "00" means the body is a JSON Transfer. On the
                                        // network path the body is parsed as is, while the SMS
                                        // path decrypts it first.
                                        if (response.getStatus().equals("00")) {
                                            ObjectMapper mapper = new ObjectMapper();
                                            myTransfer = mapper.readValue(response.getBody(), Transfer.class);
                                            // A successful result shows both trace numbers from
                                            // the reply. Its Redirect type sends the user to the
                                            // account screen on Done.
                                            if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber() + System.getProperty("line.separator") + getString(R.string.satnaTraceNumber) + myTransfer.getPayaSatnatraceNumber(), DirectionType.Redirect);
                                                    }
                                                });
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        // Error codes missing from the ErrorCode table fall
                                                        // back to the UnKnownErr text. Either way NoChange
                                                        // keeps the user on this screen with the entered
                                                        // values.
                                                        ErrorCode errorCode = ErrorCode.getErrorCode(myTransfer.getErrorCode());
                                                        if (errorCode != null)
                                                            MakeDialog(getString(R.string.error), errorCode.getDesc() + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                        else
                                                            MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + getString(R.string.ErrorCode) + myTransfer.getErrorCode(), DirectionType.NoChange);
                                                    }
                                                });
                                            }
                                        } else if (response.getStatus().equals("03")) {
                                            // This branch does not dismiss the waiting dialog
                                            // itself; the finally block does that. Its retry
                                            // button reruns the network path.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });
                                        } else if (response.getStatus().equals("01")) {
                                            // Status "01" replaces this screen with
                                            // DownloadNewVersion.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Intent i = new Intent(AccSatnaTransferConfirm.this, DownloadNewVersion.class);
                                                    startActivity(i);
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
                                                    // Status "02" deletes every stored key before
                                                    // opening ChangeKey, so later requests cannot use
                                                    // the old key.
                                                    KeyManager.RemoveAllKeys(getApplicationContext());

                                                    Intent i = new Intent(AccSatnaTransferConfirm.this, ChangeKey.class);
                                                    startActivity(i);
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
                                                    // Status "11" uses LogOut, so the Done button sends
                                                    // the user to the Login screen.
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
                                            // Any status not listed above is turned into an
                                            // exception, so it shares the TransExpError dialog of
                                            // the catch below with body parse failures.
                                            throw (new Exception("Unexpected Response !!!"));
                                        }
                                    } catch (Exception ex) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                                            }
                                        });
                                    }
                                } else if (gprsTimeOut == 0) {
                                    runOnUiThread(new Runnable() {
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
                            // Without an available network no call is made, and the alert offers a
                            // retry on the same path.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });
                } finally {
                    // Runs on every exit, including the no-SIM case, so Confirm works again and
                    // the wait dialog and wake lock never outlive the attempt.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        }.start();
    }

    /**
     * Sends the transfer as a text message and then waits up to 600 seconds for the response field
     * to be filled. The structure and status handling match DoGPRSProcess, but the "00" body is
     * decrypted with the stored key. A timeout here shows an error that leads back to the account
     * screen rather than a retry alert.
     */
    final void DoSMSProcess() {
        isTouched = true;
        smsTimeOut = 150 * 4;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // Shows "(600)" and leaves 599. The assignment a few lines down puts the counter back to
        // 600 before the worker thread starts.
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        smsString = getApplicationContext().getString(R.string.loadingWait);
        // Cleared here on the UI thread before the worker starts, so a reply left from an earlier
        // attempt is not taken as the answer to this message.
        response = null;
        Inproc = false;
        smsTimeOut = 150 * 4;
        new Thread() {
            final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

            public void run() {
                try {
                    if (CheckSimCard()) {
                        // This line must come before the send: getJsonStr builds a new myReq, and
                        // the next line reads its request id. The "42" prefix is placed before the
                        // JSON request text.
                        String smsToSend = "42" + getJsonStr();
                        SmsSender.sendTextSMS(myReq.getRequestId(), smsToSend, getApplicationContext(), AccSatnaTransferConfirm.class);
                        // The same exit rules as the network loop. The only way out with a reply
                        // is for response to be set from outside this loop.
                        while (response == null && smsTimeOut >= 0 && !Inproc) {
                            sleep(1000);

                            if (!wl.isHeld())
                                wl.acquire();

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Along with the countdown, each tick copies smsString into
                                    // the message so any progress text set elsewhere shows up
                                    // within a second.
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
                                        // The body is decrypted with the key from KeyManager, the
                                        // same source getJsonStr uses when it encrypts the request
                                        // on the SMS platform.
                                        String temp = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
                                        ObjectMapper mapper = new ObjectMapper();
                                        myTransfer = mapper.readValue(temp, Transfer.class);
                                        if (myTransfer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.done), getString(R.string.transDescSuccess) + System.getProperty("line.separator") + getString(R.string.traceNumber) + myTransfer.getTraceNumber() + System.getProperty("line.separator") + getString(R.string.satnaTraceNumber) + myTransfer.getPayaSatnatraceNumber(), DirectionType.Redirect);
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
                                                // Passing Platform.SMS makes the retry button resend
                                                // by text message.
                                                OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });
                                    } else if (response.getStatus().equals("01")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                Intent i = new Intent(AccSatnaTransferConfirm.this, DownloadNewVersion.class);
                                                startActivity(i);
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

                                                Intent i = new Intent(AccSatnaTransferConfirm.this, ChangeKey.class);
                                                startActivity(i);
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
                                        // Unknown statuses join the catch below, which shows
                                        // TransExpError and returns to the account screen on Done.
                                        throw (new Exception("Unexpected Response !!!"));
                                    }
                                } catch (Exception ex) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                                        }
                                    });
                                }
                            } else if (smsTimeOut == 0) {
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
                        // Checked after the loop ends. It shows the SMS error alert only when the
                        // counter has been pushed to -200 or lower.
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
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            MakeDialog(getString(R.string.error), getString(R.string.TransExpError), DirectionType.Redirect);
                        }
                    });
                } finally {
                    // As in the network path, this unblocks Confirm and releases the dialog and
                    // wake lock on every exit.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        }.start();
    }

    /**
     * Shows the single result dialog. If one is already open, the call does nothing, so the first
     * message stays on screen. When Done is pressed, the DirectionType chosen by the caller
     * decides what follows: LogOut opens Login, Redirect opens AccAct for acc, SSLDirection opens
     * the date settings, and any other type only closes the dialog.
     */
    final void MakeDialog(final String Title, String Description, final DirectionType myType) {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);

            // UserInterFace Handling
            customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    customDialog.dismiss();
                    // Clearing the field lets the next MakeDialog call build a new dialog. Without
                    // this, every later message would be ignored.
                    customDialog = null;
                    if (myType.equals(DirectionType.LogOut)) {
                        Intent i = new Intent(getApplicationContext(), Login.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (myType.equals(DirectionType.Redirect)) {
                        Intent i = new Intent(AccSatnaTransferConfirm.this, AccAct.class).putExtra("account", acc);
                        startActivity(i);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (myType.equals(DirectionType.SSLDirection)) {
                        // This screen is not finished here, so after the user fixes the clock they
                        // return to the same confirmation and can try again.
                        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });

            customDialog.getTitle().setText(Title);
            customDialog.getMessage().setText(Description);
            customDialog.show();
        }
    }

    /**
     * Shows the single retry/cancel alert, with the description used as its title. If one is
     * already open, the call is ignored. Retry restarts the path named by the platform argument,
     * not the platform currently saved in settings.
     */
    final void OpenAlert(final Platform platform, String Description) {
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(this);

            // Retry Button Started
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    switch (platform) {
                        case GPRS:
                            // The retry starts a new attempt, which resets the counter, response
                            // and Inproc. The alert is dismissed only after the new attempt has
                            // started.
                            DoGPRSProcess();
                            break;
                        case SMS:
                            DoSMSProcess();
                            break;
                        default:
                            break;
                    }
                    customAlertDialog.dismiss();
                    customAlertDialog = null;
                }
            });
            // Cancel Button Started
            customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                    customAlertDialog = null;
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));

            customAlertDialog.getTitle().setText(Description);
            customAlertDialog.show();
        }
    }

    /**
     * Builds the wire text for one attempt. It copies session data, date and time from Login into
     * myTransfer, sets the confirmation fields, serializes the transfer, encrypts it only on the
     * SMS platform, and wraps it in a fresh Request whose JSON is returned. Because myReq is
     * replaced on each call, its request id always belongs to the latest attempt.
     */
    final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        myTransfer.setNickName(Login.getCustomer().getNickName());
        // Date and time come from Login.serverCalendar, formatted by PersianCalendar and stored as
        // integers, so Integer.valueOf fails if those helpers return anything that is not numeric.
        myTransfer.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
        myTransfer.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
        myTransfer.setSessionID(Login.getCustomer().getSessionID());

        // The list is built from the first entry of Login.getConfirmTypeList() and that entry is
        // then replaced, so it always holds exactly one value, confirmType. For example, a first
        // entry of 3 with confirmType 5 gives [5].
        myTransfer.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
        myTransfer.confirmTypeCode.set(0, confirmType);

        myTransfer.setBaseServiceType(BaseServiceType.ENTEGHAL);
        if (confirmType == ConfirmType.SMS.getCode()) {
            // SMS confirmation needs a numeric trace number; any other text makes Long.valueOf
            // throw. The password is sent as password;trace, for example "1234;987654".
            myTransfer.setTraceNumber(Long.valueOf(traceNumber.getText().toString()));
            myTransfer.setConfirmPassword(txtPass.getText().toString() + ";" + traceNumber.getText().toString());
        } else {
            myTransfer.setConfirmPassword(txtPass.getText().toString());
        }

        ObjectMapper mapper = new ObjectMapper();
        String temp = mapper.writeValueAsString(myTransfer);
        String encryptedTemp = "";
        // Only the SMS platform encrypts the transfer JSON, using AESFunction.encBase64 with the
        // stored key. The network path puts the plain JSON into the request body.
        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
            encryptedTemp = AESFunction.encBase64(temp, KeyManager.getKey(getApplicationContext()));
        } else {
            encryptedTemp = temp;
        }
        myReq = new Request();
        // The request carries version 6, the value from SimManager.getIMSI as device id, and a
        // request id made from the server calendar time.
        myReq.setVersion(6);
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encryptedTemp);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        return mapper.writeValueAsString(myReq);
    }

    /**
     * Back and Cancel both lead here: it reopens SatnaTransfer for the same source account and
     * finishes this screen.
     */
    final void returnTo() {
        Intent i = new Intent(AccSatnaTransferConfirm.this, SatnaTransfer.class).putExtra("account", acc);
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
        setContentView(R.layout.satnatransferconfirm);
        // Keeps the display on while this screen is open, so the screen does not switch off during
        // a wait that can last up to ten minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        customWaitingDialog = new CustomWaitingDialog2(this);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(font1);

        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(font2);
        SpannableString spanStringMainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // The underline spans the whole text, from 0 to its length, to mark the header as a link.
        spanStringMainMenu.setSpan(new UnderlineSpan(), 0, spanStringMainMenu.length(), 0);
        lblMainMenuHeader.setText(spanStringMainMenu);
        lblMainMenuHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        lblAccountMenuHeader.setTextSize(12);
        lblAccountMenuHeader.setTypeface(font2);
        SpannableString spanStringAccountMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        spanStringAccountMenu.setSpan(new UnderlineSpan(), 0, spanStringAccountMenu.length(), 0);
        lblAccountMenuHeader.setText(spanStringAccountMenu);
        lblAccountMenuHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
        Intent myInt = getIntent();
        // The source account number is stored in the static acc, which the header link,
        // MakeDialog's Redirect and returnTo all reuse.
        acc = myInt.getStringExtra("account");
        lblAccountHeader.setTextSize(12);
        lblAccountHeader.setTypeface(font2);
        lblAccountHeader.setText(acc);
        SpannableString spanString = new SpannableString(acc);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblAccountHeader.setText(spanString);
        lblAccountHeader.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), AccAct.class).putExtra("account", acc);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
        lblTransHeader.setTextSize(11);
        lblTransHeader.setTypeface(font2);
        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(font2);
        TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
        lblFromAccNum.setTextSize(15);
        lblFromAccNum.setTypeface(font2);
        fromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
        fromAccNum.setText(acc);
        fromAccNum.setTextSize(15);
        fromAccNum.setTypeface(font2);
        TextView lblToAccNum = (TextView) findViewById(R.id.lblToAccNum);
        lblToAccNum.setTextSize(15);
        lblToAccNum.setTypeface(font2);
        toAccNum = (EditText) findViewById(R.id.txtToAccNum);
        toAccNum.setText(myInt.getStringExtra("toAccount"));
        toAccNum.setTextSize(15);
        toAccNum.setTypeface(font2);
        TextView lblBankName = (TextView) findViewById(R.id.lblBankName);
        lblBankName.setTextSize(15);
        lblBankName.setTypeface(font2);
        // The bank is found from the three characters at indexes 4 to 6 of the destination account
        // (subSequence end index 7 is exclusive). For "ABCDEFGH…" the lookup uses "EFG"; an
        // unmatched code shows the BankErr text, and a value shorter than seven characters makes
        // subSequence throw.
        BankID bankID = BankID.getBankIDByCbiCode(myInt.getStringExtra("toAccount").subSequence(4, 7).toString());
        EditText txtBankName = (EditText) findViewById(R.id.txtBankName);
        txtBankName.setTextSize(15);
        txtBankName.setTypeface(font2);
        if (bankID != null) {
            txtBankName.setText(bankID.getLongDesc());
        } else {
            txtBankName.setText(getString(R.string.BankErr));
        }
        // The other-account object supplies the recipient's first name, last name, comment and
        // payment id shown below.
        OtherAccount myOtherAccount = (OtherAccount) myInt.getSerializableExtra("myOtherAccount");
        TextView lblName = (TextView) findViewById(R.id.lblName);
        lblName.setTextSize(15);
        lblName.setTypeface(font2);
        toName = (EditText) findViewById(R.id.txtName);
        toName.setTextSize(15);
        toName.setTypeface(font2);
        toName.setText(myOtherAccount.getName());
        TextView lblFamily = (TextView) findViewById(R.id.lblFamily);
        lblFamily.setTextSize(15);
        lblFamily.setTypeface(font2);
        toFamily = (EditText) findViewById(R.id.txtFamily);
        toFamily.setTextSize(15);
        toFamily.setTypeface(font2);
        toFamily.setText(myOtherAccount.getFamily());
        TextView lblComment = (TextView) findViewById(R.id.lblComment);
        lblComment.setTextSize(15);
        lblComment.setTypeface(font2);
        txtComment = (EditText) findViewById(R.id.txtComment);
        // Only when the "timeout" extra is exactly "1" are the name, family and comment fields
        // enabled for editing. A missing extra leaves them in their layout state.
        if (myInt.getStringExtra("timeout") != null && myInt.getStringExtra("timeout").equals("1")) {
            toName.setEnabled(true);
            toFamily.setEnabled(true);
            txtComment.setEnabled(true);
        }
        txtComment.setTextSize(15);
        txtComment.setTypeface(font2);
        if (myOtherAccount != null) {
            txtComment.setText(myOtherAccount.getAccountComment());
        }
        TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
        lblTransAmount.setTextSize(15);
        lblTransAmount.setTypeface(font2);
        DecimalFormatSymbols customSymbol = DecimalFormatSymbols.getInstance();
        customSymbol.setGroupingSeparator(',');
        // Groups digits in threes with a comma, so an amount extra of "2500000" shows as
        // "2,500,000". The Confirm handler strips these separators again.
        DecimalFormat myFormatter = new DecimalFormat("###,###", customSymbol);
        transAmount = (EditText) findViewById(R.id.txtTransAmount);
        transAmount.setTextSize(15);
        transAmount.setTypeface(font2);
        transAmount.setText(myFormatter.format(Long.valueOf(myInt.getStringExtra("amount").toString())));
        TextView lblPass = (TextView) findViewById(R.id.lblPass);
        lblPass.setTextSize(15);
        lblPass.setTypeface(font2);
        // A missing extra gives -1, which matches neither check below, so the password keeps its
        // default label and the trace row stays as the layout defines it.
        confirmType = myInt.getIntExtra("confirmType", -1);
        // SMS confirmation shows the trace-number rows. This is the only place traceNumber is
        // assigned, which getJsonStr's SMS branch depends on.
        if (confirmType == ConfirmType.SMS.getCode()) {
            TableRow lblTableRow = (TableRow) findViewById(R.id.lblTableRow);
            TableRow txtTableRow = (TableRow) findViewById(R.id.txtTableRow);
            lblTableRow.setVisibility(View.VISIBLE);
            txtTableRow.setVisibility(View.VISIBLE);
            TextView lblTraceNumber = (TextView) findViewById(R.id.lblTraceNumber);
            lblTraceNumber.setTextSize(15);
            lblTraceNumber.setTypeface(font2);
            traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
            traceNumber.setText(myInt.getStringExtra("traceNumber"));
            traceNumber.setTextSize(15);
            traceNumber.setTypeface(font2);
            lblPass.setText(getApplicationContext().getText(R.string.lblsmsPass));
        }
        if (confirmType == ConfirmType.SOFT_OTP.getCode() || confirmType == ConfirmType.OTP.getCode()) {
            lblPass.setText(getApplicationContext().getText(R.string.lblOtpPass));
        }
        TextView lblSpecialNumber = (TextView) findViewById(R.id.lblSpecialNumber);
        lblSpecialNumber.setTextSize(15);
        lblSpecialNumber.setTypeface(font2);
        txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);
        txtSpecialNumber.setTextSize(15);
        txtSpecialNumber.setTypeface(font2);
        txtSpecialNumber.setText(myOtherAccount.getPaymentId());
        // With no payment id, the label and field are hidden, so nothing is shown for it and the
        // Confirm handler finds the field empty.
        if (myOtherAccount.getPaymentId() == null) {
            lblSpecialNumber.setVisibility(View.GONE);
            txtSpecialNumber.setVisibility(View.GONE);
        } else {
            lblSpecialNumber.setVisibility(View.VISIBLE);
            txtSpecialNumber.setVisibility(View.VISIBLE);
        }
        TextView lblTransDesc = (TextView) findViewById(R.id.lblTransDesc);
        lblTransDesc.setTextSize(15);
        lblTransDesc.setTypeface(font2);
        TextView txtTransDesc = (TextView) findViewById(R.id.txtTransDesc);
        txtTransDesc.setTextSize(15);
        txtTransDesc.setTypeface(font2);

        // An unset platform is saved as GPRS, so this screen and the later send both treat the
        // device as using the network.
        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
        if (platform.equals(Platform.NULL)) {
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
            platform = Platform.GPRS;
        }
        // The optional description field appears only on the network path.
        if (platform.equals(Platform.GPRS)) {
            lblTransDesc.setVisibility(View.VISIBLE);
            txtTransDesc.setVisibility(View.VISIBLE);
        } else {
            lblTransDesc.setVisibility(View.GONE);
            txtTransDesc.setVisibility(View.GONE);
        }

        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setTextSize(15);
        btnConfirm.setTypeface(font2);
        // Button Confirm Handling
        btnConfirm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Clicks during a running send are ignored until the worker thread's finally block
                // clears isTouched.
                if (!isTouched) {
                    txtPass = (EditText) findViewById(R.id.txtPass);
                    // Checks run in order: password non-empty, password numeric, amount non-empty,
                    // amount numeric without separators, amount at least the minimum. The first
                    // failing check shows its own message with NoChange, leaving the screen as it
                    // is.
                    if (!txtPass.getText().toString().equals("")) {
                        if (ValidationManager.isNumeric(txtPass.getText().toString())) {
                            if (!transAmount.getText().toString().equals("")) {
                                // Both the ASCII comma and the Arabic thousands separator (U+066C)
                                // are removed, so "150٬000٬000" and "150,000,000" both become
                                // 150000000.
                                if (ValidationManager.isNumeric(transAmount.getText().toString().replace(",", "").replace("٬", ""))) {
                                    // Amounts below 150,000,000 are refused with SatnaAmountErr.
                                    // For example, 150000000 passes and 149999999 does not.
                                    if (Long.valueOf(transAmount.getText().toString().replace(",", "").replace("٬", "")) >= 150000000L) {
                                        EditText fromAccNum = (EditText) findViewById(R.id.txtFromAccNum);
                                        // The source account record from the local database
                                        // supplies the source account type. This needs a stored
                                        // row for that account number.
                                        Account myAccount = AccountsDB.SelectAccount(getApplicationContext(), fromAccNum.getText().toString());
                                        EditText toAccNum = (EditText) findViewById(R.id.txtToAccNum);
                                        EditText transAmount = (EditText) findViewById(R.id.txtTransAmount);
                                        EditText txtTransDesc = (EditText) findViewById(R.id.txtTransDesc);
                                        EditText txtSpecialNumber = (EditText) findViewById(R.id.txtSpecialNumber);
                                        // A fresh Transfer per click, so fields set during an
                                        // earlier attempt do not carry over.
                                        myTransfer = new Transfer();
                                        myTransfer.setSourceAccountNumber(fromAccNum.getText().toString());
                                        myTransfer.setSourceAccountType(myAccount.getAccType());
                                        myTransfer.setDestinationAccountNumber(toAccNum.getText().toString());
                                        // When both names are empty, both are sent as the unknown
                                        // text. When only the first name is empty, the family
                                        // value goes into the first name. When only the family is
                                        // empty, the first name goes into the last name. When both
                                        // are filled, each goes into its own field.
                                        if (toName.getText().toString().equals("") && toFamily.getText().toString().equals("")) {
                                            myTransfer.setDestinationFirstName(getString(R.string.unknown));
                                            myTransfer.setDestinationLastName(getString(R.string.unknown));
                                        } else {
                                            if (toName.getText().toString().equals("")) {
                                                myTransfer.setDestinationFirstName(toFamily.getText().toString());
                                            } else {
                                                if (toFamily.getText().toString().equals("")) {
                                                    myTransfer.setDestinationLastName(toName.getText().toString());
                                                } else {
                                                    myTransfer.setDestinationFirstName(toName.getText().toString());
                                                    myTransfer.setDestinationLastName(toFamily.getText().toString());
                                                }
                                            }
                                        }
                                        // The destination account type is set from the local
                                        // record for acc.
                                        myAccount = AccountsDB.SelectAccount(getApplicationContext(), acc);
                                        myTransfer.setDestinationAccountType(myAccount.getAccType());
                                        myTransfer.setTransactionAmount(Long.valueOf(transAmount.getText().toString().replace(",", "").replace("٬", "")));
                                        if (!txtTransDesc.getText().toString().equals("")) {
                                            myTransfer.setOptionalDescription(txtTransDesc.getText().toString());
                                        }
                                        // The special number is sent only when the payment id
                                        // field has text. When it is hidden and empty, the
                                        // transfer leaves it unset.
                                        if (!txtSpecialNumber.getText().toString().equals("")) {
                                            myTransfer.setSpecialNumber(txtSpecialNumber.getText().toString());
                                        }
                                        // getJsonStr sets the confirm password again when it
                                        // builds the request, adding the trace number for SMS
                                        // confirmation.
                                        myTransfer.setConfirmPassword(txtPass.getText().toString());
                                        // The platform is read again at click time, so a change
                                        // made after the screen was created decides which path
                                        // this attempt uses.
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
                                    } else {
                                        MakeDialog(getString(R.string.error), getString(R.string.SatnaAmountErr), DirectionType.NoChange);
                                    }
                                } else {
                                    MakeDialog(getString(R.string.error), getString(R.string.TransferAmountErr), DirectionType.NoChange);
                                }
                            } else {
                                MakeDialog(getString(R.string.error), getString(R.string.emptyTransAmount), DirectionType.NoChange);
                            }
                        } else {
                            MakeDialog(getString(R.string.error), getString(R.string.confirmValidationErr), DirectionType.NoChange);
                        }
                    } else {
                        MakeDialog(getString(R.string.error), getString(R.string.confirmPassErr), DirectionType.NoChange);
                    }
                }
            }
        });
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(font2);
        // Button Cancel Handling
        btnCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
