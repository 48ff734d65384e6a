/*
 * Shows the statement menu for one card and runs the chosen statement inquiry, either as a
 * web-service call or as a text message, depending on the stored communication platform. onCreate
 * builds the menu rows for that platform, and a row click opens an input dialog; DoSelect receives
 * the filled-in Transaction, finds the matching customer card and hands it to DoGPRSProcess or
 * DoSMSProcess. Each of those starts a background thread that builds the request through
 * getJsonStr and then polls the shared static response once a second, while a countdown runs in
 * the waiting dialog. The reply's status and decoded transaction then lead to a result screen, a
 * message dialog through MakeDialog, or a retry alert through OpenAlert that resends
 * myTransaction.
 */
package org.dalribex.Controller.Card;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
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
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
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
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;
import unnamed.InquiryType;

/**
 * List activity for the statement menu. Its fields hold the menu data, the shared request state
 * and the two countdowns, which both the worker threads and the UI thread read and write.
 */
public class CardInvAct extends ListActivity
{
    /**
     * Row models built in onCreate from images, menuItems and descriptions, which are read at the
     * same index for each row.
     */
    private List<RowItem> rowItems;
    private Integer[] images = null;
    private String[] menuItems = null;
    private String[] descriptions = null;
    /**
     * Target screen for each row, in row order. A null entry marks the return row, which
     * onListItemClick sends to returnTo instead of opening a dialog; the other entries are only
     * tested for null.
     */
    private Class[] menu = null;

    /**
     * Card number read from the launching intent in onCreate. Because it is static, any code
     * reading CardInvAct.card sees it, and it is passed on as the "card" extra to every screen
     * this activity opens.
     */
    public static String card = "";
    /**
     * Text that DoSMSProcess copies into the waiting dialog's message on every tick. It is reset
     * to the loading text at the start of each SMS inquiry and may be changed from outside while
     * the wait runs.
     */
    public static String smsString = "";
    /**
     * Server reply that both wait loops poll. In GPRS mode the inner worker thread fills it. In
     * SMS mode nothing in this class assigns it after the reset, so the reply must be stored into
     * this static field from outside.
     */
    public static Response response;
    /**
     * Seconds left in the GPRS wait. The UI thread counts it down and stops at 0; the Done button
     * sets it to -100 to end the loop early.
     */
    int gprsTimeOut = 120;
    /**
     * Seconds left in the SMS wait. It follows the same rules as gprsTimeOut but starts at 600.
     */
    int smsTimeOut = 600;
    /**
     * Single message dialog. MakeDialog drops its call while this is non-null, and the dialog's
     * button clears it on close.
     */
    CustomDialog customDialog;
    /**
     * Single retry alert. OpenAlert builds a new one only while this is null, and both of its
     * buttons clear it.
     */
    CustomAlertDialog customAlertDialog;
    /**
     * Becomes true once the current wait has a reply being handled or an inner error, which stops
     * the poll loop at its next test. Each inquiry resets it to false before waiting.
     */
    boolean Inproc = false;
    /**
     * Identifies the current GPRS request; an earlier call's thread that no longer matches it
     * leaves response and Inproc alone.
     */
    private volatile Object gprsToken;
    /**
     * Last request envelope built by getJsonStr. DoSMSProcess reads its request id when sending
     * the message.
     */
    Request myReq;
    /**
     * Transaction last sent or decoded. getJsonStr points it at the outgoing transaction, the
     * success paths replace it with the decoded reply, and OpenAlert resends it on retry.
     */
    Transaction myTransaction = new Transaction();
    /**
     * Inquiry type saved just before the transaction's own type is cleared for serialization. The
     * success paths switch on it to pick a view screen, and OpenAlert copies it back onto
     * myTransaction.
     */
    InquiryType statementType;
    /**
     * Created in onCreate and shared by both inquiry paths, so DoGPRSProcess and DoSMSProcess only
     * work after onCreate has run.
     */
    CustomWaitingDialog customWaitingDialog;

    /**
     * True while an inquiry is running. DoSelect ignores new requests until the worker's finally
     * block clears it.
     */
    boolean isTouched = false;

    /**
     * Returns false and opens the CommonError screen, passing the SIM error texts, when SimManager
     * finds no SIM card. Both callers run it on their worker thread and stop their work when it
     * returns false.
     */
    final boolean CheckSimCard()
    {
        boolean result = true;
        if (!SimManager.HasSimCard(getApplicationContext()))
        {
            result = false;
            Intent myIntent = new Intent(getApplicationContext(), CommonError.class);
            myIntent.putExtra("topicText", getString(R.string.simError));
            myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(myIntent);
            // Closing this screen as well means the error screen replaces the menu rather than
            // sitting on top of it.
            finish();
            onStop();
        }
        return result;
    }

    final Transaction ConvertToSMSMode(String Body) throws Exception
    {
        // This local shadows the field of the same name; DoSMSProcess stores the returned object
        // into the field itself.
        Transaction myTransaction = new Transaction();

        try
        {
            // Parses an SMS reply body. Records are split on '@' and the first one is the error
            // code; when that code is 0, each later record is split on ';' into six fields: doc
            // number, bed, bes, core date, core time and description. For example,
            // "0@7;100;0;5;6;abc" gives error code 0 and one statement with doc number 7, bed 100,
            // bes 0, date 5, time 6 and description "abc".
            String[] RecordList = Body.split("@");
            myTransaction.setErrorCode(Integer.valueOf(RecordList[0]));
            // With a non-zero code the later records are not read, so the result carries only the
            // error code.
            if (Integer.valueOf(RecordList[0]) == 0)
                for (int i = 1; i < RecordList.length; i++)
                {
                    String[] Items = RecordList[i].split(";");
                    Statement myStat = new Statement();

                    myStat.setDocNumber(Long.valueOf(Items[0]));
                    myStat.setBed(Long.valueOf(Items[1]));
                    myStat.setBes(Long.valueOf(Items[2]));
                    myStat.setCoreDate(Integer.valueOf(Items[3]));
                    myStat.setCoreTime(Integer.valueOf(Items[4]));
                    myStat.setOptionalDescription(Items[5]);

                    // The list is created when the first record is added, so a success body with
                    // no records leaves the statement list as Transaction's default.
                    if (myTransaction.getStatementList() == null)
                        myTransaction.setStatementList(new ArrayList<Statement>());
                    myTransaction.getStatementList().add(myStat);
                }
        }
        catch (Exception ex)
        {
            // Any failure, such as an empty body, a non-numeric field or a record with fewer than
            // six fields, is replaced by this generic exception without its cause; DoSMSProcess
            // then shows the SMS retry alert.
            throw new Exception("Error In Sms Statement");
        }
        return myTransaction;
    }

    /**
     * Runs one web-service inquiry without blocking the UI. Called on the UI thread, it shows the
     * waiting dialog and starts an outer thread. That thread checks the SIM and the network,
     * starts an inner thread for the actual call, and then polls for the reply once a second.
     * Polling stops when the reply arrives, when the countdown reaches 0, when the user cancels,
     * or when the inner thread reports an error.
     */
    final void DoGPRSProcess(final Transaction transaction)
    {
        // Set before the thread starts, so a second DoSelect during the wait is ignored; the
        // finally block clears it.
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // Displays 120 and leaves the counter at 119. The outer thread then resets it to 120, so
        // the first tick displays 120 again.
        customWaitingDialog.getTime().setText("(" + (gprsTimeOut--) + ")");
        customWaitingDialog.show();

        Thread t = new Thread()
        {
            // These thread fields are initialized when the thread object is built, which happens
            // on the calling thread. The wake lock is acquired on the first tick and released in
            // the finally block or on the inner error path.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

            public void run()
            {
                try
                {
                    // A missing SIM ends the thread after CheckSimCard has opened the error
                    // screen; only the finally block runs after that.
                    if (CheckSimCard())
                        if (NetworkManager.isNetworkAvailable(getApplicationContext()))
                        {
                            // Each call gets a fresh token. response and Inproc are cleared under
                            // the same lock the inner worker uses, so a late reply from an older
                            // call's worker cannot count for this wait.
                            final Object token = new Object();
                            synchronized (CardInvAct.this)
                            {
                                gprsToken = token;
                                response = null;
                                Inproc = false;
                            }
                            gprsTimeOut = 120;

                            Thread t = new Thread()
                            {
                                public void run()
                                {
                                    try
                                    {
                                        // The inner worker only fetches and parses the reply. All
                                        // reply handling and dialog updates happen in the outer
                                        // loop.
                                        ObjectMapper jsonMapper = new ObjectMapper();
                                        String resp = "";
                                        String jsonStr;
                                        // Each inquiry type goes to its own service code. The type
                                        // is saved to statementType and cleared on the transaction
                                        // before getJsonStr serializes it, so the sent request no
                                        // longer carries it; OpenAlert restores it before a retry.
                                        if (transaction.getStatementType().equals(InquiryType.LastTransactions))
                                        {
                                            statementType = transaction.getStatementType();
                                            transaction.setStatementType(null);
                                            jsonStr = getJsonStr(transaction);
                                            resp = CallServer.callWebService(EncryptedConstants.code36, jsonStr);
                                        }
                                        else if (transaction.getStatementType().equals(InquiryType.DateToDate))
                                        {
                                            statementType = transaction.getStatementType();
                                            transaction.setStatementType(null);
                                            jsonStr = getJsonStr(transaction);
                                            resp = CallServer.callWebService(EncryptedConstants.code37, jsonStr);
                                        }
                                        else if (transaction.getStatementType().equals(InquiryType.SpecialTransaction))
                                        {
                                            statementType = transaction.getStatementType();
                                            transaction.setStatementType(null);
                                            jsonStr = getJsonStr(transaction);
                                            resp = CallServer.callWebService(EncryptedConstants.code38, jsonStr);
                                        }
                                        else
                                        {
                                            // Every remaining type, including SpecialID, uses the
                                            // fourth service code.
                                            statementType = transaction.getStatementType();
                                            transaction.setStatementType(null);
                                            jsonStr = getJsonStr(transaction);
                                            resp = CallServer.callWebService(EncryptedConstants.code39, jsonStr);
                                        }
                                        // Parsing happens before taking the lock, so the lock is
                                        // held only for the token check and the assignment.
                                        Response parsed = jsonMapper.readValue(resp, Response.class);
                                        synchronized (CardInvAct.this)
                                        {
                                            // A worker from an earlier, abandoned call finds a
                                            // different token here and drops its reply.
                                            if (gprsToken == token)
                                                response = parsed;
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        // Call and parse errors are handled on the UI thread.
                                        // Setting Inproc there ends the outer loop, and this path
                                        // dismisses the dialog, releases the wake lock and shows
                                        // its own retry alert.
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                synchronized (CardInvAct.this)
                                                {
                                                    // A stale worker must not end the current wait or
                                                    // show an alert for it.
                                                    if (gprsToken != token)
                                                        return;
                                                    response = null;
                                                    Inproc = true;
                                                }
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                if (wl.isHeld()) wl.release();
                                                OpenAlert(Platform.GPRS,
                                                        getApplicationContext().getString(R.string.errorLoadingWait));
                                            }
                                        });
                                    }
                                }
                            };
                            t.start();
                            // The loop runs while there is no reply, Inproc is false and the
                            // counter is at least 0. Done sets the counter to -100, which fails
                            // the test; a counter of 0 is handled inside by the timeout branch.
                            while (response == null && gprsTimeOut >= 0 && !Inproc)
                            {
                                // Sleeps the outer thread. An interruption here reaches the outer
                                // catch and shows the retry alert.
                                sleep(1000);

                                // Acquired inside the loop, so the lock is held only while
                                // actually waiting, and acquiring is skipped once it is held.
                                if (!wl.isHeld()) wl.acquire();

                                // The counter is decremented only on the UI thread and stops at 0,
                                // so after about 120 ticks it stays at 0 until the timeout branch
                                // below breaks the loop.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime().setText("(" + (gprsTimeOut--) + ")");
                                    }
                                });

                                // The reply is read once here; setting Inproc first makes this the
                                // last pass of the loop, even if the handling below throws.
                                if (response != null)
                                {
                                    Inproc = true;
                                    try
                                    {
                                        // With status "00" the body is decoded as a Transaction.
                                        // Every other status listed below maps to a fixed message
                                        // or screen.
                                        if (response.getStatus().equals("00"))
                                        {
                                            ObjectMapper jsonMapper = new ObjectMapper();
                                            // The decoded reply replaces myTransaction, which the
                                            // UI runnables below read after they are posted.
                                            myTransaction = jsonMapper.readValue(response.getBody(), Transaction.class);
                                            // The transaction's own error code decides between the
                                            // result screen and an error dialog.
                                            if (myTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                                runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        // A missing or empty statement list shows the
                                                        // EmptyStat dialog instead of a screen.
                                                        if (myTransaction.getStatementList() != null && myTransaction.getStatementList().size() > 0)
                                                        {
                                                            // Lists longer than 100 entries show the limitErr
                                                            // dialog. For example, 100 entries open the view
                                                            // screen, while 101 entries show the error.
                                                            if (myTransaction.getStatementList().size() <= 100)
                                                            {
                                                                // The saved statementType picks the view screen.
                                                                // Each screen gets the card and the decoded
                                                                // transaction as extras, and this activity finishes
                                                                // afterwards.
                                                                switch (statementType)
                                                                {
                                                                    case LastTransactions:
                                                                        Intent myIntent = new Intent(CardInvAct.this,
                                                                                CardInvNumViewAct.class);
                                                                        myIntent.putExtra("card", card);
                                                                        myIntent.putExtra("trans", myTransaction);
                                                                        startActivity(myIntent);
                                                                        break;
                                                                    case SpecialTransaction:
                                                                        myIntent = new Intent(CardInvAct.this,
                                                                                CardInvDocNumberViewAct.class);
                                                                        myIntent.putExtra("card", card);
                                                                        myIntent.putExtra("trans", myTransaction);
                                                                        startActivity(myIntent);
                                                                        break;
                                                                    case DateToDate:
                                                                        myIntent = new Intent(CardInvAct.this,
                                                                                CardInvDateViewAct.class);
                                                                        myIntent.putExtra("card", card);
                                                                        myIntent.putExtra("trans", myTransaction);
                                                                        startActivity(myIntent);
                                                                        break;
                                                                    case SpecialID:
                                                                        myIntent = new Intent(CardInvAct.this,
                                                                                CardInvSpecialIdViewAct.class);
                                                                        myIntent.putExtra("card", card);
                                                                        myIntent.putExtra("trans", myTransaction);
                                                                        startActivity(myIntent);
                                                                        break;
                                                                }
                                                                // The right-to-left animation and finish apply
                                                                // whichever case ran above.
                                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                                finish();
                                                                onStop();
                                                            }
                                                            else
                                                                MakeDialog(getString(R.string.error),
                                                                        getString(R.string.limitErr), DirectionType.NoChange);
                                                        }
                                                        else
                                                            MakeDialog(getString(R.string.attention),
                                                                    getString(R.string.EmptyStat), DirectionType.NoChange);
                                                    }
                                                });
                                            else
                                            {
                                                runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        // Called without an isShowing check. The finally
                                                        // block dismisses the dialog again only if it is
                                                        // still showing.
                                                        customWaitingDialog.dismiss();
                                                        // When getErrorCode returns null, the dialog shows
                                                        // UnKnownErr, a line break, the ErrorCode label and
                                                        // the raw code. For example, a code with no
                                                        // ErrorCode entry, such as 17, ends with "17".
                                                        ErrorCode errorItem = ErrorCode.getErrorCode(myTransaction.getErrorCode());

                                                        if (errorItem != null)
                                                            MakeDialog(getString(R.string.error),
                                                                    errorItem.getDesc()
                                                                            + System.getProperty("line.separator")
                                                                            + getString(R.string.ErrorCode)
                                                                            + myTransaction.getErrorCode(), DirectionType.NoChange);
                                                        else
                                                            MakeDialog(getString(R.string.error),
                                                                    getString(R.string.UnKnownErr)
                                                                            + System.getProperty("line.separator")
                                                                            + getString(R.string.ErrorCode)
                                                                            + myTransaction.getErrorCode(), DirectionType.NoChange);
                                                    }
                                                });
                                            }
                                        }
                                        else if (response.getStatus().equals("03"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // This branch does not dismiss the waiting dialog
                                                    // itself; the finally block does, and the retry
                                                    // alert resends through the GPRS path.
                                                    OpenAlert(Platform.GPRS,
                                                            getString(R.string.gprsServiceNotAccessible));
                                                }
                                            });
                                        else if (response.getStatus().equals("01"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // Opens DownloadNewVersion and closes this screen,
                                                    // so the inquiry is not retried.
                                                    Intent myIntent = new Intent(CardInvAct.this, DownloadNewVersion.class);
                                                    startActivity(myIntent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });
                                        else if (response.getStatus().equals("02"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // All stored keys are removed before ChangeKey
                                                    // opens, so a new key is needed before any further
                                                    // request.
                                                    KeyManager.RemoveAllKeys(getApplicationContext());
                                                    Intent myIntent = new Intent(CardInvAct.this, ChangeKey.class);
                                                    startActivity(myIntent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    finish();
                                                    onStop();
                                                }
                                            });
                                        else if (response.getStatus().equals("05"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // This branch and the similar ones below only
                                                    // dismiss the waiting dialog and show a fixed
                                                    // message. Their NoChange type leaves the user on
                                                    // this menu.
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                                }
                                            });
                                        else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
                                            runOnUiThread(new Runnable()
                                            {
                                                // Status "06" and status "04" share the
                                                // InvalidParameter message.
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.InvalidParameter), DirectionType.NoChange);
                                                }
                                            });
                                        else if (response.getStatus().equals("07"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.smsApplicationError), DirectionType.NoChange);
                                                }
                                            });
                                        else if (response.getStatus().equals("08"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                                }
                                            });
                                        else if (response.getStatus().equals("11"))
                                            runOnUiThread(new Runnable()
                                            {
                                                // This is the only status that uses LogOut, so
                                                // closing its dialog leads to the Login screen.
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.timeOutDesc), DirectionType.LogOut);
                                                }
                                            });
                                        else if (response.getStatus().equals("09"))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    MakeDialog(getString(R.string.error),
                                                            getString(R.string.unKnownError), DirectionType.NoChange);
                                                }
                                            });
                                        else
                                            throw new Exception("Unexpected Response !!!");
                                    }
                                    catch (Exception ex)
                                    {
                                        // Covers body-decoding failures and statuses not listed
                                        // above; the retry alert resends myTransaction through the
                                        // GPRS path.
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                OpenAlert(Platform.GPRS,
                                                        getApplicationContext().getString(R.string.errorLoadingWait));
                                            }
                                        });
                                    }
                                }
                                else
                                {
                                    // Reached once the UI thread has counted down to 0. Breaking
                                    // here skips the next loop test, so the timeout alert appears
                                    // only once.
                                    if (gprsTimeOut == 0)
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                OpenAlert(Platform.GPRS,
                                                        getApplicationContext().getString(R.string.gprsTimeOut));
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Without an available network, no request is built or sent; the user
                            // gets the GPRS retry alert at once.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.GPRS,
                                            getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });
                        }
                }
                catch (Exception ex)
                {
                    // Catches what the inner try does not handle, such as failures from
                    // CheckSimCard, the network check or sleep.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.GPRS,
                                    getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });
                }
                finally
                {
                    // Runs on every exit, including cancel, timeout and the no-SIM case. It allows
                    // the next DoSelect and releases the wake lock if it is still held.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld()) wl.release();
                }
            }
        };
        t.start();
    }

    /**
     * SMS counterpart of DoGPRSProcess. It sends the request as a text message and waits up to 600
     * seconds for a reply to appear in the static response, showing smsString as the dialog's
     * message. Unlike the GPRS path, the reply state is reset here on the UI thread and no token
     * is used, so any reply stored during the wait counts for this call.
     */
    final void DoSMSProcess(final Transaction transaction)
    {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + (smsTimeOut--) + ")");
        customWaitingDialog.show();
        smsString = getApplicationContext().getString(R.string.loadingWait);
        // Cleared before the thread starts, so a reply left over from an earlier inquiry does not
        // end this wait at once.
        response = null;
        Inproc = false;
        // Resets the counter after the dialog's first display decremented it, so the first tick
        // shows 600 again.
        smsTimeOut = 600;

        Thread t = new Thread()
        {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MobileBankAwake");

            public void run()
            {
                try
                {
                    if (CheckSimCard())
                    {
                        String bodyStr = "";
                        // Only LastTransactions gets the "36" prefix; every other type is sent
                        // with "38". The prefix goes in front of the envelope JSON from
                        // getJsonStr, whose body is AES-encrypted in SMS mode.
                        if (transaction.getStatementType().equals(InquiryType.LastTransactions))
                        {
                            statementType = transaction.getStatementType();
                            transaction.setStatementType(null);
                            bodyStr = "36" + getJsonStr(transaction);
                        }
                        else
                        {
                            statementType = transaction.getStatementType();
                            transaction.setStatementType(null);
                            bodyStr = "38" + getJsonStr(transaction);
                        }
                        // getJsonStr has just set myReq, so the request id passed here belongs to
                        // this message.
                        SmsSender.sendTextSMS(myReq.getRequestId(), bodyStr,
                                getApplicationContext(), CardInvAct.class);

                        // Same loop rules as the GPRS path, using smsTimeOut: the Done button's
                        // -100 fails the test, and a counter of 0 is handled by the timeout
                        // branch.
                        while (response == null && smsTimeOut >= 0 && !Inproc)
                        {
                            sleep(1000);

                            if (!wl.isHeld()) wl.acquire();

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Each tick also refreshes the dialog message from smsString,
                                    // so text stored there during the wait shows within about a
                                    // second.
                                    if (smsTimeOut > 0)
                                    {
                                        customWaitingDialog.getTime().setText("(" + (smsTimeOut--) + ")");
                                        customWaitingDialog.getMessage().setText(smsString);
                                    }
                                }
                            });
                            // Whatever reply is present when the loop checks is taken, since no
                            // token ties it to this call.
                            if (response != null)
                            {
                                Inproc = true;
                                try
                                {
                                    if (response.getStatus().equals("00"))
                                    {
                                        // SMS replies are a delimited string rather than JSON.
                                        // ConvertToSMSMode throws on a malformed body, which lands
                                        // in the catch below.
                                        myTransaction = ConvertToSMSMode(response.getBodyStr());
                                        if (myTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // Any non-empty list opens a view screen here; this
                                                    // path does not check the list size.
                                                    if (myTransaction.getStatementList() != null && myTransaction.getStatementList().size() > 0)
                                                    {
                                                        if (customWaitingDialog.isShowing())
                                                            customWaitingDialog.dismiss();
                                                        // Only LastTransactions and SpecialTransaction open
                                                        // a view screen. The activity finishes after the
                                                        // switch in every case.
                                                        switch (statementType)
                                                        {
                                                            case LastTransactions:
                                                                Intent myIntent = new Intent(CardInvAct.this,
                                                                        CardInvNumViewAct.class);
                                                                myIntent.putExtra("card", card);
                                                                myIntent.putExtra("trans", myTransaction);
                                                                startActivity(myIntent);
                                                                break;
                                                            case SpecialTransaction:
                                                                myIntent = new Intent(CardInvAct.this,
                                                                        CardInvDocNumberViewAct.class);
                                                                myIntent.putExtra("card", card);
                                                                myIntent.putExtra("trans", myTransaction);
                                                                startActivity(myIntent);
                                                                break;
                                                        }
                                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                        finish();
                                                        onStop();
                                                    }
                                                    else
                                                        MakeDialog(getString(R.string.attention),
                                                                getString(R.string.EmptyStat), DirectionType.NoChange);
                                                }
                                            });
                                        else
                                        {
                                            runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    if (customWaitingDialog.isShowing())
                                                        customWaitingDialog.dismiss();
                                                    // Builds the same message as the GPRS path: the
                                                    // ErrorCode description, or UnKnownErr when no entry
                                                    // matches, followed by the raw code.
                                                    ErrorCode errorItem = ErrorCode.getErrorCode(myTransaction.getErrorCode());

                                                    if (errorItem != null)
                                                        MakeDialog(getString(R.string.error),
                                                                errorItem.getDesc()
                                                                        + System.getProperty("line.separator")
                                                                        + getString(R.string.ErrorCode)
                                                                        + myTransaction.getErrorCode(), DirectionType.NoChange);
                                                    else
                                                        MakeDialog(getString(R.string.error),
                                                                getString(R.string.UnKnownErr)
                                                                        + System.getProperty("line.separator")
                                                                        + getString(R.string.ErrorCode)
                                                                        + myTransaction.getErrorCode(), DirectionType.NoChange);
                                                }
                                            });
                                        }
                                    }
                                    else if (response.getStatus().equals("03"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // The retry alert built here resends through
                                                // DoSMSProcess, because the platform is captured
                                                // when the alert is created.
                                                OpenAlert(Platform.SMS,
                                                        getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });
                                    else if (response.getStatus().equals("01"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                Intent myIntent = new Intent(CardInvAct.this, DownloadNewVersion.class);
                                                startActivity(myIntent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });
                                    else if (response.getStatus().equals("02"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // As on the GPRS path, all stored keys are removed
                                                // before ChangeKey opens.
                                                KeyManager.RemoveAllKeys(getApplicationContext());
                                                Intent myIntent = new Intent(CardInvAct.this, ChangeKey.class);
                                                startActivity(myIntent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                finish();
                                                onStop();
                                            }
                                        });
                                    else if (response.getStatus().equals("05"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("06") || response.getStatus().equals("04"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.InvalidParameter), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("07"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.smsApplicationError), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("08"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                            }
                                        });
                                    else if (response.getStatus().equals("11"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.timeOutDesc), DirectionType.LogOut);
                                            }
                                        });
                                    else if (response.getStatus().equals("09"))
                                        runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                MakeDialog(getString(R.string.error),
                                                        getString(R.string.unKnownError), DirectionType.NoChange);
                                            }
                                        });
                                    else
                                        throw new Exception("Unexpected Response !!!");
                                }
                                catch (Exception ex)
                                {
                                    // Covers ConvertToSMSMode failures and statuses not listed
                                    // above, showing the SMS retry text.
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlert(Platform.SMS,
                                                    getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                                        }
                                    });
                                }
                            }
                            else
                            {
                                // Reached once the UI thread has counted down to 0; the break
                                // keeps this alert from repeating.
                                if (smsTimeOut == 0)
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlert(Platform.SMS,
                                                    getApplicationContext().getString(R.string.smsTimeOut));
                                        }
                                    });
                                    break;
                                }
                            }
                        }

                        // Shows smsError only if the counter is at -200 or lower. The Done
                        // button's -100 ends the loop without this alert.
                        if (smsTimeOut <= -200)
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.SMS,
                                            getString(R.string.smsError));
                                }
                            });
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Catches what the inner try does not handle, such as failures from
                    // CheckSimCard, getJsonStr, SmsSender or sleep.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.SMS,
                                    getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                }
                finally
                {
                    // Runs on every exit, as in DoGPRSProcess: it allows the next DoSelect and
                    // releases the wake lock if it is still held.
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld()) wl.release();
                }
            }
        };
        t.start();
    }

    /**
     * Shows a one-button message dialog. While one is open, further calls are dropped, so the
     * first message stays. The button's action depends on type: LogOut opens Login and closes this
     * screen, Redirect calls returnTo, and any other type only closes the dialog.
     */
    final void MakeDialog(String topic, String message, final DirectionType type)
    {
        if (customDialog == null)
        {
            customDialog = new CustomDialog(CardInvAct.this);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    customDialog.dismiss();
                    // Cleared on close, so the next MakeDialog call can build a new dialog.
                    customDialog = null;

                    if (type.equals(DirectionType.LogOut))
                    {
                        Intent myIntent = new Intent(getApplicationContext(), Login.class);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    }
                    else if (type.equals(DirectionType.Redirect))
                        returnTo();
                }
            });
            // The title and message are set only when a new dialog is built, inside the null
            // check.
            customDialog.getTitle().setText(topic);
            customDialog.getMessage().setText(message);
            customDialog.show();
        }
    }

    /**
     * Shows a Retry/Cancel alert tied to a platform. It first copies the saved statementType back
     * onto myTransaction, because it was cleared before serialization, so Retry resends the same
     * inquiry. Only one alert exists at a time; a call while one is open only performs that
     * restore. Any exception while building or showing the alert is caught and ignored, and no
     * alert appears.
     */
    final void OpenAlert(final Platform platform, String topic)
    {
        myTransaction.setStatementType(statementType);
        if (customAlertDialog == null)
            try
            {
                customAlertDialog = new CustomAlertDialog(CardInvAct.this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The platform captured when the alert was built chooses the retry path,
                        // not the platform stored at the time of the click.
                        switch (platform)
                        {
                            case SMS:
                                DoSMSProcess(myTransaction);
                                break;
                            case GPRS:
                                DoGPRSProcess(myTransaction);
                                break;
                        }

                        // The alert is closed after the new inquiry has shown its waiting dialog;
                        // clearing the field lets the new inquiry open an alert of its own.
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        customAlertDialog.dismiss();
                        customAlertDialog = null;
                    }
                });
                customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
                customAlertDialog.getTitle().setText(topic);
                customAlertDialog.show();
            }
            catch (Exception ex)
            {

            }
    }

    /**
     * Builds the request envelope for both platforms. It fills the transaction with the nick name,
     * session id and first confirm type from Login, serializes it to JSON, encrypts that JSON with
     * the stored key through AESFunction.encBase64 only in SMS mode, and wraps the result in a
     * Request that is serialized to JSON again. Callers rely on two side effects: myTransaction
     * refers to the same transaction object, and myReq holds the new request.
     */
    final String getJsonStr(Transaction transaction)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
, JsonProcessingException {
        transaction.setNickName(Login.getCustomer().getNickName());
        String jsonStr = "";
        myTransaction = null;
        // The field is pointed at the caller's object rather than a copy, so the session and
        // confirm fields set next also change the caller's transaction.
        myTransaction = transaction;
        myTransaction.setSessionID(Login.getCustomer().getSessionID());
        // Only the first confirm type is sent, wrapped in a new one-element list, so the login
        // list needs at least one entry.
        myTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays
                .asList((Integer) Login.getConfirmTypeList().get(0)));
        ObjectMapper jsonMapper = new ObjectMapper();
        jsonStr = jsonMapper.writeValueAsString(myTransaction);
        String body = "";
        // The platform is read again here, so the stored platform at this moment decides whether
        // the body is encrypted.
        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
            body = AESFunction.encBase64(jsonStr, KeyManager.getKey(getApplicationContext()));
        else
            body = jsonStr;

        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        // The request id is the server calendar kept by Login, formatted by PersianCalendar;
        // DoSMSProcess passes it to SmsSender.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        jsonStr = jsonMapper.writeValueAsString(myReq);
        return jsonStr;
    }

    /**
     * Goes back to the card screen for the same card, with the left-to-right animation, and closes
     * this one. The return row, the back key and Redirect dialogs all use it.
     */
    final void returnTo()
    {
        Intent myIntent = new Intent(CardInvAct.this,
                CardAct.class);
        myIntent.putExtra("card", card);
        startActivity(myIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Entry point for a filled-in inquiry. It does nothing while an inquiry is running, or when no
     * customer card matches the static card string. Otherwise it stores the card number on the
     * transaction and dispatches by platform, defaulting a NULL platform to GPRS and saving that
     * choice.
     */
    public void DoSelect(Transaction transaction)
    {
        if (!isTouched)
        {
            Card myCard = null;
            // The loop variable shadows the static field, so the match compares against
            // CardInvAct.card explicitly.
            for (Card card : Login.getCustomerCards())
                if (card.getCardNumber().equals(CardInvAct.card))
                {
                    myCard = card;
                    break;
                }
            if (myCard != null)
            {
                // Long.valueOf throws NumberFormatException for a non-numeric card number. This
                // runs on the caller's thread, before either process's error handling.
                transaction.setCardNumber(Long.valueOf(myCard.getCardNumber()));
                Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
                if (platform.equals(Platform.NULL))
                {
                    CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                    platform = Platform.GPRS;
                }
                if (platform.equals(Platform.GPRS))
                    DoGPRSProcess(transaction);
                else
                    DoSMSProcess(transaction);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored while the waiting dialog shows, so it cannot leave the screen during a
        // wait.
        if (customWaitingDialog == null || !customWaitingDialog.isShowing())
            returnTo();
    }

    /**
     * Builds the platform-specific menu, styles the breadcrumb headers and links each one to its
     * screen, and creates the waiting dialog that both inquiry paths use. The menu is fixed here,
     * so a later platform change only takes effect when the screen is created again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardinv);

        // Keeps the screen on while this activity is visible; the worker threads also take a
        // partial wake lock during their waits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
        // Same NULL-to-GPRS default as DoSelect, so the menu and the dispatch agree on first use.
        if (platform.equals(Platform.NULL))
        {
            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
            platform = Platform.GPRS;
        }
        if (platform.equals(Platform.GPRS))
        {
            // GPRS shows five rows: by number, by date, by document number, by special id, and
            // return. The invoicespec image serves both of the last two inquiry rows.
            images = new Integer[]{R.drawable.invoicenum, R.drawable.invoicedate,
                    R.drawable.invoicespec, R.drawable.invoicespec, R.drawable.returnbtn};
            menuItems = new String[]{getApplicationContext().getResources().
                    getString(R.string.lblInvoiceNum),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceDate),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpec),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpecialId),
                    getApplicationContext().getResources().getString(R.string.lblReturn)};
            descriptions = new String[]{getApplicationContext().getResources().
                    getString(R.string.lblInvoiceNumDesc),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceDateDesc),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpecDesc),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpecialIdDesc),
                    getApplicationContext().getResources().getString(R.string.lblReturnDesc)};
            menu = new Class[]
                    {
                            CardInvNumViewAct.class, CardInvDateViewAct.class,
                            CardInvDocNumberViewAct.class, CardInvSpecialIdViewAct.class, null
                    };
        }
        else
        {
            // SMS shows three rows: by number, by document number, and return.
            images = new Integer[]{R.drawable.invoicenum, R.drawable.invoicespec,
                    R.drawable.returnbtn};
            menuItems = new String[]{getApplicationContext().getResources().
                    getString(R.string.lblInvoiceNum),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpec),
                    getApplicationContext().getResources().getString(R.string.lblReturn)};
            descriptions = new String[]{getApplicationContext().getResources().
                    getString(R.string.lblInvoiceNumDesc),
                    getApplicationContext().getResources().getString(R.string.lblInvoiceSpecDesc),
                    getApplicationContext().getResources().getString(R.string.lblReturnDesc)};
            menu = new Class[]
                    {
                            CardInvNumViewAct.class, CardInvDocNumberViewAct.class, null
                    };
        }

        // Fonts are loaded from the app's assets; a missing file makes createFromAsset fail during
        // onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView topTextHead = (TextView) findViewById(R.id.lblTopHeader);
        topTextHead.setTextSize(25);
        topTextHead.setTypeface(tf);

        tf = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView textHead = (TextView) findViewById(R.id.lblMainMenuHeader);
        textHead.setTextSize(12);
        textHead.setTypeface(tf);
        // The header text is underlined to look like a link, and clicking it opens the main menu.
        SpannableString spanString = new SpannableString(getApplicationContext()
                .getResources().getString(R.string.lblMainMenuHeader));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textHead.setText(spanString);
        textHead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // Shares the second font and underline style with the main-menu header and leads to the
        // card menu.
        textHead = (TextView) findViewById(R.id.lblCardMenuHeader);
        textHead.setTextSize(12);
        textHead.setTypeface(tf);
        spanString = new SpannableString(getApplicationContext()
                .getResources().getString(R.string.lblCardMenuHeader));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textHead.setText(spanString);
        textHead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(getApplicationContext(), CardMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        textHead = (TextView) findViewById(R.id.lblCard);
        // The "card" extra must be present, because it is also wrapped in a SpannableString and
        // passed to every screen opened from here.
        card = getIntent().getStringExtra("card");
        textHead.setText(card);
        textHead.setTextSize(12);
        textHead.setTypeface(tf);
        spanString = new SpannableString(card);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textHead.setText(spanString);
        textHead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(getApplicationContext(), CardAct.class);
                myIntent.putExtra("card", card);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // This label only gets its size and font; it has no click action.
        textHead = (TextView) findViewById(R.id.lblInvoice);
        textHead.setTextSize(12);
        textHead.setTypeface(tf);

        TextView copyRightTextView = (TextView) findViewById(R.id.copyRightText);
        copyRightTextView.setTextSize(13);
        copyRightTextView.setTypeface(tf);

        // Created once per activity. Both inquiry paths reuse it, changing only its texts.
        customWaitingDialog = new CustomWaitingDialog(this);
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Done cancels a wait. It clears response and pushes both counters to -100, which
                // fails the loop test of whichever inquiry is running; its finally block then
                // dismisses the dialog.
                response = null;
                gprsTimeOut = -100;
                smsTimeOut = -100;
            }
        });
        ListView listView;

        listView = getListView();
        rowItems = new ArrayList<RowItem>();

        // menuItems sets the row count, so images and descriptions need at least as many entries.
        for (int i = 0; i < menuItems.length; i++)
        {
            RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
            rowItems.add(item);
        }

        listView.setAdapter(new CustListViewAdpt(this, R.layout.list_item, rowItems));
    }

    /**
     * Maps a row to its input dialog by position. The platform is read at click time, while the
     * rows were built in onCreate: position 1 opens the date dialog under GPRS and the
     * document-number dialog under SMS. Under GPRS, positions 2 and 3 open the document-number and
     * special-id dialogs.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());

        // Checked first, so the return row (position 4 under GPRS, 2 under SMS) goes to returnTo
        // before any position branch below.
        if (menu[position] == null)
            returnTo();
        else
        {
            // Position 0 is the by-number row on both platforms.
            if (position == 0)
            {
                CardInvNumDlgAct dlg = new CardInvNumDlgAct(CardInvAct.this);

                dlg.getWindow().setWindowAnimations(
                        R.style.DialogAnimation);
                dlg.show();
            }
            else if (position == 1 && platform.equals(Platform.GPRS))
            {
                CardInvDateDlgAct dlg = new CardInvDateDlgAct(CardInvAct.this);

                dlg.getWindow().setWindowAnimations(
                        R.style.DialogAnimation);
                dlg.show();
            }
            else if (position == 1 && platform.equals(Platform.SMS))
            {
                CardInvDocNumberDlgAct dlg = new CardInvDocNumberDlgAct(CardInvAct.this);

                dlg.getWindow().setWindowAnimations(
                        R.style.DialogAnimation);
                dlg.show();
            }
            else if (position == 2)
            {
                CardInvDocNumberDlgAct dlg = new CardInvDocNumberDlgAct(CardInvAct.this);

                dlg.getWindow().setWindowAnimations(
                        R.style.DialogAnimation);
                dlg.show();
            }
            else
            {
                // Reached only for position 3 under GPRS, because every other position is handled
                // above.
                CardInvSpecialIdDlgAct dlg = new CardInvSpecialIdDlgAct(CardInvAct.this);

                dlg.getWindow().setWindowAnimations(
                        R.style.DialogAnimation);
                dlg.show();
            }
        }
    }

    /**
     * Only defers to the superclass. The direct onStop() calls after finish() elsewhere in this
     * class arrive here.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
