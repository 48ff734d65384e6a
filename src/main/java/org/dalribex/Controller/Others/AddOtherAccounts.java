/*
 * Screen that takes an account number typed by the user, rejects numbers already stored in
 * AccountsDB, and asks the server about the rest, either over HTTP through CallServer or by SMS,
 * depending on the stored CommunicationPlatform. getJsonStr builds the shared Request.
 * DoGPRSProcess or DoSMSProcess then starts a worker thread that polls the static response field
 * once a second while a waiting dialog counts down. The loop ends on a reply, a timeout, a cancel
 * from the waiting dialog or a reported failure. A successful reply opens AddOtherAccountConfirm;
 * other reply statuses open another screen or an error dialog, and the alert shown by OpenAlert
 * offers a retry.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;

public class AddOtherAccounts extends Activity {

    /**
     * Seconds left in the GPRS wait. The UI-thread countdown decrements it, the waiting dialog's
     * cancel button sets it to -100, and the worker loop reads it; any negative value ends the
     * loop.
     */
    int gprsTimeOut = 120;
    /**
     * Seconds left in the SMS wait: 600 one-second passes, so about ten minutes, five times the
     * GPRS limit.
     */
    int smsTimeOut = 600;
    /**
     * Becomes true once a reply has been handled or an HTTP failure has been reported; both wait
     * loops test it and stop. Each process method resets it to false before waiting.
     */
    boolean Inproc = false;
    /**
     * The most recently started HTTP thread. It is volatile because HTTP threads read it to tell
     * whether they are still current, and results from any older thread are dropped.
     */
    volatile Thread gprsCall;
    /**
     * A single Request reused by every attempt. getJsonStr overwrites its version, device id, body
     * and request id each time, and the SMS path reads the request id back after that call.
     */
    Request myReq = new Request();
    CustomDialog customDialog;
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog customWaitingDialog;
    private OtherAccount myOtherAccount;
    /**
     * Reply slot polled by both wait loops. It is public static, so code outside this class can
     * fill it; in this class only the GPRS HTTP thread stores a reply, so an SMS reply can only
     * arrive through this field.
     */
    public static Response response;
    /**
     * Text the SMS countdown copies into the waiting dialog's message each second, so anything
     * written here appears within about a second while an SMS wait runs.
     */
    public static String smsString = "";
    /**
     * Guards the check button against starting a second request while one is running; set in the
     * button handler, cleared in each worker's finally block.
     */
    boolean isTouched = false;

    /**
     * Called on the worker threads, not the UI thread. With no SIM it opens CommonError with a
     * topic and a description, finishes this screen and returns false, so the caller skips the
     * request; the worker's finally block still dismisses the waiting dialog and clears isTouched.
     */
    final boolean CheckSimCard() {
        boolean status = true;

        if (!SimManager.HasSimCard(getApplicationContext())) {
            status = false;
            Intent intent = new Intent(AddOtherAccounts.this,
                    CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
        }
        return status;
    }

    /**
     * Shows the waiting dialog, then runs the whole GPRS exchange on a new thread, which starts a
     * second thread for the HTTP call and polls response itself. Must be called on the UI thread,
     * since it touches the dialog directly.
     */
    final void DoGPRSProcess(final String accountNumber) {
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(
                getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(
                getApplicationContext().getString(R.string.loadingWait));
        // Postfix decrement: the dialog shows (120) and the field becomes 119; the worker sets it
        // back to 120 before the wait, so the first countdown tick shows (120) again.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();

        // Outer worker: checks the SIM and the network, starts the HTTP thread, then runs the
        // one-second wait loop and turns the reply into UI actions through runOnUiThread.
        new Thread() {
            // These fields are set when the anonymous thread is constructed, on the calling
            // thread, so each call gets its own partial wake lock that keeps the CPU running
            // during the wait.
            final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"ExampleBankAwake");

            public void run() {
                try {
                    if (CheckSimCard()) {

                        /* Check Gprs or Wifi Connectivity */
                        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {

                            // Clears any reply or failure flag left by an earlier attempt before
                            // the new HTTP thread can write them.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;

                            /**
                             * Create Thread For HTTP POST
                             */
                            Thread myThread = new Thread() {

                                public void run() {

                                    try {
                                        // Any exception from building the request, from the HTTP
                                        // call or from parsing the reply into a Response ends up
                                        // in the catch below.
                                        String str = getJsonStr(accountNumber);
                                        String result = CallServer.callWebService(EncryptedConstants.code20, str);
                                        Response reply = new ObjectMapper()
                                                .readValue(result, Response.class);
                                        // A thread from an earlier retry that finishes late fails
                                        // this check, so its reply cannot overwrite the wait of
                                        // the current attempt.
                                        if (gprsCall == this)
                                            response = reply;

                                    } catch (final Exception ex) {

                                        // Captured here because the Runnable runs later on the UI
                                        // thread, where Thread.currentThread() would no longer be
                                        // this HTTP thread.
                                        final Thread self = Thread.currentThread();
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // Failures from an HTTP thread that is no longer
                                                // current are ignored, so they neither close the
                                                // waiting dialog nor end the current wait.
                                                if (gprsCall != self)
                                                    return;
                                                response = null;
                                                if (customWaitingDialog
                                                        .isShowing()) {
                                                    customWaitingDialog
                                                            .dismiss();
                                                }
                                                // Tells the outer loop to stop on its next check;
                                                // the loop itself shows no alert for this case.
                                                Inproc = true;

                                                // The wake lock belongs to the outer thread and is
                                                // released here as well; the outer finally block
                                                // checks isHeld, so releasing twice does not happen.
                                                if (wl.isHeld()) {
                                                    wl.release();
                                                }

                                                // An SSL handshake failure gets a plain error dialog
                                                // with no retry; every other failure gets the retry
                                                // alert below.
                                                if (ex instanceof SSLHandshakeException) {

                                                    MakeDialog(
                                                            getString(R.string.error),
                                                            getString(R.string.sslError),
                                                            DirectionType.NoChange);

                                                } else {
                                                    // Skips the retry alert after a cancel (timeout at
                                                    // -100) or once the countdown has reached 0, where
                                                    // the loop's own timeout alert is shown instead.
                                                    if (gprsTimeOut > 0) {
                                                        OpenAlert(
                                                                Platform.GPRS,
                                                                getApplicationContext()
                                                                        .getString(
                                                                                R.string.errorLoadingWait));
                                                    }

                                                }
                                            }
                                        });
                                    }
                                }
                            };
                            // Assigned before start() so the thread's own gprsCall == this test
                            // holds even if the reply arrives at once; assigning after start could
                            // drop a fast reply.
                            gprsCall = myThread;
                            myThread.start();

                            // The loop ends on a reply, on the timeout alert at zero, on a cancel
                            // (below zero), or once a failure has set Inproc. Each pass sleeps one second, so
                            // 120 passes bound the wait at about two minutes.
                            while ((response == null) && (gprsTimeOut >= 0) && (!Inproc)) {
                                this.sleep(1000);

                                // The lock is first taken after the first one-second sleep and is
                                // then held until the finally block below.
                                if ((wl != null) && (!wl.isHeld())) {
                                    wl.acquire();
                                }

                                // The countdown is decremented only on the UI thread. While it is
                                // above 0 it shows and lowers the value; once cancel has set it to
                                // -100, nothing changes.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (gprsTimeOut > 0) {
                                            customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                                        }
                                    }
                                });

                                /* Handle Response From Server */
                                if (response != null) {

                                    // Set before the status branches so the loop stops at its next
                                    // condition check whichever branch runs, including the throw
                                    // at the end.
                                    Inproc = true;

                                    // Status "00" means the reply body is an OtherAccount in JSON.
                                    // Over GPRS it is parsed directly; the SMS path decrypts it
                                    // first.
                                    if (response.getStatus().equals("00")) {

                                        final OtherAccount action = new ObjectMapper().readValue(response.getBody(), OtherAccount.class);

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                // The server's own error code decides between the
                                                // confirm screen and an error dialog, even when the
                                                // transport status is "00".
                                                if (action.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                                    //default account number for confirm menu
                                                    action.setAccountNumber(accountNumber);

                                                    // The reply's account number is replaced with the
                                                    // one the user typed, and the object is passed as an
                                                    // Intent extra, which requires OtherAccount to be
                                                    // Serializable or Parcelable.
                                                    Intent intent = new Intent(AddOtherAccounts.this, AddOtherAccountConfirm.class);
                                                    intent.putExtra("myOtherAccount", action);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                                                    finish();
                                                    onStop();

                                                } else {

                                                    if (customWaitingDialog.isShowing()) {
                                                        customWaitingDialog.dismiss();
                                                    }

                                                    // Maps the raw code to an ErrorCode. A code unknown
                                                    // to ErrorCode gives null, and the generic
                                                    // UnKnownErr text is used, so the user always sees
                                                    // the raw code on a second line after the ErrorCode
                                                    // label, for example "<description>" newline
                                                    // "<label>" "X".
                                                    ErrorCode errorCode = ErrorCode.getErrorCode(action.getErrorCode());

                                                    if (errorCode != null) {
                                                        MakeDialog(getString(R.string.error), errorCode.getDesc()
                                                                        + System.getProperty("line.separator")
                                                                        + getString(R.string.ErrorCode)
                                                                        + action.getErrorCode(),
                                                                DirectionType.NoChange);

                                                    } else {
                                                        MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)
                                                                        + System.getProperty("line.separator")
                                                                        + getString(R.string.ErrorCode)
                                                                        + action.getErrorCode(),
                                                                DirectionType.NoChange);
                                                    }
                                                }
                                            }
                                        });

                                    } else if (response.getStatus().equals("03")) {

                                        // Handled only in the GPRS path. This Runnable leaves the
                                        // waiting dialog open, and the worker's finally block
                                        // dismisses it when the loop ends.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                OpenAlert(Platform.GPRS,
                                                        getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });

                                    } else if (response.getStatus().equals("01")) {

                                        // Sends the user to DownloadNewVersion and closes this
                                        // screen.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                Intent intent = new Intent(
                                                        AddOtherAccounts.this,
                                                        DownloadNewVersion.class);
                                                startActivity(intent);
                                                overridePendingTransition(
                                                        R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog
                                                        .isShowing()) {
                                                    customWaitingDialog
                                                            .dismiss();
                                                }
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("02")) {

                                        // All stored keys are removed before ChangeKey opens, so
                                        // the user must set up a key again before any further
                                        // encrypted request.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                KeyManager
                                                        .RemoveAllKeys(getApplicationContext());
                                                Intent intent = new Intent(
                                                        AddOtherAccounts.this,
                                                        ChangeKey.class);
                                                startActivity(intent);
                                                overridePendingTransition(
                                                        R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog
                                                        .isShowing()) {
                                                    customWaitingDialog
                                                            .dismiss();
                                                }
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("05")) {

                                        // Shows the dbErr message and stays on this screen.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.dbErr),
                                                        DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("06")
                                            || response.getStatus().equals("04")) {

                                        // Both "04" and "06" show the same invalid-parameter
                                        // message.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(
                                                        getString(R.string.error),
                                                        getString(R.string.InvalidParameter),
                                                        DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("07")) {

                                        // Shows the smsApplicationError message, even on the GPRS
                                        // path.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog
                                                        .isShowing()) {
                                                    customWaitingDialog
                                                            .dismiss();
                                                }
                                                MakeDialog(
                                                        getString(R.string.error),
                                                        getString(R.string.smsApplicationError),
                                                        DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("08")) {

                                        // Shows the serviceStopTemporarily message and stays on
                                        // this screen.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(
                                                        getString(R.string.error),
                                                        getString(R.string.serviceStopTemporarily),
                                                        DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("11")) {

                                        // The only status that uses LogOut: the dialog's button
                                        // then opens Login and finishes this screen.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.timeOutDesc),
                                                        DirectionType.LogOut);
                                            }
                                        });

                                    } else if (response.getStatus().equals("09")) {

                                        // Shows the generic unKnownError message and stays on this
                                        // screen.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(
                                                        getString(R.string.error),
                                                        getString(R.string.unKnownError),
                                                        DirectionType.NoChange);
                                            }
                                        });

                                    } else {
                                        // Any other status, and a null status through the
                                        // NullPointerException from equals, reaches the outer
                                        // catch, which shows the retry alert with
                                        // errorLoadingWait.
                                        throw new Exception(
                                                "Unexpected Response !!!");
                                    }

                                } /*Else Of 'Response != Null'*/
                                else if (gprsTimeOut == 0) {

                                    // Reached when the countdown has just hit 0 with no reply. The
                                    // break ends the loop here instead of waiting for the -1 that
                                    // the UI thread never sets, since it stops decrementing at 0.
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }

                                            OpenAlert(
                                                    Platform.GPRS,
                                                    getApplicationContext()
                                                            .getString(
                                                                    R.string.gprsTimeOut));
                                        }
                                    });
                                    break;
                                }
                            }

                        } else {

                            // No GPRS or Wi-Fi connection: no HTTP thread is started, and the
                            // alert offers a retry over GPRS.
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (customWaitingDialog.isShowing()) {
                                        customWaitingDialog.dismiss();
                                    }
                                    OpenAlert(
                                            Platform.GPRS,
                                            getApplicationContext()
                                                    .getString(
                                                            R.string.netWorkNotActivated));

                                }
                            });
                        }

                    }
                } catch (Exception ex) {

                    // Also catches an interrupted sleep and a failure to parse the reply body into
                    // OtherAccount.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlert(
                                    Platform.GPRS,
                                    getApplicationContext().getString(
                                            R.string.errorLoadingWait));
                        }
                    });

                } finally {

                    // Runs after every outcome, including a missing SIM, so the check button works
                    // again and the wake lock and waiting dialog do not outlive the worker.
                    isTouched = false;

                    if (customWaitingDialog.isShowing()) {
                        customWaitingDialog.dismiss();
                    }

                    if ((wl != null) && (wl.isHeld())) {
                        wl.release();
                    }
                }
            }
        }.start();
    }

    /**
     * Sends the request as an SMS and waits up to 600 seconds for response to be filled from
     * outside this class. It shares the dialog, the response field and Inproc with the GPRS path,
     * so only one process should run at a time.
     */
    final void DoSMSProcess(final String accountNumber) {

        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(
                getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(
                getApplicationContext().getString(R.string.loadingWait));
        // Same postfix pattern as GPRS: (600) is shown and the field becomes 599. Unlike GPRS, it
        // is not reset to 600 inside the worker.
        customWaitingDialog.getTime().setText(
                "(" + smsTimeOut-- + ")");
        customWaitingDialog.show();

        // Resets the message that the countdown copies each second, so text left from an earlier
        // SMS attempt is not shown again.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        // Cleared here on the UI thread before the worker starts, whereas the GPRS path clears
        // them inside its worker.
        response = null;
        Inproc = false;

        new Thread() {
            final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"ExampleBankAwake");
            public void run() {

                try {

                    if (CheckSimCard()) {
                        String str = getJsonStr(accountNumber);
                        // The SMS text is the request JSON with "20" in front, so any change to
                        // what getJsonStr returns changes the SMS payload too.
                        str = "20" + str;

                        // Set before sending; the field is a static on BinarySmsReceiver, so it
                        // holds the value from whichever screen set it last.
                        BinarySmsReceiver.smsType = ActionType.AddOtherAccounts;
                        // The request id is read after getJsonStr has set it on myReq, so these
                        // two calls must stay in this order.
                        SmsSender.sendTextSMS(myReq.getRequestId(), str, getApplicationContext(), AddOtherAccounts.class);

                        // Same exit rules as the GPRS loop, but with a 600-pass limit; there is no
                        // separate sender thread, so Inproc only turns true here after a reply.
                        while ((response == null) && (smsTimeOut >= 0)
                                && (!Inproc)) {
                            this.sleep(1000);

                            if ((wl != null) && (!wl.isHeld())) {
                                wl.acquire();
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // Each tick lowers the countdown and copies smsString into the
                                    // message, so the message can change during the wait.
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog
                                                .getTime()
                                                .setText(
                                                        "("
                                                                + smsTimeOut--
                                                                + ")");
                                        customWaitingDialog.getMessage()
                                                .setText(smsString);
                                    }

                                }
                            });

                            if (response != null) {

                                // Set before the status branches, as in the GPRS path. The
                                // statuses mirror GPRS except that there is no "03" branch, so an
                                // SMS reply with "03" reaches the throw below and shows
                                // SMSErrorLoadingWait.
                                Inproc = true;

                                if (response.getStatus().equals("00")) {

                                    String jsonEnc;

                                    // Over SMS the body is AES-encrypted with the stored key,
                                    // converted to bytes in the platform default charset, and
                                    // decrypted before JSON parsing; a wrong key surfaces as an
                                    // exception in the outer catch.
                                    String key = KeyManager
                                            .getKey(getApplicationContext());
                                    byte[] keyBytes = key.getBytes();
                                    jsonEnc = AESFunction.decrypt(response.getBody(), keyBytes);
                                    final OtherAccount action = new ObjectMapper().readValue(jsonEnc, OtherAccount.class);

                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            // Same handling as the GPRS success branch: the typed
                                            // account number replaces the reply's, and the object
                                            // goes to AddOtherAccountConfirm.
                                            if (action.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                                //default account number for confirm menu
                                                action.setAccountNumber(accountNumber);

                                                Intent intent = new Intent(AddOtherAccounts.this, AddOtherAccountConfirm.class);
                                                intent.putExtra("myOtherAccount", action);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                                                finish();
                                                onStop();

                                            } else {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }

                                                // Unknown codes fall back to UnKnownErr; both
                                                // messages append the raw code after the ErrorCode
                                                // label.
                                                ErrorCode errorCode = ErrorCode.getErrorCode(action.getErrorCode());

                                                if (errorCode != null) {
                                                    MakeDialog(getString(R.string.error),errorCode.getDesc()
                                                                    + System.getProperty("line.separator")
                                                                    + getString(R.string.ErrorCode)
                                                                    + action.getErrorCode(),
                                                            DirectionType.NoChange);

                                                } else {
                                                    MakeDialog(getString(R.string.error),getString(R.string.UnKnownErr)
                                                                    + System.getProperty("line.separator")
                                                                    + getString(R.string.ErrorCode)
                                                                    + action.getErrorCode(),
                                                            DirectionType.NoChange);
                                                }

                                            }
                                        }
                                    });
                                } else if (response.getStatus().equals("01")) {
                                    // Status "01": opens DownloadNewVersion and closes this
                                    // screen.
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            Intent intent = new Intent(
                                                    AddOtherAccounts.this,
                                                    DownloadNewVersion.class);
                                            startActivity(intent);
                                            overridePendingTransition(
                                                    R.anim.rtl1,
                                                    R.anim.rtl2);
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog
                                                        .dismiss();
                                            }
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("02")) {
                                    // Status "02": removes all keys before ChangeKey opens.
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            KeyManager
                                                    .RemoveAllKeys(getApplicationContext());
                                            Intent intent = new Intent(
                                                    AddOtherAccounts.this,
                                                    ChangeKey.class);
                                            startActivity(intent);
                                            overridePendingTransition(
                                                    R.anim.rtl1,
                                                    R.anim.rtl2);
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog
                                                        .dismiss();
                                            }
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("05")) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error),
                                                    getString(R.string.dbErr),
                                                    DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("06")
                                        || response.getStatus().equals("04")) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(
                                                    getString(R.string.error),
                                                    getString(R.string.InvalidParameter),
                                                    DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("07")) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(
                                                    getString(R.string.error),
                                                    getString(R.string.smsApplicationError),
                                                    DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("08")) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(
                                                    getString(R.string.error),
                                                    getString(R.string.serviceStopTemporarily),
                                                    DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("11")) {
                                    // Status "11": the dialog's button leads to Login, because the
                                    // direction is LogOut.
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error),
                                                    getString(R.string.timeOutDesc),
                                                    DirectionType.LogOut);
                                        }
                                    });
                                } else if (response.getStatus().equals("09")) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(
                                                    getString(R.string.error),
                                                    getString(R.string.unKnownError),
                                                    DirectionType.NoChange);
                                        }
                                    });
                                } else {
                                    // Unlisted statuses, including "03", land in the outer catch
                                    // below.
                                    throw new Exception(
                                            "Unexpected Response !!!");
                                }

                            } /* Else of 'Response != Null' */
                            else if (smsTimeOut == 0) {
                                // Countdown reached 0 with no reply: shows the SMS timeout alert,
                                // whose retry resends by SMS.
                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        if (customWaitingDialog.isShowing()) {
                                            customWaitingDialog.dismiss();
                                        }

                                        OpenAlert(
                                                Platform.SMS,
                                                getApplicationContext()
                                                        .getString(
                                                                R.string.smsTimeOut));
                                    }
                                });
                                break;
                            }

                        }

                        // 600 - 800 is -200, so this alert appears only when smsTimeOut is at -200
                        // or below after the loop; the cancel button's -100 does not reach it.
                        if (smsTimeOut <= (600 - 800)) {

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (customWaitingDialog.isShowing()) {
                                        customWaitingDialog.dismiss();
                                    }

                                    OpenAlert(Platform.SMS,
                                            getString(R.string.smsError));
                                }
                            });
                        }
                    }
                } catch (Exception ex) {

                    // Decryption, parsing, send and sleep failures all end here with an alert
                    // whose retry resends by SMS.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlert(
                                    Platform.SMS,
                                    getApplicationContext().getString(
                                            R.string.SMSErrorLoadingWait));
                        }
                    });

                } finally {

                    // Same cleanup as the GPRS worker: re-enables the check button, closes the
                    // waiting dialog and releases the wake lock.
                    isTouched = false;

                    if (customWaitingDialog.isShowing()) {
                        customWaitingDialog.dismiss();
                    }

                    if ((wl != null) && (wl.isHeld())) {
                        wl.release();
                    }
                }
            }
        }.start();
    }

    /**
     * Shows one dialog at a time: if customDialog is already set, this call does nothing and its
     * message is lost. The button's action follows directionType; NoChange only closes the dialog.
     */
    final void MakeDialog(String Title, String Msg, final DirectionType directionType) {

        if (this.customDialog == null) {
            this.customDialog = new CustomDialog(this);

            this.customDialog.getBtnDone().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            // Nulled so the next MakeDialog call can build a new dialog; without
                            // this, every later error would be dropped silently.
                            customDialog = null;

                            // Redirect opens the main menu and LogOut opens Login, and both finish
                            // this screen. SSLDirection opens the system date settings and leaves
                            // this screen open underneath.
                            if (directionType
                                    .equals(DirectionType.Redirect)) {
                                Intent intent = new Intent(AddOtherAccounts.this,
                                        MainMenuAct.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

                                finish();
                                onStop();

                            } else if (directionType
                                    .equals(DirectionType.LogOut)) {
                                Intent intent = new Intent(AddOtherAccounts.this,
                                        Login.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

                                finish();
                                onStop();
                            } else if (directionType
                                    .equals(DirectionType.SSLDirection)) {
                                startActivity(new Intent(
                                        Settings.ACTION_DATE_SETTINGS));
                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                            }
                        }
                    });

            /* Open The 'Custom Dialog' */
            this.customDialog.getTitle().setText(Title);
            this.customDialog.getMessage().setText(Msg);
            this.customDialog.show();
        }
    }

    /**
     * Retry-or-cancel alert that keeps one instance in customAlertDialog. The platform argument
     * decides which process the retry button reruns; NULL makes the retry only close the alert.
     */
    final void OpenAlert(final Platform platform, String title) {

        if (this.customAlertDialog == null) {

            // Any exception while building or showing the alert is swallowed, so the caller
            // receives neither an alert nor an error.
            try {
                this.customAlertDialog = new CustomAlertDialog(this);

                /* Set the Btn Text */
                this.customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                this.customAlertDialog.getBtnOk().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reads the account field again, so it uses the current
                                // text, converted to English digits, rather than the number of the
                                // failed attempt.
                                final EditText txtAccountNum = (EditText) findViewById(R.id.txtAccountNum);

                                // The retry skips the duplicate check and the isTouched guard of
                                // the check button and calls the process method directly.
                                switch (platform) {

                                    case NULL:
                                        break;

                                    case SMS:
                                        if (txtAccountNum.getText() != null) {
                                            DoSMSProcess(Utils.convertToEnglishDigit(txtAccountNum.getText().toString()));
                                        }
                                        break;

                                    case GPRS:
                                        if (txtAccountNum.getText() != null) {
                                            DoGPRSProcess(Utils.convertToEnglishDigit(txtAccountNum.getText().toString()));
                                        }
                                        break;
                                }

                                // Closed after the new process has started; nulling the field lets
                                // later failures show an alert again.
                                customAlertDialog.dismiss();
                                customAlertDialog = null;

                            }
                        });

                /* Set the Cancel Btn OnClick Listener */
                this.customAlertDialog.getBtnNok().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the alert; isTouched was already cleared by
                                // the worker, so the check button works again.
                                customAlertDialog.dismiss();
                                customAlertDialog = null;
                            }
                        });

                /* Set the Cancel Btn Text */
                this.customAlertDialog.getBtnNok().setText(
                        getString(R.string.cancel));

                /* Open Alert */
                this.customAlertDialog.getTitle().setText(title);
                this.customAlertDialog.show();

            } catch (Exception ex) {
            }
        }

    }

    /**
     * Builds the lookup as JSON and stores it in the shared myReq. Any exception propagates: on
     * GPRS it reaches the HTTP thread's catch, and on SMS it reaches the worker's catch.
     */
    final String getJsonStr(final String accountNumber) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

        myOtherAccount = new OtherAccount();
        myOtherAccount.setNickName(Login.getCustomer().getNickName());
        myOtherAccount.setAccountNumber(accountNumber);
        myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
        // Sends a one-element list holding only the first confirm type from Login; get(0) throws
        // IndexOutOfBoundsException when that list is empty.
        myOtherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays
                .asList(Login.getConfirmTypeList().get(0)));

        ObjectMapper om = new ObjectMapper();
        String actionString = om.writeValueAsString(myOtherAccount);

        // Encryption follows the stored platform, not the process method calling this, so a GPRS
        // retry sends plain JSON only while the stored platform is not SMS.
        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
            String key = KeyManager.getKey(getApplicationContext());
            actionString = AESFunction.encBase64(actionString, key);
        }

        // The version and the IMSI as device id go on every request.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(actionString);
        // The request id is the Persian-calendar time derived from Login.serverCalendar, and the
        // SMS path reuses it when it sends.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        // The outer Request is serialized with the same mapper, so the body appears as a JSON
        // string nested inside it.
        return om.writeValueAsString(myReq);
    }

    /**
     * Goes back to OtherAccountsActivity with showDialog false and closes this screen.
     */
    final void returnTo() {

        Intent intent = new Intent(getApplicationContext(), OtherAccountsActivity.class);
        intent.putExtra("showDialog", false);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the waiting dialog is open, so a wait can only be left through the
        // dialog's cancel button, a reply or the timeout.
        if ((customWaitingDialog == null) || (!customWaitingDialog.isShowing())) {
            returnTo();
        }
    }

    /**
     * Sets up fonts, the breadcrumb links, the waiting dialog and the two buttons.
     * customWaitingDialog is created here, so the process methods must not run before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addotheraccount);
        // Keeps the screen on while this screen is visible; the worker's wake lock only keeps the
        // CPU running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // changing fonts ###################

        // Top Header
        Typeface custom_font = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        // font1 is used only for the top header; every other text below uses font2.
        TextView TopHeader = (TextView) findViewById(R.id.lblTopHeader);
        TopHeader.setTextSize(25);
        TopHeader.setTypeface(custom_font);

        //headers
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        TextView txtHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        txtHeader.setTextSize(12);
        txtHeader.setTypeface(custom_font);

        SpannableString content = new SpannableString(getApplicationContext()
                .getResources().getString(R.string.lblMainMenuHeader));
        // The span covers the whole string, from 0 to its length, so the entire label is
        // underlined to look like a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtHeader.setText(content);
        // Breadcrumb back to the main menu, which finishes this screen without going through
        // returnTo.
        txtHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView txtMainMenuHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
        txtMainMenuHeader.setTextSize(12);
        txtMainMenuHeader.setTypeface(custom_font);
        content = new SpannableString(getApplicationContext().getResources()
                .getString(R.string.lblOtherServices));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtMainMenuHeader.setText(content);
        // Breadcrumb back to the account list, the same route as the cancel button.
        txtMainMenuHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
        TextView txtAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        txtAccountMenuHeader.setTextSize(12);
        txtAccountMenuHeader.setTypeface(custom_font);

        // content font
        TextView txt_topic = (TextView) findViewById(R.id.txtTopic);
        txt_topic.setTextSize(15);
        txt_topic.setTypeface(custom_font);

        TextView txt_AccountNum = (TextView) findViewById(R.id.txtAccountNum);
        txt_AccountNum.setTextSize(15);
        txt_AccountNum.setTypeface(custom_font);

        TextView txtAccount = (TextView) findViewById(R.id.txtAccount);
        txtAccount.setTextSize(15);
        txtAccount.setTypeface(custom_font);


        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(custom_font);

        // initial and create waiting dialog
        customWaitingDialog = new CustomWaitingDialog(this);

        // btn Cancel in waiting dialog
        this.customWaitingDialog.getBtnDone().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only moves both countdowns below zero. The worker notices
                        // this after its current one-second sleep, leaves the loop and closes the
                        // dialog in its finally block, and the GPRS catch skips its retry alert
                        // because the timeout is not above 0.
                        response = null;
                        gprsTimeOut = -100;
                        smsTimeOut = -100;
                    }
                });

        /**
         * @function btnCheckAcc of the screen
         */
        Button btnCheckAcc = (Button) findViewById(R.id.btnCheckAcc);
        btnCheckAcc.setTextSize(15);
        btnCheckAcc.setTypeface(custom_font);
        btnCheckAcc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ignores taps while a worker is still running; the flag is cleared only in the
                // worker's finally block.
                if (isTouched) {
                    return;
                }

                EditText txtAccountNum = (EditText) findViewById(R.id.txtAccountNum);

                // An empty field shows otherAccError; text made only of spaces passes this check.
                if (!txtAccountNum.getText().toString().equals("")) {

                    // Digits are converted to English before the duplicate lookups and before the
                    // request, so the stored and sent numbers use one digit form.
                    String accountNumFormInput = Utils.convertToEnglishDigit(txtAccountNum.getText().toString());

                    // Both lookups give the same duplicate message: the first checks
                    // AccountsDB.HasAccount, the second whether SelectOtherAccount already returns
                    // an entry for this number.
                    if (AccountsDB.HasAccount(AddOtherAccounts.this, accountNumFormInput)) {
                        MakeDialog(getString(R.string.error),
                                getString(R.string.addDublicateOtherAccDesc),
                                DirectionType.NoChange);
                        return;
                    } else {
                        if (AccountsDB.SelectOtherAccount(AddOtherAccounts.this, accountNumFormInput) != null) {
                            MakeDialog(getString(R.string.error),
                                    getString(R.string.addDublicateOtherAccDesc),
                                    DirectionType.NoChange);
                            return;
                        }
                    }

                    // The font is applied again to the account field after the input passes
                    // validation.
                    Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    txtAccountNum.setTextSize(15);
                    txtAccountNum.setTypeface(custom_font);

                    // Set only after validation, so a rejected or duplicate number does not block
                    // the button.
                    isTouched = true;
                    Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());

                    // An unset platform is saved as GPRS before dispatch, so getJsonStr then also
                    // treats the request as GPRS and sends the body unencrypted.
                    if (platform.equals(Platform.NULL)) {
                        CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                        platform = Platform.GPRS;
                    }

                    // Every platform other than GPRS, in practice SMS, takes the SMS path.
                    if (platform.equals(Platform.GPRS)) {
                        DoGPRSProcess(accountNumFormInput);
                    } else {
                        DoSMSProcess(accountNumFormInput);
                    }

                } else { /* Empty account number */
                    MakeDialog(getString(R.string.error),
                            getString(R.string.otherAccError),
                            DirectionType.NoChange);
                }

            }
        });

        /**
         * @function btnCancel of the screen
         */
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(custom_font);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same route as the breadcrumb: back to OtherAccountsActivity without a dialog.
                returnTo();
            }
        });

    }

    @Override
    protected void onStop() {
        // Only delegates to Activity.onStop; the explicit onStop() calls after finish() elsewhere
        // in this class run just this.
        super.onStop();
    }
}
