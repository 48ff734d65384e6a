/*
 * Displays the locally stored list of other accounts as a table and starts server requests that
 * fetch them or delete one, over GPRS or SMS. onCreate fills the table from AccountsDB, styles the
 * headers and buttons, and creates the one waiting dialog. When the saved platform is not GPRS,
 * onCreate hides the fetch button. The Do*Process methods reset their countdown, show that waiting
 * dialog and start a worker thread; getJsonStrDel and getJsonStrGetAll build the JSON request
 * strings. MakeDialog and the OpenAlert* methods build a dialog only while their field is null, so
 * later calls are dropped while one is set.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.cbi.sayah.AccountType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

/**
 * Shows the user's other accounts in a table and lets them be retrieved, added, edited or deleted.
   This activity has buttons and links which lead to:
   AddAccounts
   GetAccounts
   Delete
   Edit
   mainMenu
   OtherServices

 */
public class OtherAccountsActivity extends Activity {

    /**
     * Last request envelope built by getJsonStrDel or getJsonStrGetAll; each call replaces it.
     */
    Request myReq;
    /**
     * Static, so it is shared with the worker classes; DoSMSProcessDel sets it to null before each
     * SMS delete, so a response left from an earlier request is cleared.
     */
    public static Response response;
    OtherAccounts myOtherAccounts = new OtherAccounts();
    OtherAccount myOtherAccount = new OtherAccount();
    /**
     * Message dialog; MakeDialog creates it only while this field is null.
     */
    CustomDialog customDialog;
    /**
     * Shared by DeleteAlert and both OpenAlert* methods: DeleteAlert always builds a new one,
     * while the OpenAlert* methods build one only when this is null.
     */
    CustomAlertDialog customAlertDialog;
    /**
     * GPRS countdown value, reset to 120 by each GPRS Do*Process method before it is shown.
     */
    int gprsTimeOut = 120;
    /**
     * SMS countdown value, reset to 600 by DoSMSProcessDel and lowered by
     * OtherAccountsActivity$10$1 while it stays above zero.
     */
    int smsTimeOut = 600;
    /**
     * Reset to false by DoSMSProcessDel before its worker starts.
     */
    boolean Inproc = false;
    volatile Thread gprsCall;
    /**
     * Set to true by every Do*Process method; onCreate runs its platform check only while this is
     * false.
     */
    boolean isTouched = false;
    /**
     * Created once in onCreate and used by every Do*Process method; onBackPressed does nothing
     * while it is showing.
     */
    CustomWaitingDialog customWaitingDialog;

    /**
     * Starts descending, the same order onCreate uses for the first table load.
     */
    OrderType orderBy = OrderType.DESC;

    /**
     * Static text that OtherAccountsActivity$10$1 copies into the waiting dialog on each tick;
     * DoSMSProcessDel resets it to the loading text.
     */
    public static String smsString = "";

//-----------------------------------------------------Control methods--------------------------------------------

    /** checks if there is a SIM card; otherwise opens the error screen */
    final boolean CheckSimCard(){
        // Asks SimManager whether a SIM is present; without one, CommonError is opened with a
        // topic and error text extra, and this screen is closed.
        boolean res=SimManager.HasSimCard(getApplicationContext());
        if(!res){
            Intent intent = new Intent(this,CommonError.class);
            intent.putExtra("topicText",getString(R.string.simError));
            intent.putExtra("errorText",getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();onStop();
        }
        // False is still returned after the redirect, so a caller can stop its own work.
        return res;
    }

    /** Builds  customAlertDialog, to delete the account of the user */
    final void DeleteAlert (final String accountNumber){

        // A new alert is built even if one exists, unlike OpenAlertDel and OpenAlertGetAll.
        // OtherAccountsActivity$18 gets the account number for Yes, and OtherAccountsActivity$19
        // handles Cancel.
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.getBtnOk().setText(getString(R.string.yes));
        customAlertDialog.getBtnOk().setOnClickListener(
                new OtherAccountsActivity$18(this, accountNumber));
        customAlertDialog.getBtnNok().setOnClickListener(
                new OtherAccountsActivity$19(this));
        customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
        customAlertDialog.getTitle().setText(getString(R.string.AccountDeleteConfirm));
        customAlertDialog.show();
    }

    /** Deletes the given account over GPRS on a background thread
     * @param s account number
     */
    final void DoGPRSProcessDel (final String s){

        // Marks that a request has been started; onCreate checks this flag.
        isTouched=true;
        // The countdown must be reset before it is shown; the post-decrement below displays 120
        // and leaves 119 for the next update.
        gprsTimeOut=120;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
        customWaitingDialog.show();

        // The delete runs on the OtherAccountsActivity$11 thread with the account number, so this
        // method returns at once and does not block the UI thread.
        new OtherAccountsActivity$11(this, s).start();
    }

    /**  Retrieves all information of the user's accounts over GPRS on a background thread*/
    final void DoGPRSProcessGetAll (){

        isTouched=true;
        // Same reset and dialog setup as DoGPRSProcessDel: 120 is shown and 119 remains.
        gprsTimeOut=120;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
        customWaitingDialog.show();

        // Unlike the delete path, no account number is passed to the worker thread.
        new OtherAccountsActivity$12(this).start();
    }

    /** Deletes the given account over SMS on a background thread
     * @param s account number
     */
    final void DoSMSProcessDel (String s){

        isTouched=true;
        // SMS gets a longer countdown than GPRS, 600 against 120; the display below shows 600 and
        // leaves 599 for OtherAccountsActivity$10$1.
        smsTimeOut=600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
        customWaitingDialog.show();
        // Seeds the static message that OtherAccountsActivity$10$1 copies on each tick, so it
        // starts with the same loading text set just above.
        smsString=getApplicationContext().getString(R.string.loadingWait);
        // The static response and the Inproc flag are cleared from any earlier run before the new
        // worker starts.
        response=null;
        Inproc=false;
        // The worker starts last, after all the resets above.
        new OtherAccountsActivity$10(this, s).start();
    }

    /**
     * Shows a message dialog with the given title and message, unless one already exists
     * @param title
     * @param message
     * @param direction direction
     */
    final void MakeDialog(String title, String message, final DirectionType direction){
        // Only the first message is shown while customDialog is set; for example, a timeout that
        // arrives after an unknown-error dialog is dropped.
        if(customDialog==null) {
            customDialog = new CustomDialog(this);
            // The Done button's listener, OtherAccountsActivity$17, receives the direction passed
            // in here.
            customDialog.getBtnDone().setOnClickListener(
                    new OtherAccountsActivity$17(this, direction));
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(message);
            customDialog.show();
        }
    }

    /**
     * alert if attempting to delete an account fails
     * @param accNum account number
     * @param comm platform used for the retry
     * @param s alert title
     */
    final void OpenAlertDel(final String accNum, final Platform comm, String s){

        // Same null guard as MakeDialog, so a second failure is not shown while an alert is open.
        if(customAlertDialog==null) {
            customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(
                    new OtherAccountsActivity$15(this, comm, accNum));
            customAlertDialog.getBtnNok().setOnClickListener(
                    new OtherAccountsActivity$16(this));
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            // The given text becomes the title, for example the SMS timeout text passed by
            // OtherAccountsActivity$10$13.
            customAlertDialog.getTitle().setText(s);
            customAlertDialog.show();
        }
    }

    /**
     * alert if trying to retrieve all account information fails
     * @param s alert title
     */
    final void OpenAlertGetAll(String s){

            // Same null guard; OtherAccountsActivity$13 and $14 receive only the activity, because
            // fetching all accounts needs no account number.
            if(customAlertDialog==null) {
                customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(
                        new OtherAccountsActivity$13(this));
                customAlertDialog.getBtnNok().setOnClickListener(
                        new OtherAccountsActivity$14(this));
                customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
                customAlertDialog.getTitle().setText(s);
                customAlertDialog.show();
            }
    }

//-------------------------------------------shows all accounts of the user (table display)------------------------

    @SuppressWarnings("deprecation")
    final void ShowTable(OtherAccounts accounts){

        // One typeface from the assets is shared by every header and cell of the table.
        final Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        TableLayout tl = (TableLayout) findViewById(R.id.accOtherTableLayout);
                    // The table is cleared first, so each call rebuilds it instead of adding rows
                    // to the old ones.
                    tl.removeAllViews();
                    // The header row has six columns in this order: delete, edit, account number,
                    // account type, name, index.
                    TableRow tr = new TableRow(this);

                    TextView deleteHeader=new TextView(this);
                    deleteHeader.setText(getString(R.string.delete));
                    deleteHeader.setPadding(15, 0, 15, 0);
                    deleteHeader.setGravity(Gravity.CENTER);
                    deleteHeader.setTextSize(11);
                    deleteHeader.setTypeface(mTypeFace);
                    deleteHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(deleteHeader);

                    TextView editHeader=new TextView(this);
                    editHeader.setText(getString(R.string.Edit));
                    editHeader.setPadding(5, 0, 5, 0);
                    editHeader.setGravity(Gravity.CENTER);
                    editHeader.setTextSize(11);
                    editHeader.setTypeface(mTypeFace);
                    editHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(editHeader);

                    TextView accountNumberHeader = new TextView(this);
                    accountNumberHeader.setText(getString(R.string.accNum));
                    accountNumberHeader.setPadding(5, 0, 5, 0);
                    accountNumberHeader.setGravity(Gravity.CENTER);
                    accountNumberHeader.setTextSize(10);
                    accountNumberHeader.setTypeface(mTypeFace);
                    accountNumberHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(accountNumberHeader);

                    TextView accountTypeHeader = new TextView(this);
                    accountTypeHeader.setText(getString(R.string.AccountType));
                    accountTypeHeader.setPadding(5, 0, 5, 0);
                    accountTypeHeader.setGravity(Gravity.CENTER);
                    accountTypeHeader.setTextSize(11);
                    accountTypeHeader.setTypeface(mTypeFace);
                    accountTypeHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(accountTypeHeader);

                    TextView accountNameHeader= new TextView(this);
                    // Only the name header is underlined and clickable; its listener
                    // OtherAccountsActivity$7 receives the activity.
                    SpannableString content1 = new SpannableString(getString(R.string.Name));
                    content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
                    accountNameHeader.setText(content1);
                    accountNameHeader.setOnClickListener(new OtherAccountsActivity$7(this));
                    accountNameHeader.setPadding(5, 0, 5, 0);
                    accountNameHeader.setGravity(Gravity.CENTER);
                    accountNameHeader.setTextSize(11);
                    accountNameHeader.setTypeface(mTypeFace);
                    accountNameHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(accountNameHeader);

                    TextView indexHeader = new TextView(this);
                    indexHeader.setText(getString(R.string.index));
                    indexHeader.setPadding(5, 0, 5, 0);
                    indexHeader.setGravity(Gravity.CENTER);
                    indexHeader.setTextSize(11);
                    indexHeader.setTypeface(mTypeFace);
                    indexHeader.setBackgroundResource(R.drawable.border);
                    tr.addView(indexHeader);

                    // The header takes position 0, so data rows take positions 1 and up.
                    tl.addView(tr, 0);
        // i is both the shown row number and the row's table position, starting at 1 right after
        // the header.
        int i=1;

        // An empty list leaves only the header row.
        for (final OtherAccount otherAccount : accounts.getOtherAccountList()) {

                    tr = new TableRow(getApplicationContext());

                    final ImageView imgDelete = new ImageView(getApplicationContext());
                    // Only rows whose isOther() is true show the delete icon; other rows show the
                    // empty image, but still get a click listener below.
                    if (otherAccount.isOther())
                        imgDelete.setImageResource(R.drawable.delete);
                    else imgDelete.setImageResource(R.drawable.empty);
                    imgDelete.setPadding(0, 5, 0, 5);

                    // Odd rows use border1 and even rows border2, giving alternating backgrounds;
                    // the first data row, i = 1, uses border1.
                    if (i % 2 == 1) imgDelete.setBackgroundResource(R.drawable.border1);
                    else imgDelete.setBackgroundResource(R.drawable.border2);

                    tr.addView(imgDelete);

                    final ImageView imgEdit = new ImageView(getApplicationContext());
                    // The edit icon follows the same isOther() rule as the delete icon.
                    if (otherAccount.isOther())
                        imgEdit.setImageResource(R.drawable.edit);
                    else imgEdit.setImageResource(R.drawable.empty);

                    imgEdit.setPadding(0, 5, 0, 5);

                    if (i % 2 == 1) imgEdit.setBackgroundResource(R.drawable.border1);
                    else imgEdit.setBackgroundResource(R.drawable.border2);

                    tr.addView(imgEdit);

                    TextView accNumTV = new TextView(this);
                    accNumTV.setText(otherAccount.getAccountNumber());
                    accNumTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    accNumTV.setPadding(5, 0, 5, 0);
                    accNumTV.setTextSize(10);
                    accNumTV.setTypeface(mTypeFace);

                    if (i % 2 == 1) accNumTV.setBackgroundResource(R.drawable.border1);
                    else accNumTV.setBackgroundResource(R.drawable.border2);

                    tr.addView(accNumTV);

                    TextView accTypTV = new TextView(this);
                    AccountType acc;
                    // Any exception in the lookup, including intValue() on a null type code, turns
                    // into null, and the cell then shows the AccTypeErr text instead.
                    try {
                        acc = AccountType.getAccountType(otherAccount.getAccountTypeCode().intValue());
                    }catch (Exception ex) {
                        acc = null;
                    }
                    if(acc!=null) accTypTV.setText(acc.getDesc());
                    else accTypTV.setText(getString(R.string.AccTypeErr));
                    accTypTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    accTypTV.setPadding(5, 0, 5, 0);
                    accTypTV.setTextSize(10);
                    accTypTV.setTypeface(mTypeFace);
                    if (i % 2 == 1) accTypTV.setBackgroundResource(R.drawable.border1);
                    else accTypTV.setBackgroundResource(R.drawable.border2);
                    tr.addView(accTypTV);

                    TextView accNameTV = new TextView(this);
                    accNameTV.setText(otherAccount.getDescription());
                    accNameTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    accNameTV.setPadding(5, 0, 5, 0);
                    accNameTV.setTextSize(10);
                    accNameTV.setTypeface(mTypeFace);
                    if (i % 2 == 1) accNameTV.setBackgroundResource(R.drawable.border1);
                    else accNameTV.setBackgroundResource(R.drawable.border2);
                    tr.addView(accNameTV);

                    TextView indexTV = new TextView(this);
                    indexTV.setText(String.valueOf(i));
                    indexTV.setGravity(Gravity.CENTER);
                    indexTV.setPadding(5, 0, 5, 0);
                    indexTV.setTextSize(10);
                    indexTV.setTypeface(mTypeFace);
                    if (i % 2 == 1) indexTV.setBackgroundResource(R.drawable.border1);
                    else indexTV.setBackgroundResource(R.drawable.border2);
                    tr.addView(indexTV);

                    // Inserting at i matches the current child count, because rows are added in
                    // order after the header.
                    tl.addView(tr, i);
            // i is raised before the listeners are attached; this is harmless because the
            // listeners capture otherAccount, not i.
            i++;

            // Each icon's listener, OtherAccountsActivity$8 for delete and $9 for edit, receives
            // this row's account.
            imgDelete.setOnClickListener(
                        new OtherAccountsActivity$8(this, otherAccount));

            imgEdit.setOnClickListener(
                    new OtherAccountsActivity$9(this, otherAccount));
        }
    }

   //------------------------------------builds the JSON request strings------------------------

    final String getJsonStrDel(String s) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

        // The body carries the logged-in customer's nick name and session ID, plus the account
        // number to delete.
        OtherAccount otherAccount = new OtherAccount();
        otherAccount.setNickName(Login.getCustomer().getNickName());
        otherAccount.setAccountNumber(s);
        otherAccount.setSessionID(Login.getCustomer().getSessionID());
        // Only the first confirm type from Login is sent, wrapped in a one-element list.
        otherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));

        ObjectMapper mapper = new ObjectMapper();

        // The account object is serialized with Jackson to form the request body.
        String body = mapper.writeValueAsString(otherAccount);

        // On SMS, the JSON body is encrypted with AESFunction.encBase64 using the KeyManager key;
        // on any other platform it stays plain JSON.
        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
            body = AESFunction.encBase64(body, KeyManager.getKey(getApplicationContext()));
        }
        myReq = new Request();
        // The envelope carries version 6, the IMSI as device ID, the body, and a request ID from
        // the Persian time of Login.serverCalendar.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        // The whole envelope is serialized again as JSON, so on SMS only its body field is
        // encrypted.
        return mapper.writeValueAsString(myReq);
    }

    final String getJsonStrGetAll() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

        // Built the same way as getJsonStrDel, except that the account number is left unset.
        OtherAccount otherAccount = new OtherAccount();
        otherAccount.setNickName(Login.getCustomer().getNickName());
        otherAccount.setSessionID(Login.getCustomer().getSessionID());
        otherAccount.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));

        ObjectMapper mapper = new ObjectMapper();

        String body = mapper.writeValueAsString(otherAccount);

        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
            body = AESFunction.encBase64(body, KeyManager.getKey(getApplicationContext()));
        }
        // A new envelope replaces myReq, as in getJsonStrDel.
        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        return mapper.writeValueAsString(myReq);
    }

  //-----------------------------------------------------------------------------------------

    final void returnTo(){
            // Opens OtherAccountsMenu with the ltr1/ltr2 transition and closes this screen;
            // onBackPressed and the return path lead here.
            Intent intent = new Intent(this, OtherAccountsMenu.class);
            startActivity(intent);
            overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            finish();
            onStop();
    }

  //--------------------------------------Controls--------------------------------------------

    @Override
    public void onBackPressed() {
        // Back does nothing while the waiting dialog is showing, so the screen cannot be left this
        // way during a request.
        if(!(customWaitingDialog!=null&&customWaitingDialog.isShowing())) returnTo();
    }

//-------------------------------------------------Overrides--------------------------------------

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otheraccounts);

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The table is first filled from the local AccountsDB in descending order, before any
        // server request is made.
        ShowTable(AccountsDB.GetAll(getApplicationContext(), OrderType.DESC));

        // font1 is used only for the top header; every other label and button uses font2.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

        TextView tv=(TextView)findViewById(R.id.lblTopHeader);
        tv.setTextSize(25);
        tv.setTypeface(font1);


        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        mainMenuHeader.setTextSize(12);
        mainMenuHeader.setTypeface(font2);
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mainMenuHeader.setText(content);


        // The main menu link opens MainMenuAct with the same transition as returnTo and closes
        // this screen.
        mainMenuHeader.setOnClickListener(new View.OnClickListener() {
            final public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView otherServHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
        otherServHeader.setTextSize(12);
        otherServHeader.setTypeface(font2);
        content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        otherServHeader.setText(content);

        // The other services link is handled by OtherAccountsActivity$2.
        otherServHeader.setOnClickListener(new OtherAccountsActivity$2(this));


        TextView accountMenuHeader=(TextView)findViewById(R.id.lblAccountMenuHeader);
                    accountMenuHeader.setTextSize(12);
                    accountMenuHeader.setTypeface(font2);
                    TextView copyRightText=(TextView)findViewById(R.id.copyRightText);
                    copyRightText.setTextSize(13);
                    copyRightText.setTypeface(font2);

                    // The single waiting dialog is created here, so no Do*Process method can run
                    // before onCreate has reached this line.
                    customWaitingDialog =new CustomWaitingDialog(this);
                    // The waiting dialog's Done button is handled by OtherAccountsActivity$3.
                    customWaitingDialog.getBtnDone().setOnClickListener(
                            new OtherAccountsActivity$3(this));

                    Button btnAddAccounts = (Button) findViewById(R.id.btnAddAccounts);
                           btnAddAccounts.setTextSize(15);
                           btnAddAccounts.setTypeface(font2);
                           // Adding accounts is handled by OtherAccountsActivity$4.
                           btnAddAccounts.setOnClickListener(
                                   new OtherAccountsActivity$4(this));

        final Button btnGetAccounts = (Button) findViewById(R.id.btnGetAccounts);
                     btnGetAccounts.setTextSize(15);
                     btnGetAccounts.setTypeface(font2);
                        // Fetching accounts is handled by OtherAccountsActivity$5.
                        btnGetAccounts.setOnClickListener(
                        new OtherAccountsActivity$5(this));

        Button btnReturn = (Button) findViewById(R.id.btnReturn);
                    btnReturn.setTextSize(15);
                    btnReturn.setTypeface(font2);
                    // The return button is handled by OtherAccountsActivity$6.
                    btnReturn.setOnClickListener(
                    new OtherAccountsActivity$6(this));

        // isTouched is set only by the Do*Process methods, so this check runs on a newly created
        // screen.
        if(!isTouched) {
                Platform commPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
                // A saved platform of NULL is stored as GPRS, so the first run defaults to GPRS
                // and shows the fetch button.
                if (commPlatform.equals(Platform.NULL)) {
                    CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                    commPlatform=Platform.GPRS;
                }
                // Fetching all accounts is offered only over GPRS; on any other platform the
                // button is hidden, and an attention dialog may explain why.
                if (commPlatform.equals(Platform.GPRS)) btnGetAccounts.setVisibility(View.VISIBLE);
                else {
                    btnGetAccounts.setVisibility(View.GONE);
                    // When the extra is absent, showDialog is true, so the GetAccountErr dialog is
                    // shown unless a caller passes false.
                    boolean showDialog = getIntent().getBooleanExtra("showDialog", true);
                    if (showDialog) MakeDialog(getString(R.string.attention), getString(R.string.GetAccountErr), DirectionType.NoChange);
                }
        }

    }

}
