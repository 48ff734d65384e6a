/*
 * Lets the user change the description of a saved card of another bank, sends the change to the
 * server over a web call or by SMS, and writes the card to the local card store once the server
 * accepts it. The submit handler checks the description and picks the channel. DoGPRSProcess or
 * DoSMSProcess builds the request through getJsonStr, starts a worker thread, and polls the shared
 * static response field once a second while a waiting dialog counts down. Each reply status is
 * handled on the UI thread, where MakeDialog shows a one-button result that may leave the screen
 * and OpenAlert offers a retry on the same channel. The flags isTouched and Inproc and the two
 * timeout counters are shared between the UI thread and the worker threads; together they control
 * submission, cancellation and when the polling loops stop.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Context;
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

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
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

/**
 * Expects the starting intent to carry a serialized OtherCard under the key myOtherCard. The
 * waiting loops run on plain threads and post every view change back through runOnUiThread, so
 * views are only touched on the UI thread.
 */
public class EditOtherBankCard extends Activity {
    /**
     * Screen fields whose current text getJsonStr copies into the first and last name of the
     * outgoing card.
     */
    private TextView name;
    private TextView family;
    //---Progress Parameters------------
    int gprsTimeOut = 120;
    /**
     * Countdown in seconds for the SMS wait. DoSMSProcess resets it to 600, the UI tick lowers it
     * by one each second while it is above zero, and the cancel button sets it to -100 so the loop
     * condition fails. gprsTimeOut above works the same way, starting from 120.
     */
    int smsTimeOut = 600;
    /**
     * Set to true once a reply is being handled or the GPRS call has failed, so the polling loop
     * stops on its next check. Each process sets it back to false before a new wait, or a leftover
     * true would end the new wait at once.
     */
    boolean Inproc = false;
    /**
     * The GPRS call thread currently in flight. It is volatile so the polling thread and the UI
     * thread see a new value at once. A call thread compares itself with this field before
     * publishing its reply or its error, so a thread that a retry has replaced stays silent.
     */
    volatile Thread gprsCall;
    /**
     * Shared slot for the server reply; both loops poll it. It is public and static so code
     * outside the instance can set it, and the SMS path depends on that: nothing in this class
     * stores a non-null reply there for SMS.
     */
    public static Response response;
    //----------------------------------
    Request myReq = new Request();
    /**
     * Card being edited, read from the intent in onCreate. The click handler and getJsonStr change
     * it in place, and the worker threads keep a reference to this same object for the local
     * update.
     */
    OtherCard myOtherCard;
    CustomAlertDialog customAlertDialog;
    CustomDialog customDialog;
    /**
     * Guards the submit button against a second press while a request runs. The click handler sets
     * it, and each worker thread's finally block clears it.
     */
    boolean isTouched = false;
    /**
     * Progress text written into the waiting dialog on each SMS tick. It is public and static, so
     * code outside the class can change it; DoSMSProcess resets it to the default waiting text.
     */
    public static String smsString = "";
    /**
     * One waiting dialog, created in onCreate and reused by both processes. Its Done button
     * cancels the current wait.
     */
    CustomWaitingDialog customWaitingDialog;

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- SMS Processing -----------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final void DoSMSProcess() {
        // Reset before the dialog is shown so that each retry gets a full wait. The post-decrement
        // shows (600) and leaves 599, so roughly 600 one-second ticks pass before the counter
        // reaches zero.
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();

        // Clears the previous run's state on the UI thread before the worker starts. Without this,
        // a leftover response or a true Inproc from an earlier attempt would end the new wait
        // immediately.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;
        Inproc = false;
        // The field initializers of this anonymous thread run here, on the calling thread.
        // tempOtherCard holds the same OtherCard object as myOtherCard, not a copy, so it also
        // carries the changes getJsonStr makes later.
        new Thread() {
            private OtherCard tempOtherCard = myOtherCard;
            // A partial wake lock keeps the processor running during a wait that can last about
            // ten minutes. It is acquired inside the loop and released in finally, however the
            // loop ends.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK), "DalribexMBAwake");

            @Override
            public void run() {
                try {
                    // If there is no SIM card, CheckSimCard has already opened the error screen
                    // and finished the activity, so the send is skipped and only the finally block
                    // runs.
                    if (CheckSimCard()) {
                        // getJsonStr must run before sendTextSMS because it sets the request id
                        // that the send then reads back from myReq. The fixed two-character prefix
                        // goes in front of the serialized request.
                        String request = "28" + getJsonStr();
                        BinarySmsReceiver.smsType = ActionType.UpdateOtherBankCards;
                        SmsSender.sendTextSMS(myReq.getRequestId(), request, getApplicationContext(), EditOtherBankCard.class);

                        //------------Waiting SMS or TimeOut----------------------------
                        while (response == null && smsTimeOut >= 0 && !Inproc) {
                            // The loop ends on a response, on the counter reaching zero (after its
                            // alert) or below, or when Inproc is set. The counter is only
                            // decremented on the UI thread; this worker thread only reads it.
                            sleep(1000);
                            // The lock is taken after the first one-second sleep rather than
                            // before the loop. The isHeld test stops it from being acquired again
                            // on every pass.
                            if (!wl.isHeld())
                                wl.acquire();
                            // The tick is posted, not run here, so the decrement happens later on
                            // the UI thread. Because of that, the zero test below may only see the
                            // new value on the following pass.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Counting stops at zero so the timeout branch can match
                                    // exactly 0. A cancelled value of -100 is neither shown nor
                                    // changed.
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
                                        customWaitingDialog.getMessage().setText(smsString);
                                    }
                                }
                            });

                            // Any reply ends the wait. Inproc is set so the loop exits after this
                            // pass, and each status is then handled on the UI thread. A status
                            // that none of the branches lists throws, and the catch below shows
                            // the retry alert.
                            if (response != null) {
                                Inproc = true;
                                if (response.getStatus().equals("00")) {
                                    // On the SMS channel the reply body comes back encrypted. It
                                    // is decrypted with the stored key before being read as an
                                    // OtherCard; a decrypt or parse failure goes to the catch and
                                    // shows the retry alert.
                                    final OtherCard card = new ObjectMapper().readValue(AESFunction.decrypt(response.getBody(), KeyManager.getKey(EditOtherBankCard.this.getApplicationContext()).getBytes()), OtherCard.class);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                                // A success code from the server only leads to the
                                                // success dialog if the local store update also
                                                // returns true. If the update returns false, the
                                                // user gets the retry alert instead.
                                                if (CardsDB.UpdateOtherCard(EditOtherBankCard.this, tempOtherCard))
                                                    MakeDialog(getString(R.string.done), getString(R.string.OtherCardUpdated), DirectionType.Redirect);
                                                else
                                                    OpenAlert(Platform.SMS, getString(R.string.UpdateCardSuccessErr));
                                            } else {
                                                // The success branch leaves the waiting dialog to
                                                // the worker's finally block. Here it is closed
                                                // before the error dialog opens.
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                // A code the enum does not know still produces a
                                                // dialog: a generic text, a line break, then the raw
                                                // code.
                                                ErrorCode errorCode = ErrorCode.getErrorCode(card.getErrorCode());
                                                if (errorCode != null)
                                                    MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
                                                else
                                                    MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
                                            }
                                        }
                                    });
                                } else if (response.getStatus().equals("03")) //GPRS Service Not Accessible
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                        }
                                    });
                                else if (response.getStatus().equals("01")) //New Version
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // A newer-version status opens the download screen and
                                            // closes this one. The key-change branch below does
                                            // the same, except that it first removes the stored
                                            // keys and then opens ChangeKey.
                                            Intent myIntent = new Intent(EditOtherBankCard.this, DownloadNewVersion.class);
                                            startActivity(myIntent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                else if (response.getStatus().equals("02")) //Change Key
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            KeyManager.RemoveAllKeys(EditOtherBankCard.this.getApplicationContext());
                                            Intent myIntent = new Intent(EditOtherBankCard.this, ChangeKey.class);
                                            startActivity(myIntent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                else if (response.getStatus().equals("05"))         // DataBase Error
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                        }
                                    });
                                else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
                                    runOnUiThread(new Runnable() {//Invalid Parameter
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                        }
                                    });
                                else if (response.getStatus().equals("07"))//SMS Application Error
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                        }
                                    });
                                else if (response.getStatus().equals("08")) //Suspend Service
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                        }
                                    });
                                else if (response.getStatus().equals("11")) //User Timeout
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                        }
                                    });
                                else if (response.getStatus().equals("09")) //Unknown Error
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                        }
                                    });
                                else
                                    throw new Exception("Unexpected Response !!!");
                            } else if (smsTimeOut == 0) { //SMS TimeOut
                                // Reached only when no reply has arrived and the counter is
                                // exactly zero. A cancel at -100 never gets here, because the loop
                                // condition fails first.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
                                    }
                                });
                                // Leaves the loop right after posting the timeout alert; the
                                // finally block then unlocks the button and releases the wake
                                // lock.
                                break;
                            }
                        }
                        //-------------SMS Error-------------------------------------------------------
                        if (smsTimeOut <= -200)
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.SMS, getString(R.string.smsError));
                                }
                            });
                    }
                } catch (Exception e) {
                    // Any exception on this thread ends here with the SMS retry alert. That
                    // includes the exception thrown for an unknown status and failures inside
                    // getJsonStr.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                } finally {
                    // Runs on the worker thread whatever way the work ends, including the no-SIM
                    // case. It unlocks the submit button, closes the waiting dialog and releases
                    // the wake lock.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        }.start();
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- GPRS Processing ----------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final void DoGPRSProcess() {
        // Shows (120) and leaves 119. The worker sets the counter back to 120 just before the call
        // starts, so the wait always begins from the full value.
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();

        // Two threads take part. This outer one checks the SIM and the network, starts the call
        // thread and polls. The inner call thread blocks on the web call, so the polling can keep
        // counting down and time out while the call is still pending.
        new Thread() {
            private OtherCard tempOtherCard = myOtherCard;
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock((PowerManager.PARTIAL_WAKE_LOCK), "DalribexMBAwake");

            @Override
            public void run() {
                try {
                    if (CheckSimCard()) {
                        // Without a network the call is not attempted, and the else branch below
                        // offers the retry alert instead.
                        if (NetworkManager.isNetworkAvailable(EditOtherBankCard.this.getApplicationContext())) {
                            // On this channel the state is reset on the worker thread, just before
                            // the call thread starts. The SMS process does the same reset on the
                            // UI thread instead.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            (gprsCall = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonStr = getJsonStr();
                                        // getJsonStr encrypts the body only on the SMS channel, so
                                        // here the request body is plain JSON, and the reply body
                                        // is read below without decryption.
                                        String callWebService = CallServer.callWebService(EncryptedConstants.code28, jsonStr);
                                        Response reply = new ObjectMapper().readValue(callWebService, Response.class);
                                        // Only the thread still stored in gprsCall publishes its
                                        // reply. Once a retry has replaced it, a late reply from
                                        // the old call is dropped.
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (final Exception e) {
                                        // The failing thread is captured here so that the check on
                                        // the UI thread compares gprsCall with the call thread,
                                        // not with the UI thread running the runnable.
                                        final Thread self = Thread.currentThread();
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (gprsCall != self)
                                                    return;
                                                response = null;
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                // Setting Inproc ends the polling loop on its next
                                                // check. The wake lock is released here at once, so
                                                // when the outer finally runs it finds the lock no
                                                // longer held.
                                                Inproc = true;
                                                if (wl.isHeld())
                                                    wl.release();
                                                // An SSL handshake failure gets its own dialog.
                                                // Other errors offer a retry only while the
                                                // countdown is above zero, so no alert appears after
                                                // a cancel (-100) or after the timeout alert (0).
                                                if (e instanceof SSLHandshakeException)
                                                    MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
                                                else if (gprsTimeOut > 0)
                                                    OpenAlert(Platform.GPRS, EditOtherBankCard.this.getApplicationContext().getString(R.string.errorLoadingWait));

                                            }
                                        });
                                    }
                                }

                            }).start();

                            // Same polling as the SMS path, with a 120-second budget. The loop
                            // ends on a reply, on a failure of the call thread through Inproc, on
                            // timeout or on cancel.
                            while (response == null && gprsTimeOut >= 0 && !Inproc) {
                                sleep(1000);
                                if (!wl.isHeld())
                                    wl.acquire();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stops at zero so the timeout test below can match
                                        // exactly 0, and leaves the cancel value alone.
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                                    }
                                });

                                if (response != null) {
                                    Inproc = true;
                                    if (response.getStatus().equals("00")) {
                                        // The reply body here is plain JSON and is read directly
                                        // as an OtherCard, unlike the SMS path, which decrypts it
                                        // first.
                                        final OtherCard card = new ObjectMapper().readValue(response.getBody(), OtherCard.class);
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                // The stored card is updated from tempOtherCard, the
                                                // same object the request was built from. A false
                                                // result leads to a GPRS retry alert rather than the
                                                // success dialog.
                                                if (card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                                    if (CardsDB.UpdateOtherCard(EditOtherBankCard.this, tempOtherCard))
                                                        MakeDialog(getString(R.string.done), getString(R.string.OtherCardUpdated), DirectionType.Redirect);
                                                    else
                                                        OpenAlert(Platform.GPRS, getString(R.string.UpdateCardSuccessErr));
                                                } else {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    ErrorCode errorCode = ErrorCode.getErrorCode(card.getErrorCode());
                                                    if (errorCode == null)
                                                        MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
                                                    else
                                                        MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + card.getErrorCode(), DirectionType.NoChange);
                                                }
                                            }
                                        });
                                    } else if (response.getStatus().equals("03")) //GPRS Service Not Accessible
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });
                                    else if (response.getStatus().equals("01")) //New Version
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                Intent myIntent = new Intent(EditOtherBankCard.this, DownloadNewVersion.class);
                                                startActivity(myIntent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });
                                    else if (response.getStatus().equals("02")) //Change Key
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                KeyManager.RemoveAllKeys(EditOtherBankCard.this.getApplicationContext());
                                                Intent myIntent = new Intent(EditOtherBankCard.this, ChangeKey.class);
                                                startActivity(myIntent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });
                                    else if (response.getStatus().equals("05"))         // DataBase Error
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {//Invalid Parameter
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("07"))//SMS Application Error
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("08")) //Suspend Service
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("11")) //User Timeout
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                            }
                                        });
                                    else if (response.getStatus().equals("09")) //Unknown Error
                                        EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                            }
                                        });
                                    else
                                        throw new Exception("Unexpected Response !!!");
                                } else if (gprsTimeOut == 0) {
                                    // Timeout with no reply. The call thread may still be blocked
                                    // on the web call; only if it fails later does its UI check
                                    // run, and then the zero counter stops its alert.
                                    EditOtherBankCard.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlert(Platform.GPRS, EditOtherBankCard.this.getApplicationContext().getString(R.string.gprsTimeOut));
                                        }
                                    });
                                    // Leaves the loop right after posting the alert. The call
                                    // thread keeps running in the background.
                                    break;
                                }
                            }
                        } else {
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
                    // Catches failures of the polling thread itself, such as the unexpected-status
                    // exception or a JSON parse error. Failures of the web call are handled in the
                    // call thread's own catch.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });

                } finally {
                    // Same cleanup as the SMS worker: unlock the submit button, close the waiting
                    // dialog, release the wake lock if it is still held.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
            }
        }.start();
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Make Dialog --------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final void MakeDialog(final String Title, final String Message, final DirectionType type) {
        // Only one result dialog exists at a time. While customDialog is not null a new call is
        // ignored, so the first message shown wins. The Done handler clears the field so that the
        // next call can create a new dialog.
        if (customDialog == null) {
            customDialog = new CustomDialog(EditOtherBankCard.this);

            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    customDialog.dismiss();
                    customDialog = null;
                    // The direction passed in by the caller decides what Done does. Redirect
                    // returns to the card list, LogOut opens the login screen, and SSLDirection
                    // opens the system date settings. Any other value, such as NoChange, just
                    // closes the dialog.
                    if (type.equals(DirectionType.Redirect)) {
                        Intent myIntent = new Intent(EditOtherBankCard.this, OtherBankCardsActivity.class);
                        myIntent.putExtra("showDialog", false);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (type.equals(DirectionType.LogOut)) {
                        Intent intent = new Intent(EditOtherBankCard.this, Login.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (type.equals(DirectionType.SSLDirection)) {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });
            customDialog.getTitle().setText(Title);
            customDialog.getMessage().setText(Message);
            customDialog.show();
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Open Alert ---------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final void OpenAlert(final Platform platform, String title) {
        // Only one alert exists at a time, as with MakeDialog. Retry restarts the process for the
        // channel the alert was opened for, and Cancel only closes it. Any exception while
        // building the alert is caught and no alert is shown.
        if (customAlertDialog == null)
            try {
                customAlertDialog = new CustomAlertDialog(EditOtherBankCard.this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The retry starts before the alert is dismissed and cleared. The new
                        // process shows the waiting dialog itself.
                        switch (platform) {
                            case SMS:
                                DoSMSProcess();
                                break;
                            case GPRS:
                                DoGPRSProcess();
                                break;
                        }
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
                customAlertDialog.getTitle().setText(title);
                customAlertDialog.show();
            } catch (Exception e) {
            }
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Check SIM Card ---------------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final boolean CheckSimCard() {
        // Returns false after opening the error screen with topic and description extras and
        // finishing this activity. Both processes call it from their worker threads and skip the
        // request when it returns false.
        boolean isValidate = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            isValidate = false;
            Intent myIntent = new Intent(EditOtherBankCard.this, CommonError.class);
            myIntent.putExtra("topicText", getString(R.string.simError));
            myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(myIntent);
            finish();
            onStop();
        }
        return isValidate;
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Make Json String ---------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        // Fills the card in place from the logged-in customer and from the on-screen name fields.
        // This puts back the first and last names that the click handler cleared just before.
        myOtherCard.setNickName(Login.getCustomer().getNickName());
        myOtherCard.setFirstName(name.getText().toString());
        myOtherCard.setLastName(family.getText().toString());
        myOtherCard.setSessionID(Login.getCustomer().getSessionID());
        // The confirm-type list holds only the first entry of the login's list. If that list is
        // empty, get(0) throws, and the calling thread's catch turns the exception into an alert.
        myOtherCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
        ObjectMapper mapper = new ObjectMapper();
        // The card is serialized first and becomes the body of the outer Request. On the SMS
        // channel that body is encrypted and Base64-encoded with the stored key; on GPRS it stays
        // plain JSON.
        String body = mapper.writeValueAsString(myOtherCard);

        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
            body = AESFunction.encBase64(body, KeyManager.getKey(getApplicationContext()));

        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        // The request id is built from the server calendar in Persian time, and the device id is
        // the SIM's IMSI. The SMS path reads this id back from myReq when it sends.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        // myReq is a single field reused across attempts, so each call overwrites the previous
        // request's values before serializing them.
        return mapper.writeValueAsString(myReq);
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Return Other Bank Cards --------------------------------
    //--------------------------------------------------------------------------------------------------------------
    final void returnTo() {
        // Returns to the card list with showDialog set to false and closes this screen. The back
        // key, the other-services header link and the Cancel button all use it.
        Intent myIntent = new Intent(EditOtherBankCard.this, OtherBankCardsActivity.class);
        myIntent.putExtra("showDialog", false);
        startActivity(myIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    //--------------------------------------------------------------------------------------------------------------
    //----------------------------------------------------- Override Methods ---------------------------------------
    //--------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editotherbankcard);
        // Keeps the screen on during the long waits; the worker threads also hold a partial wake
        // lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must exist before either process runs, since both processes show the dialog and update
        // it.
        customWaitingDialog = new CustomWaitingDialog(this);

        // The waiting dialog's Done button works as cancel. With both counters at -100 the loop
        // conditions (>= 0) fail on the next check, the tick guards stop updating, and the GPRS
        // error path skips its retry alert.
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                response = null;
                gprsTimeOut = -100;
                smsTimeOut = -100;
            }
        });

        Intent intent = getIntent();
        // Two asset fonts are used. The first is for the top header only; the second is for every
        // other label, field and button below.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView txtView = (TextView) findViewById(R.id.lblTopHeader);
        txtView.setTextSize(25);
        txtView.setTypeface(face);

        face = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        txtView = (TextView) findViewById(R.id.lblMainMenuHeader);
        txtView.setTextSize(12);
        txtView.setTypeface(face);
        // The header links are underlined with a span that covers the whole text. The main-menu
        // link opens the main menu and finishes this screen.
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtView.setText(content);
        txtView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent myIntent = new Intent(EditOtherBankCard.this.getApplicationContext(), MainMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        txtView = (TextView) findViewById(R.id.lblOtherServicesHeader);
        txtView.setTextSize(12);
        txtView.setTypeface(face);
        content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtView.setText(content);
        // The other-services link goes back to the card list, the same way the back key and the
        // Cancel button do.
        txtView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                returnTo();
            }
        });

        txtView = (TextView) findViewById(R.id.lblCardMenuHeader);
        txtView.setTextSize(12);
        txtView.setTypeface(face);

        txtView = (TextView) findViewById(R.id.txtTopic);
        txtView.setTextSize(15);
        txtView.setTypeface(face);
        // The card must be in the intent extras. The getCardNumber call below is the first use of
        // it and fails if the extra is missing.
        myOtherCard = (OtherCard) intent.getSerializableExtra("myOtherCard");

        txtView = (TextView) findViewById(R.id.lblCard);
        txtView.setTextSize(15);
        txtView.setTypeface(face);

        txtView = (TextView) findViewById(R.id.txtCard);
        txtView.setTextSize(15);
        txtView.setTypeface(face);
        txtView.setText(myOtherCard.getCardNumber());

        txtView = (TextView) findViewById(R.id.lblName);
        txtView.setTextSize(15);
        txtView.setTypeface(face);

        name = (TextView) findViewById(R.id.txtName);
        name.setTextSize(15);
        name.setTypeface(face);
        name.setText(myOtherCard.getFirstName());


        txtView = (TextView) findViewById(R.id.lblFamily);
        txtView.setTextSize(15);
        txtView.setTypeface(face);
        family = (TextView) findViewById(R.id.txtFamily);
        family.setTextSize(15);
        family.setTypeface(face);
        family.setText(myOtherCard.getLastName());

        txtView = (TextView) findViewById(R.id.lblOptionalName);
        txtView.setTextSize(15);
        txtView.setTypeface(face);
        // The description field is the only EditText on this screen. The click handler looks it up
        // again by id rather than using this local.
        EditText token = (EditText) findViewById(R.id.txtOptionalName);
        token.setTextSize(15);
        token.setTypeface(face);
        token.setText(myOtherCard.getDescription());


        txtView = (TextView) findViewById(R.id.copyRightText);
        txtView.setTextSize(13);
        txtView.setTypeface(face);

        Button btn = (Button) findViewById(R.id.btnok);
        btn.setTextSize(15);
        btn.setTypeface(face);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isTouched blocks a second request while one is running. A blank or
                // whitespace-only description gets an error dialog instead of a request.
                if (!isTouched) {
                    EditText optionalName = (EditText) findViewById(R.id.txtOptionalName);
                    if (!optionalName.getText().toString().trim().equals("")) {
                        myOtherCard.setDescription(optionalName.getText().toString().trim());
                        // Bank code, first and last name and division type are cleared before
                        // sending. getJsonStr later fills the first and last name again from the
                        // screen, while bank code and division type stay null in the request.
                        myOtherCard.setBankCBICode(null);
                        myOtherCard.setLastName(null);
                        myOtherCard.setFirstName(null);
                        myOtherCard.setSourceDivisionTypeCode(null);
                        isTouched = true;
                        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
                        // When no channel has been stored yet, GPRS is chosen and saved, so later
                        // requests use it as well.
                        if (platform.equals(Platform.NULL)) {
                            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                            platform = Platform.GPRS;
                        }

                        // Any channel other than GPRS, including SMS, goes through the SMS
                        // process.
                        if (platform.equals(Platform.GPRS))
                            DoGPRSProcess();
                        else
                            DoSMSProcess();
                    } else
                        MakeDialog(getString(R.string.error), getString(R.string.OptionalNameErr), DirectionType.NoChange);
                }
            }
        });

        btn = (Button) findViewById(R.id.btnCancel);
        btn.setTextSize(15);
        btn.setTypeface(face);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnTo();
            }
        });
    }
}
