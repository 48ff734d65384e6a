/*
 * Collects a card number and then, depending on the "button" extra, does one of three things:
 * opens manual bill entry, scans a bill barcode and forwards the decoded bill to BillConfirm, or
 * fetches the charge operator list and forwards it to ChargeType. Fetching runs on a background
 * thread over the channel CommunicationPlatform reports: either a web-service call on a second
 * worker thread or an outgoing SMS. In both cases the worker checks the static response field once
 * a second while a countdown ticks in the wait dialog. When a reply arrives, its status decides
 * the next screen, an error dialog or a retry alert. The Inproc flag, the countdown fields and the
 * wait dialog's done button are the shared state that ends these loops. getChargeJsonStr must run
 * before an SMS is sent because it creates myReq, whose request id the sender receives.
 */
package org.dalribex.Controller.NoLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BillType;
import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Bill.BillConfirm;
import org.dalribex.Controller.Bill.ManualBill;
import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Scanner.ZBarScannerActivity;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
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
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class NoLoginBillCard extends Activity {
    /**
     * Reply that both charge loops wait for; they stop polling once it is non-null. In this file,
     * only the web-service worker assigns it a reply, and several places reset it to null before
     * or after a request. Being public static, it can also be assigned from outside this class,
     * and it is shared by every instance.
     */
    public static Response response = null;
    /**
     * Identifies the current web-service worker. Each retry replaces it before starting, so a
     * slower worker from an earlier attempt sees it is no longer current and drops its result or
     * error. It is volatile so the identity check reads the latest assignment across threads.
     */
    volatile Thread gprsCall;
    /**
     * Text the SMS loop copies into the wait dialog's message on every tick. DoChargeSMSProcess
     * resets it to the loading text, so any later change to this public static field shows up
     * within about a second.
     */
    public static String smsString = "";
    /**
     * Card number entered on this screen or received in the "card" extra. It is passed on to
     * BillConfirm, ManualBill and ChargeType.
     */
    public static String accCard = "";
    /**
     * Flow selector read from the "button" extra in onCreate. "billpayment" offers manual or
     * scanned bill entry, and "buycharge" fetches charge operators. It is forwarded to the next
     * screens and back to Login.
     */
    static String button = "";
    /**
     * Request code passed to startActivityForResult for the scanner, and matched again in
     * onActivityResult.
     */
    private final static int ZBAR_SCANNER_REQUEST = 0;
    CustomDialog customDialog;
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog customWaitingDialog;
    Request myReq;
    Operators operators;
    private long amount = 0;
    private String billID;
    private String payID;
    private BillType billType;
    private String serviceCode;
    /**
     * Confirmation method forwarded to ManualBill and BillConfirm; this screen never changes it.
     */
    final int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
    /**
     * Set to true when a charge process starts and back to false in the worker's finally block, so
     * it is true while a charge worker thread runs.
     */
    boolean isTouched = false;
    /**
     * Set to true once a reply or a worker error has been handled. The while conditions of both
     * polling loops check it, so the loop ends on the next check.
     */
    boolean Inproc = false;
    /**
     * Seconds left for the web-service reply. The UI thread decrements it once per tick and the
     * cancel button sets it to -100.
     */
    int gprsTimeOut = 120;
    /**
     * Seconds left for the SMS reply. It is handled like gprsTimeOut but starts from 600.
     */
    int smsTimeOut = 600;

    /**
     * Returns true when SimManager reports a SIM card. Otherwise it opens CommonError with the SIM
     * error texts, finishes this activity and returns false, and both charge workers then skip the
     * request. Both callers invoke it from their background thread.
     */
    final boolean CheckSimCard() {
        if (!SimManager.HasSimCard(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
            return false;
        }
        return true;
    }

    /**
     * Parses an SMS reply body of the form status@op;code;amount;desc@… into an Operators object.
     * Example: "0@1;2;5000;abc" gives one Charge with operator code 1, code 2, amount 5000 and
     * description "abc". When the leading status is not 0, no segments are read and the result has
     * no list. Any parse failure, including a segment with too few fields, is rethrown as one
     * generic Exception.
     */
    final Operators ConvertToSMSMode(String s) throws Exception {

        Operators operators = new Operators();
        try {
            // Double quotes are removed before splitting, so a body sent as a quoted string parses
            // the same way as an unquoted one.
            String[] tmplist = s.replace("\"", "").split("@");
            if (Integer.valueOf(tmplist[0]) == 0) {
                for (int i = 1; i < tmplist.length; i++) {
                    String[] split = tmplist[i].split(";");
                    // Segments with at most one field, such as an empty trailing segment after a
                    // final "@", are skipped.
                    if (split.length > 1) {
                        Charge charge = new Charge();
                        charge.setOperatorCode(Integer.valueOf(split[0]));
                        charge.setCode(Integer.valueOf(split[1]));
                        charge.setAmount(Long.valueOf(split[2]));
                        charge.setDescription(String.valueOf(split[3]));

                        // The list is created on the first charge only, so a reply with no usable
                        // segments leaves getOperators() returning null.
                        if (operators.getOperators() == null)
                            operators.setOperators(new ArrayList<Charge>());
                        operators.getOperators().add(charge);
                    }
                }
            }
        } catch (Exception ex) {
            throw new Exception("Error In Sms ...");
        }
        return operators;
    }

    /**
     * Runs on the UI thread: it shows the wait dialog, then starts a thread that checks the SIM
     * and the network. If both are present, that thread starts a second worker for the web-service
     * call and polls once a second for up to 120 ticks. A status "00" reply is parsed into
     * operators and opens ChargeType; other statuses open a screen or an error dialog. A timeout
     * or failure offers a GPRS retry through OpenAlertCharge.
     */
    final void DoChargeGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;


        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The postfix decrement shows "(120)" and leaves 119 in the field. The thread below resets
        // it to 120 before the request, so the countdown restarts from there.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        Thread t = new Thread() {
            // The wake lock is created when the thread object is built on the calling thread. It
            // is acquired inside the loop after the first sleep and released in finally or when
            // the worker reports an error.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

            public void run() {
                try {
                    if (CheckSimCard()) {
                        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                            // Clears the reply, the done flag and the countdown before the request
                            // starts, so a value left over from an earlier attempt cannot end the
                            // new loop at once.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            (gprsCall = new Thread() {
                                public void run() {
                                    try {
                                        String params = getChargeJsonStr();
                                        // Blocking network call; the web-service code is passed as
                                        // an opaque constant. Its JSON reply is mapped to Response
                                        // before it is handed to the polling loop.
                                        String SerRespStr = CallServer.callWebService(EncryptedConstants.code19, params);
                                        ObjectMapper m = new ObjectMapper();
                                        Response reply = m.readValue(SerRespStr, Response.class);
                                        // Only the current worker publishes its reply. A reply
                                        // from a worker replaced by a retry is discarded.
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (final Exception e) {
                                        if (gprsCall != this)
                                            return;
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                response = null;
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                // Marks the attempt as handled so the polling loop
                                                // ends on its next condition check without showing a
                                                // second alert.
                                                Inproc = true;
                                                if (wl.isHeld())
                                                    wl.release();

                                                // A TLS handshake failure shows the sslError dialog
                                                // with NoChange direction instead of offering a
                                                // retry.
                                                if (e instanceof SSLHandshakeException) {
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.sslError), DirectionType.NoChange);
                                                } else if (gprsTimeOut > 0) {
                                                    OpenAlertCharge(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();

                            // The loop ends on a reply, on Inproc, or when the countdown drops
                            // below zero (only the cancel button's -100 does that, because the UI
                            // tick stops at 0). A countdown of exactly 0 is caught inside the loop
                            // by the timeout branch.
                            while (response == null && gprsTimeOut >= 0 && !Inproc) {
                                sleep(1000);
                                if (!wl.isHeld())
                                    wl.acquire();

                                // The countdown is decremented on the UI thread, so the loop reads
                                // it one tick later. It can therefore run one or two extra seconds
                                // before it sees 0.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Decrements only while positive, so the value stops at 0
                                        // and the timeout branch below can see it. A cancelled
                                        // value of -100 stays unchanged.
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime()
                                                    .setText("(" + gprsTimeOut-- + ")");
                                    }
                                });
                                // Any status other than the ones listed below throws "Unexpected
                                // Response". The outer catch turns that into a GPRS retry alert
                                // with the errorLoadingWait text.
                                if (response != null) {
                                    Inproc = true;
                                    if (response.getStatus().equals("00")) {
                                        ObjectMapper m = new ObjectMapper();

                                        // Over this channel the body is JSON and is read with
                                        // Jackson. The SMS path parses a delimited string instead.
                                        operators = m.readValue(response.getBody(), Operators.class);
                                        // Navigation runs on the UI thread. finish() plus the
                                        // transition replaces this screen with ChargeType, which
                                        // receives the card, the flow selector and the fetched
                                        // operators.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                Intent intent = new Intent(
                                                        getApplicationContext(), ChargeType.class);
                                                intent.putExtra("card", accCard);
                                                intent.putExtra("x", "nologin");
                                                intent.putExtra("operators", operators);
                                                intent.putExtra("button", button);
                                                startActivity(intent);
                                                finish();
                                                onStop();
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            }
                                        });
                                    } else {
                                        // Status "03" offers a retry with the
                                        // service-not-accessible text, but leaves the wait dialog
                                        // open until the worker's finally dismisses it.
                                        if (response.getStatus().equals("03")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    OpenAlertCharge(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });
                                        } else if (response.getStatus().equals("01")) {
                                            // Status "01" opens DownloadNewVersion and closes this
                                            // screen.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Intent intent = new Intent(
                                                            getApplicationContext(),
                                                            DownloadNewVersion.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1,
                                                            R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });
                                        } else if (response.getStatus().equals("02")) {
                                            // Status "02" removes all stored keys through
                                            // KeyManager before opening ChangeKey, so no old key
                                            // remains for the next request.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    KeyManager
                                                            .RemoveAllKeys(getApplicationContext());
                                                    Intent intent = new Intent(
                                                            getApplicationContext(),
                                                            ChangeKey.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1,
                                                            R.anim.rtl2);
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
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.dbErr),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("06")
                                                || response.getStatus().equals("04")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.InvalidParameter),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("07")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.smsApplicationError),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("08")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.serviceStopTemporarily),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("11")) {
                                            // Status "11" uses the LogOut direction, so dismissing
                                            // the dialog opens Login and finishes this screen.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.timeOutDesc),
                                                            DirectionType.LogOut);
                                                }
                                            });
                                        } else if (response.getStatus().equals("09")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.unKnownError),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else
                                            throw new Exception("Unexpected Response !!!");
                                    }
                                } else if (gprsTimeOut == 0) {
                                    // The countdown reached 0 without a reply. This shows the GPRS
                                    // timeout alert, and the break leaves the loop at once.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlertCharge(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
                                        }
                                    });
                                    break;

                                }
                            }
                        } else {
                            // Without network access no request is sent; the user gets a retry
                            // alert with the netWorkNotActivated text.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlertCharge(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });

                        }

                    }
                } catch (Exception ex) {
                    // Catches interruption during sleep, Jackson failures on the body and the
                    // unexpected-status exception. Each of them becomes the same GPRS retry alert.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlertCharge(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });
                } finally {
                    // The finally block runs for every path. It clears the busy flag, dismisses
                    // the wait dialog if a branch left it open, and releases the wake lock.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        };
        t.start();
    }

    /**
     * Sends the charge request as an SMS and then polls the static response field once a second
     * for up to 600 ticks. A status "00" reply is parsed with ConvertToSMSMode and opens
     * ChargeType. Nothing in this method assigns response a non-null value, so the loop depends on
     * the reply being stored into the static field from elsewhere.
     */
    final void DoChargeSMSProcess() {
        isTouched = true;
        smsTimeOut = 600;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        // Resets the dialog message source; the loop copies smsString into the dialog every tick.
        smsString = getApplicationContext().getString(R.string.loadingWait);

        // Unlike the GPRS path, these resets happen on the UI thread before the worker starts.
        response = null;
        Inproc = false;
        smsTimeOut = 600;

        Thread t = new Thread() {
            // Like the GPRS worker, it creates the wake lock at construction, acquires it after
            // the first sleep and releases it in finally.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");

            public void run() {
                try {
                    if (CheckSimCard()) {
                        // getChargeJsonStr runs first and assigns myReq, so the next line reads
                        // the request id of this same request. The JSON is sent with "19" in front
                        // of it.
                        String params = "19" + getChargeJsonStr();
                        SmsSender.sendTextSMS(myReq.getRequestId(), params, getApplicationContext(),
                                NoLoginBillCard.class);

                        // The loop ends the same ways as the GPRS loop. The cancel button's -100
                        // ends it through the countdown check, and a countdown of exactly 0 is
                        // handled inside the loop.
                        while (response == null && smsTimeOut >= 0 && !Inproc) {
                            sleep(1000);
                            if (!wl.isHeld())
                                wl.acquire();

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // The dialog's message text is refreshed on each tick together
                                    // with the countdown, which stops decrementing at 0.
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
                                        customWaitingDialog.getMessage().setText(smsString);
                                    }
                                }
                            });
                            // The inner try sends both parse failures and unknown statuses to the
                            // smsErrorLoadingWait retry alert. Because it is caught here, the loop
                            // then ends through Inproc, not through the outer catch.
                            if (response != null) {
                                Inproc = true;
                                try {
                                    if (response.getStatus().equals("00")) {
                                        // The SMS reply body is a delimited string, not JSON; see
                                        // ConvertToSMSMode for its layout.
                                        operators = ConvertToSMSMode(response.getBodyStr());
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        ChargeType.class);
                                                intent.putExtra("card", accCard);
                                                intent.putExtra("x", "nologin");
                                                intent.putExtra("operators", operators);
                                                intent.putExtra("button", button);
                                                startActivity(intent);
                                                finish();
                                                onStop();
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            }
                                        });
                                    } else {
                                        if (response.getStatus().equals("03")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    OpenAlertCharge(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });
                                        } else if (response.getStatus().equals("01")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Intent intent = new Intent(
                                                            getApplicationContext(),
                                                            DownloadNewVersion.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1,
                                                            R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });
                                        } else if (response.getStatus().equals("02")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    KeyManager
                                                            .RemoveAllKeys(getApplicationContext());
                                                    Intent intent = new Intent(
                                                            getApplicationContext(),
                                                            ChangeKey.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1,
                                                            R.anim.rtl2);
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
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.dbErr),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("06")
                                                || response.getStatus().equals("04")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.InvalidParameter),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("07")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.smsApplicationError),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("08")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.serviceStopTemporarily),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else if (response.getStatus().equals("11")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.timeOutDesc),
                                                            DirectionType.LogOut);
                                                }
                                            });
                                        } else if (response.getStatus().equals("09")) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.unKnownError),
                                                            DirectionType.NoChange);
                                                }
                                            });
                                        } else
                                            throw new Exception("Unexpected Response !!!");
                                    }
                                } catch (Exception ex) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlertCharge(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                                        }
                                    });
                                }
                            } else {
                                // The countdown reached 0 without a reply. This shows the SMS
                                // timeout alert, and the break leaves the loop.
                                if (smsTimeOut == 0) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlertCharge(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
                                        }
                                    });
                                    break;
                                }

                            }
                        }
                        if (smsTimeOut <= -200) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlertCharge(Platform.SMS, getString(R.string.smsError));
                                }
                            });
                        }

                    }

                } catch (Exception ex) {
                    // Catches failures from building or sending the request and interruption
                    // during sleep, and shows an SMS retry alert for each.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlertCharge(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                } finally {
                    // Runs after every path to clear the busy flag, dismiss the wait dialog and
                    // release the wake lock if it is still held.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();

                    if (wl.isHeld())
                        wl.release();
                }

            }
        };
        t.start();
    }

    /**
     * Always creates a fresh dialog and clears customDialog on dismiss. The three-argument
     * overload builds one only while the field is null.
     */
    private void MakeDialog(String theTitle, String theMessage) {
        customDialog = new CustomDialog(this);
        customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                customDialog = null;

            }
        });
        customDialog.getTitle().setText(theTitle);
        customDialog.getMessage().setText(theMessage);
        customDialog.show();
    }

    /**
     * Shows an error dialog only if no dialog from this class is open. While customDialog is set,
     * the call does nothing and its message is dropped. The direction decides what happens after
     * the user taps done: LogOut opens Login and finishes, SSLDirection opens the system date
     * settings, and any other value just closes the dialog.
     */
    final void MakeDialog(String theTitle, String theMessage, final DirectionType direction) {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field on dismiss lets the next call build a new dialog.
                    customDialog.dismiss();
                    customDialog = null;
                    if (direction.equals(DirectionType.LogOut)) {
                        Intent intent = new Intent(getApplicationContext(), Login.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (direction.equals(DirectionType.SSLDirection)) {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });
            customDialog.getTitle().setText(theTitle);
            customDialog.getMessage().setText(theMessage);
            customDialog.show();
        }
    }

    /**
     * Shows one retry/cancel alert at a time; a call made while customAlertDialog is set does
     * nothing. Retry restarts the same channel's charge process and then clears the field. Cancel
     * only clears it. Exceptions thrown while building the alert are swallowed.
     */
    final void OpenAlertCharge(final Platform platform, String theTitle) {
        if (customAlertDialog == null) {
            try {
                customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (platform) {
                            case GPRS:
                                // The new process starts before this alert is dismissed. Because
                                // the field is cleared only after that, an error reported by the
                                // new run can open its own alert.
                                DoChargeGPRSProcess();
                                break;
                            case SMS:
                                DoChargeSMSProcess();
                                break;
                        }
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
                customAlertDialog.getTitle().setText(theTitle);
                customAlertDialog.show();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Builds the request JSON for both channels. It serialises an Operators object with session id
     * "nologin", encrypts that body with the stored key when the platform is SMS, and wraps it in
     * a Request with version 6, the IMSI as device id and a Persian-calendar time as request id.
     * It overwrites both the operators and myReq fields, and the callers run it on worker threads.
     */
    final String getChargeJsonStr() throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JsonProcessingException {
        // The operators field now holds the outgoing request body. A successful reply replaces it
        // with the parsed operator list.
        operators = new Operators();
        operators.setSessionID("nologin");
        java.util.Calendar cal = java.util.Calendar.getInstance();

        ObjectMapper m = new ObjectMapper();
        String opStr = m.writeValueAsString(operators);

        // over SMS the body goes encrypted with the stored key
        String encData = opStr;
        // For GPRS or any other platform value, the body stays plain JSON.
        Platform pl = CommunicationPlatform
                .getPlatform(getApplicationContext());
        if (pl.equals(Platform.SMS))
            encData = AESFunction.encBase64(opStr,
                    KeyManager.getKey(getApplicationContext()));
        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encData);
        // The request id comes from the current time. The SMS sender receives the same id through
        // myReq.getRequestId().
        myReq.setRequestId(PersianCalendar.getPersianTime(cal));

        return m.writeValueAsString(myReq);
    }

    /**
     * Returns to Login and passes on the "cid" and "pass" extras this screen received, plus the
     * flow selector. When the incoming intent lacks those extras they are forwarded as null. Back
     * and Cancel both use it.
     */
    final void returnTo() {
        Intent goNext = new Intent(getApplicationContext(), Login.class);
        Intent intent = getIntent();
        String cid = intent.getStringExtra("cid");
        String pass = intent.getStringExtra("pass");
        goNext.putExtra("cid", cid);
        goNext.putExtra("pass", pass);
        goNext.putExtra("button", button);

        startActivity(goNext);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Plays the error sound from the assets and blocks the calling thread until playback ends.
     * onActivityResult calls it on the UI thread, so the error dialog appears only after the sound
     * has finished.
     */
    public void Alarm() {
        MediaPlayer mp = new MediaPlayer();
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = new MediaPlayer();
            }

            AssetFileDescriptor descriptor = getAssets().openFd("sound/error.mp3");
            mp.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor can be closed once setDataSource has taken the file descriptor,
            // offset and length.
            descriptor.close();

            mp.prepare();
            mp.setVolume(1f, 1f);
            mp.setLooping(false);
            mp.start();
            // Waits in 50 ms steps so that stop and release run only after the clip has finished.
            while (mp.isPlaying()) {
                Thread.sleep(50);
            }
            mp.stop();
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blocking playback as Alarm, using the beep asset. It runs before opening BillConfirm
     * after a scan decodes to a known bill type.
     */
    public void Beep() {
        MediaPlayer mp = new MediaPlayer();
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = new MediaPlayer();
            }

            AssetFileDescriptor descriptor = getAssets().openFd("sound/beep.mp3");
            mp.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            mp.prepare();
            mp.setVolume(1f, 1f);
            mp.setLooping(false);
            mp.start();
            while (mp.isPlaying()) {
                Thread.sleep(50);
            }
            mp.stop();
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the device declares a camera feature; launchScanner checks it before
     * starting the scanner.
     */
    public boolean isCameraAvailable() {
        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Opens the barcode scanner when a camera is present, with the result delivered to
     * onActivityResult. Otherwise it shows a short toast and does nothing else.
     */
    public void launchScanner(View v) {
        if (isCameraAvailable()) {
            Intent intent = new Intent(this, ZBarScannerActivity.class);
            startActivityForResult(intent, ZBAR_SCANNER_REQUEST);
        } else {
            Toast.makeText(this, getString(R.string.cameraUnavailable), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ZBAR_SCANNER_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        String result = data.getStringExtra("SCAN_RESULT");
                        // Any other length, including an empty scan, is reported as NotBill. A
                        // null result throws here and is reported as ScanErr.
                        if (result.length() == 26) {
                            billID = result.substring(0, 13);
                            // The Long round trip strips leading zeros: "000123400150" becomes
                            // "123400150". A pay part that is not a number throws and is reported
                            // as ScanErr by the catch below.
                            payID = Long
                                    .valueOf(result.substring(14, 26))
                                    .toString();

                            // The service code is the 3 characters just before the last two of the
                            // 13-character bill id. In the example "1234567890123" that is
                            // substring(8, 11), which is "901".
                            serviceCode = billID.substring(billID.length() - 5, billID.length() - 2);

                            // The check receives the pay id after its leading zeros were stripped,
                            // not the raw 12 characters.
                            if (Utils.isValidBillId(billID, payID)) {
                                // The type digit is character 11 of the scan, which lies inside
                                // the bill id. An unknown digit makes getBillType return null and
                                // leads to the BillTypeErr dialog.
                                billType = BillType.getBillType(Integer
                                        .valueOf(result.substring(11, 12)));
                                if (billType != null) {
                                    Beep();
                                    // The amount is read from the first 7 characters of the raw
                                    // pay part, including leading zeros. In the example "0001234"
                                    // becomes 1234.
                                    long am = Long
                                            .valueOf(result.substring(14, 21));
                                    amount = am * 1000;

                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            BillConfirm.class);
                                    intent.putExtra("billID", billID);
                                    intent.putExtra("payID", payID);
                                    intent.putExtra("x", "nologin");
                                    intent.putExtra("card", accCard);
                                    // The amount is sent as a grouped display string, for example
                                    // 1234000 becomes "1,234,000", not as a number.
                                    intent.putExtra("amount",
                                            new DecimalFormat("###,###")
                                                    .format(amount));
                                    intent.putExtra("billTypeDesc",
                                            billType.getTitle());
                                    intent.putExtra("billTypeCode",
                                            billType.getCode());
                                    intent.putExtra("serviceCode", serviceCode);
                                    intent.putExtra("confirmType", selectedConfirmType);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.ltr1,
                                            R.anim.ltr2);

                                    finish();
                                    onStop();
                                } else {
                                    Alarm();
                                    MakeDialog(getString(R.string.error),
                                            getString(R.string.BillTypeErr));
                                }
                            } else {
                                Alarm();
                                MakeDialog(getString(R.string.error),
                                        getString(R.string.NotBill));
                            }
                        } else {
                            Alarm();
                            MakeDialog(getString(R.string.error),
                                    getString(R.string.NotBill));
                        }
                    } catch (Exception ex) {
                        Alarm();
                        MakeDialog(getString(R.string.error),
                                getString(R.string.ScanErr));
                    }
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    Alarm();
                    MakeDialog(getString(R.string.error),
                            getString(R.string.ghabzError));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to Login with the forwarded extras instead of the default finish.
        returnTo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nologinbillcard);

        // Keeps the screen on while this activity is visible, so the countdown stays visible
        // during a long wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customWaitingDialog = new CustomWaitingDialog(this);
        // The wait dialog's done button works as cancel. It clears the reply and sets both
        // countdowns to -100, which fails both loop conditions and keeps the GPRS error path from
        // offering a retry. It does not dismiss the dialog itself; the worker's finally does that.
        customWaitingDialog.getBtnDone().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        response = null;
                        gprsTimeOut = -100;
                        smsTimeOut = -100;
                    }
                });

        Intent intent = getIntent();
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        TextView topHeader = (TextView) findViewById(R.id.lblTopHeader);
        topHeader.setTextSize(25);
        topHeader.setTypeface(font);

        font = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView cardServiceHeader = (TextView) findViewById(R.id.lblCardServiceHeader);
        cardServiceHeader.setTextSize(11);
        cardServiceHeader.setTypeface(font);

        TextView accCardBill = (TextView) findViewById(R.id.lblAccCardBill);
        accCardBill.setTextSize(11);
        accCardBill.setTypeface(font);
        // The value is used with equals() right away and throughout the class, so callers are
        // expected to supply the extra.
        button = intent.getStringExtra("button");
        if (button.equals("billpayment")) {
            accCardBill.setText(getString(R.string.lblBillPayment));
        } else if (button.equals("buycharge")) {
            accCardBill.setText(getString(R.string.lblBuyCharge));
        }

        TextView cardNumber = (TextView) findViewById(R.id.lblCardNumber);
        cardNumber.setTextSize(15);
        cardNumber.setTypeface(font);

        final EditText txtFromCardNum = (EditText) findViewById(R.id.txtFromCardNum);
        txtFromCardNum.setTextSize(15);
        txtFromCardNum.setTypeface(font);
        accCard = intent.getStringExtra("card");
        // Pre-fills the card field when a non-empty card number was passed in.
        if (accCard != null) {
            if (accCard != "" || !accCard.isEmpty())
                txtFromCardNum.setText(accCard);
        }

        final RadioButton radioManual = (RadioButton) findViewById(R.id.radioManual);
        radioManual.setTextSize(15);
        radioManual.setTypeface(font);
        radioManual.setChecked(true);
        // In the charge flow the entry-mode radios are hidden. Manual stays checked but is not
        // read on that path.
        if (button.equals("buycharge"))
            radioManual.setVisibility(View.GONE);

        final RadioButton radioScan = (RadioButton) findViewById(R.id.radioScan);
        radioScan.setTextSize(15);
        radioScan.setTypeface(font);
        if (button.equals("buycharge")) {
            radioScan.setVisibility(View.GONE);
        }

        // Each click sets both radios explicitly, so exactly one stays checked whichever is
        // tapped.
        radioManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioManual.setChecked(true);
                radioScan.setChecked(false);
            }
        });

        radioScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioManual.setChecked(false);
                radioScan.setChecked(true);
            }
        });

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setTextSize(15);
        btnNext.setTypeface(font);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Validation runs on the raw text: empty shows fromCardNumErr, and fewer than 16
                // characters shows the length error. Spaces count toward the length here and are
                // trimmed only when the number is stored.
                if (txtFromCardNum.getText().toString().equals("")) {
                    MakeDialog(getString(R.string.error),
                            getString(R.string.fromCardNumErr),
                            DirectionType.NoChange);
                } else if (txtFromCardNum.length() < 16) {
                    MakeDialog(getString(R.string.error),
                            getString(R.string.fromCardNumLengthErr),
                            DirectionType.NoChange);

                } else {
                    accCard = txtFromCardNum.getText().toString().trim();

                    // Bill payment opens ManualBill when manual entry is checked and the scanner
                    // otherwise. Scan results come back through onActivityResult.
                    if (button.equals("billpayment")) {
                        if (radioManual.isChecked()) {

                            Intent goNext = new Intent(getApplicationContext(),
                                    ManualBill.class);
                            goNext.putExtra("x", "nologin");
                            goNext.putExtra("button", button);
                            goNext.putExtra("card", accCard);
                            goNext.putExtra("confirmType", selectedConfirmType);

                            startActivity(goNext);
                            overridePendingTransition(R.anim.rtl1,
                                    R.anim.rtl2);
                            finish();
                            onStop();
                        } else {
                            try {
                                launchScanner(v);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (button.equals("buycharge")) {
                        Intent goNext = new Intent(getApplicationContext(),
                                ChargeType.class);
                        // When no platform has been chosen yet, GPRS is stored as the default so
                        // later calls find it already set.
                        Platform pl = CommunicationPlatform
                                .getPlatform(getApplicationContext());
                        if (pl.equals(Platform.NULL)) {
                            CommunicationPlatform.setPlatform(
                                    getApplicationContext(), Platform.GPRS);
                            pl = Platform.GPRS;
                        }

                        // The stored platform picks the channel; any value other than GPRS uses
                        // SMS.
                        if (pl.equals(Platform.GPRS)) {
                            DoChargeGPRSProcess();
                        } else {
                            DoChargeSMSProcess();
                        }
                    }
                }
            }
        });

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(font);
        // Cancel leaves the same way as Back, through returnTo.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    /**
     * Several places in this class call onStop() directly right after finish(). This override only
     * forwards to the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}
