/*
 * Shows the user's stored cards from other banks as a table read from CardsDB, newest first, and
 * offers add, fetch, return, delete and edit actions. onCreate sets fonts on the headers and
 * buttons, builds the table when the store has rows, and checks the communication platform: GPRS
 * shows the fetch button, while any other platform hides it and may show a notice. Delete and
 * fetch requests are built as JSON by getJsonStrDel and getJsonStrGetAll, with the body encrypted
 * only on SMS. They are sent from worker threads that the Do methods start while
 * customWaitingDialog shows a countdown. The static smsString and response fields, the Inproc flag
 * and the two timeout counters carry state between the activity and those workers.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;
import general.enums.SourceDivisionType;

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
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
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

public class OtherBankCardsActivity extends Activity {

    /**
     * Static, so the worker threads and other classes can reach it without this instance.
     * DoSMSProcessDel resets it to the loading text before each SMS deletion starts.
     */
    public static String smsString = "";
    /**
     * Static reply slot for the SMS flow. DoSMSProcessDel sets it to null before starting a
     * worker, so each SMS deletion begins with no reply stored.
     */
    public static Response response;
    OtherCards myOtherCards = new OtherCards();
    OtherCard myOtherCard = new OtherCard();

    /**
     * The request envelope last built by getJsonStrDel or getJsonStrGetAll. Each call replaces it
     * with a new Request.
     */
    Request myReq;
    /**
     * Countdown seconds for a GPRS run. Each GPRS Do method resets it to 120 and then decrements
     * it once while showing the first value.
     */
    int gprsTimeOut = 120;
    /**
     * Countdown seconds for an SMS deletion. DoSMSProcessDel resets it to 600 before each run.
     */
    int smsTimeOut = 600;

    /**
     * Cleared by DoSMSProcessDel just before its worker starts, so the worker sees false when the
     * run begins.
     */
    boolean Inproc = false;
    /**
     * Declared volatile, so a write from one thread is visible to the others without further
     * locking.
     */
    volatile Thread gprsCall;
    /**
     * Set to true by each Do method when a request starts. onCreate runs its platform check only
     * while it is false.
     */
    boolean isTouched = false;
    /**
     * Starts as descending. onCreate passes OrderType.DESC directly when it loads the cards.
     */
    OrderType orderBy = OrderType.DESC;

    /**
     * Built lazily by MakeDialog on its first call, and only while null.
     */
    CustomDialog customDialog;
    /**
     * Built once in onCreate. The Do methods and onBackPressed depend on it being non-null after
     * that.
     */
    CustomWaitingDialog customWaitingDialog;
    /**
     * Shared by DeleteAlert, OpenAlertDel and OpenAlertGetAll. DeleteAlert always replaces it,
     * while the other two build a dialog only when it is null.
     */
    CustomAlertDialog customAlertDialog;

    /**
     * Returns true with no side effects when a SIM card is present. Otherwise it opens CommonError
     * with the SIM error title and description as the topicText and errorText extras, finishes
     * this activity and returns false.
     */
    final boolean CheckSimCard() {
        boolean hasSimCard = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            hasSimCard = false;
            Intent myIntent = new Intent(OtherBankCardsActivity.this, CommonError.class);
            myIntent.putExtra("topicText", getString(R.string.simError));
            myIntent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(myIntent);
            finish();
            onStop();
        }

        return hasSimCard;
    }

    /**
     * Opens OtherCardsMenu with the left-to-right animation pair, then finishes this activity so
     * it does not stay on the back stack.
     */
    final void returnTo() {
        Intent myIntent = new Intent(OtherBankCardsActivity.this, OtherCardsMenu.class);
        startActivity(myIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the waiting dialog is showing, so the screen cannot be left during
        // a request. The null check covers the case where back is pressed before onCreate has
        // created the dialog.
        if (customWaitingDialog == null || !customWaitingDialog.isShowing()) {
            returnTo();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherbankcards);
        // Keeps the screen on while this activity is in front, which covers waits of up to 600
        // seconds on SMS.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Loads every stored card in descending order. The table is built only when the list is
        // non-null and has at least one entry, so an empty store leaves the table as the layout
        // defines it.
        OtherCards otherCards = CardsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC);
        if (otherCards.getOtherCardList() != null && otherCards.getOtherCardList().size() > 0) {
            ShowTable(otherCards);
        }
        // font1 is used only for the top header. Every other text on this screen uses font2.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView myTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        myTopHeader.setTextSize(25);
        myTopHeader.setTypeface(tf);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView myMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        myMainMenuHeader.setTextSize(12);
        myMainMenuHeader.setTypeface(tf1);
        // The whole string gets an UnderlineSpan from 0 to its length, so the header reads as a
        // link.
        SpannableString spanStr = new SpannableString(
                getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), 0);
        myMainMenuHeader.setText(spanStr);
        // Goes to the main menu with the same animation as returnTo, then finishes this activity.
        myMainMenuHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView myOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
        myOtherServicesHeader.setTextSize(12);
        myOtherServicesHeader.setTypeface(tf1);
        SpannableString spanStr1 = new SpannableString(getApplicationContext().getResources().getString(
                R.string.lblOtherServices));
        spanStr1.setSpan(new UnderlineSpan(), 0, spanStr1.length(), 0);
        myOtherServicesHeader.setText(spanStr1);
        // Each listener object is given this activity when it is constructed.
        myOtherServicesHeader.setOnClickListener(new OtherBankCardsActivity$2(this));

        TextView myCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
        myCardMenuHeader.setTextSize(12);
        myCardMenuHeader.setTypeface(tf1);

        TextView myCopyRightText = (TextView) findViewById(R.id.copyRightText);
        myCopyRightText.setTextSize(13);
        myCopyRightText.setTypeface(tf1);

        // Created here, before any button can start a request, because all Do methods write into
        // this dialog.
        customWaitingDialog = new CustomWaitingDialog(OtherBankCardsActivity.this);
        customWaitingDialog.getBtnDone().setOnClickListener(new OtherBankCardsActivity$3(this));

        Button addBtn = (Button) findViewById(R.id.btnAddCards);
        addBtn.setTextSize(15);
        addBtn.setTypeface(tf1);
        addBtn.setOnClickListener(new OtherBankCardsActivity$4(this));

        Button getBtn = (Button) findViewById(R.id.btnGetCards);
        getBtn.setTextSize(15);
        getBtn.setTypeface(tf1);
        getBtn.setOnClickListener(new OtherBankCardsActivity$5(this));

        Button returnToMainBtn = (Button) findViewById(R.id.btnReturn);
        returnToMainBtn.setTextSize(15);
        returnToMainBtn.setTypeface(tf1);
        returnToMainBtn.setOnClickListener(new OtherBankCardsActivity$6(this));

        // Runs on each creation while isTouched is still false.
        if (!isTouched) {
            Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
            // A stored NULL platform is replaced by GPRS and saved, so a first run defaults to
            // GPRS. The same value is then used for the check below.
            if (myPlatform.equals(Platform.NULL)) {
                CommunicationPlatform.setPlatform(getApplicationContext(), myPlatform = Platform.GPRS);
            }
            // Fetching cards from the server is offered only on GPRS.
            if (myPlatform.equals(Platform.GPRS)) {
                getBtn.setVisibility(View.VISIBLE);
            } else {
                getBtn.setVisibility(View.GONE);
                // The notice appears unless the launching intent sets showDialog to false. An
                // intent without the extra shows it.
                boolean showDialog = getIntent().getBooleanExtra("showDialog", true);
                if (showDialog) {
                    // NoChange is passed as the direction, and it is kept by the done button that
                    // MakeDialog wires up.
                    MakeDialog(getString(R.string.attention), getString(R.string.GetCardErr),
                            DirectionType.NoChange);
                }
            }
        }
    }

    /**
     * Clears the table and adds a header row at index 0 with six columns in this order: delete,
     * edit, card number, bank, name and index. It then adds one row per card at position i, with i
     * starting at 1, so each row's position equals its counter. Odd rows use border1 and even rows
     * use border2. For example, three cards give rows 1, 2 and 3 with border1, border2 and
     * border1.
     */
    final void ShowTable(OtherCards myOtherCards) {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TableLayout otherTable = (TableLayout) findViewById(R.id.accOtherTableLayout);
        // Removing all views first lets the method be called again, for example after reordering,
        // without duplicating rows.
        otherTable.removeAllViews();
        TableRow Tablerow = new TableRow(OtherBankCardsActivity.this);
        TextView txtvw = new TextView(OtherBankCardsActivity.this);
        txtvw.setText(getString(R.string.delete));
        txtvw.setPadding(15, 0, 15, 0);
        txtvw.setGravity(Gravity.CENTER);
        txtvw.setTextSize(11);
        txtvw.setTypeface(tf);
        txtvw.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtvw);
        TextView txtEdit = new TextView(OtherBankCardsActivity.this);
        txtEdit.setText(getString(R.string.Edit));
        txtEdit.setPadding(5, 0, 5, 0);
        txtEdit.setGravity(Gravity.CENTER);
        txtEdit.setTextSize(11);
        txtEdit.setTypeface(tf);
        txtEdit.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtEdit);
        TextView txtvw3 = new TextView(OtherBankCardsActivity.this);
        txtvw3.setText(getString(R.string.CardNo));
        txtvw3.setPadding(5, 0, 5, 0);
        txtvw3.setGravity(Gravity.CENTER);
        txtvw3.setTextSize(11);
        txtvw3.setTypeface(tf);
        txtvw3.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtvw3);
        TextView txtBank = new TextView(OtherBankCardsActivity.this);
        txtBank.setText(getString(R.string.BankName));
        txtBank.setPadding(5, 0, 5, 0);
        txtBank.setGravity(Gravity.CENTER);
        txtBank.setTextSize(11);
        txtBank.setTypeface(tf);
        txtBank.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtBank);
        TextView txtvw4 = new TextView(OtherBankCardsActivity.this);
        SpannableString spanStr1 = new SpannableString(getString(R.string.Name));
        spanStr1.setSpan(new UnderlineSpan(), 0, spanStr1.length(), 0);
        txtvw4.setText(spanStr1);
        // Only the name header is underlined and given a click listener.
        txtvw4.setOnClickListener(new OtherBankCardsActivity$7(this));
        txtvw4.setPadding(5, 0, 5, 0);
        txtvw4.setGravity(Gravity.CENTER);
        txtvw4.setTextSize(11);
        txtvw4.setTypeface(tf);
        txtvw4.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtvw4);
        TextView txtvw2 = new TextView(OtherBankCardsActivity.this);
        txtvw2.setText(getString(R.string.index));
        txtvw2.setPadding(5, 0, 5, 0);
        txtvw2.setGravity(Gravity.CENTER);
        txtvw2.setTextSize(11);
        txtvw2.setTypeface(tf);
        txtvw2.setBackgroundResource(R.drawable.border);
        Tablerow.addView(txtvw2);
        otherTable.addView(Tablerow, 0);
        // Row counter. It is both the table index for insertion and the number shown in the last
        // column.
        int i = 1;
        for (OtherCard tmpc : myOtherCards.getOtherCardList()) {
            TableRow Tablerow1 = new TableRow(getApplicationContext());
            // Copied into a final local, so the click listeners attached below each capture their
            // own card.
            final OtherCard cardItem = tmpc;
            ImageView deleteImage = new ImageView(getApplicationContext());
            // Cards with isOther true show the delete icon. The rest show an empty image, but they
            // still receive a click listener below.
            if (cardItem.isOther()) {
                deleteImage.setImageResource(R.drawable.delete);
            } else
                deleteImage.setImageResource(R.drawable.empty);
            deleteImage.setPadding(0, 5, 0, 5);
            if (i % 2 == 1)
                deleteImage.setBackgroundResource(R.drawable.border1);
            else
                deleteImage.setBackgroundResource(R.drawable.border2);

            Tablerow1.addView(deleteImage);
            ImageView editImage = new ImageView(getApplicationContext());
            // Same rule as the delete icon: the edit icon appears only for cards where isOther is
            // true.
            if (cardItem.isOther()) {
                editImage.setImageResource(R.drawable.edit);
            } else
                editImage.setImageResource(R.drawable.empty);
            editImage.setPadding(0, 5, 0, 5);
            if (i % 2 == 1)
                editImage.setBackgroundResource(R.drawable.border1);
            else
                editImage.setBackgroundResource(R.drawable.border2);
            Tablerow1.addView(editImage);
            TextView cardNoText = new TextView(OtherBankCardsActivity.this);
            cardNoText.setText(cardItem.getCardNumber());
            cardNoText.setGravity(19);
            cardNoText.setPadding(5, 0, 5, 0);
            cardNoText.setTextSize(10);
            cardNoText.setTypeface(tf);
            if (i % 2 == 1)
                cardNoText.setBackgroundResource(R.drawable.border1);
            else
                cardNoText.setBackgroundResource(R.drawable.border2);
            Tablerow1.addView(cardNoText);
            TextView bankText = new TextView(OtherBankCardsActivity.this);
            // Any exception from the CBI code lookup is swallowed and leaves bankId null. A null
            // bankId shows the BankErr text instead of a short bank name.
            BankID bankId = null;
            try{
                bankId = BankID.getBankIDByCbiCode(cardItem.getBankCBICode());
            }
            catch(Exception ex){}
            if (bankId != null) {
                bankText.setText(bankId.getShortDesc());
            } else {
                bankText.setText(getString(R.string.BankErr));
            }
            bankText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            bankText.setPadding(5, 0, 5, 0);
            bankText.setTextSize(10);
            bankText.setTypeface(tf);

            if (i % 2 == 1)
                bankText.setBackgroundResource(R.drawable.border1);
            else
                bankText.setBackgroundResource(R.drawable.border2);
            Tablerow1.addView(bankText);
            TextView nameText = new TextView(OtherBankCardsActivity.this);
            nameText.setText(cardItem.getDescription());
            nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            nameText.setPadding(5, 0, 5, 0);
            nameText.setTextSize(10);
            nameText.setTypeface(tf);
            if (i % 2 == 1)
                nameText.setBackgroundResource(R.drawable.border1);
            else
                nameText.setBackgroundResource(R.drawable.border2);
            Tablerow1.addView(nameText);
            TextView counterText = new TextView(OtherBankCardsActivity.this);
            // The number shown is 1-based and follows the list order returned by CardsDB.
            counterText.setText(String.valueOf(i));
            counterText.setGravity(Gravity.CENTER);
            counterText.setPadding(5, 0, 5, 0);
            counterText.setTextSize(10);
            counterText.setTypeface(tf);
            if (i % 2 == 1)
                counterText.setBackgroundResource(R.drawable.border1);
            else
                counterText.setBackgroundResource(R.drawable.border2);
            Tablerow1.addView(counterText);
            // Inserting at i keeps the header at index 0 and the data rows in list order.
            otherTable.addView(Tablerow1, i);
            // Both listeners receive the activity and this row's card.
            deleteImage.setOnClickListener(new OtherBankCardsActivity$8(this, cardItem));
            editImage.setOnClickListener(new OtherBankCardsActivity$9(this, cardItem));
            i++;
        }
    }

    /**
     * Asks the user to confirm removing the card. Yes deletes over the current platform. A new
     * dialog is made on every call and stored in customAlertDialog.
     */
    final void DeleteAlert(final String txt_card) {
        // A new dialog is created on every call, replacing any dialog already stored in the field.
        customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
        customAlertDialog.getBtnOk().setText(getString(R.string.yes));
        customAlertDialog.getBtnOk().setOnClickListener(new OtherBankCardsActivity$18(this, txt_card));
        customAlertDialog.getBtnNok().setOnClickListener(new OtherBankCardsActivity$19(this));
        customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
        customAlertDialog.getTitle().setText(getString(R.string.CardDeleteConfirm));
        customAlertDialog.show();

    }

    final void MakeDialog(String title, String body, final DirectionType direction) {

        // The dialog is built and shown only while customDialog is null. The done button keeps the
        // direction given on that first call.
        if (customDialog == null) {
            customDialog = new CustomDialog(OtherBankCardsActivity.this);
            customDialog.getBtnDone().setOnClickListener(new OtherBankCardsActivity$17(this, direction));
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(body);
            customDialog.show();
        }
    }

    final void OpenAlertDel(final String txt_card, final Platform platform, final String message) {
        // Built only while customAlertDialog is null. DeleteAlert also assigns this field, so a
        // dialog it leaves in place stops this one from being built. Retry is given the platform
        // and the card number that were passed in.
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OtherBankCardsActivity$15(this, platform, txt_card));
            customAlertDialog.getBtnNok().setOnClickListener(new OtherBankCardsActivity$16(this));
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(message);
            customAlertDialog.show();

        }
    }

    final void OpenAlertGetAll(final String message) {
        // The dialog is built only while customAlertDialog is null. Retry fetches again over GPRS.
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OtherBankCardsActivity$13(this));
            customAlertDialog.getBtnNok().setOnClickListener(new OtherBankCardsActivity$14(this));
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(message);
            customAlertDialog.show();

        }
    }

    /**
     * Prepares and shows the waiting dialog for an SMS deletion, resets the shared SMS state, then
     * starts a worker thread with the card number.
     */
    final void DoSMSProcessDel(final String cardNo) {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // Post-decrement shows the current value first: the dialog reads "(600)" while the field
        // becomes 599.
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        // Resets the shared SMS text to the loading message before the worker starts.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;
        // The worker polls only while this is false; it is set once a reply is handled.
        Inproc = false;
        new OtherBankCardsActivity$10(this, cardNo).start();
    }

    /**
     * Same setup as the SMS deletion but with the 120-second GPRS countdown. It does not touch
     * smsString, response or Inproc.
     */
    final void DoGPRSProcessDel(final String txt_card) {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The dialog shows "(120)" and the field is left at 119.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        new OtherBankCardsActivity$11(this, txt_card).start();
    }

    /**
     * Same setup as DoGPRSProcessDel, but the worker receives no card number because it fetches
     * all cards.
     */
    final void DoGPRSProcessGetAll() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        new OtherBankCardsActivity$12(this).start();
    }

    /**
     * Builds an OtherCard carrying the card number, session ID, the first confirm type and the
     * customer's nickname, then serializes it with Jackson. That JSON becomes the Request body,
     * encrypted only on SMS. The envelope is stored in myReq and its own JSON is returned. Every
     * listed exception comes from the encryption or serialization steps.
     */
    final String getJsonStrDel(String cardNo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JsonProcessingException {
        OtherCard other = new OtherCard();
        other.setCardNumber(cardNo);
        other.setSessionID(Login.getCustomer().getSessionID());
        // The list holds exactly one entry, the first confirm type from Login. An empty list
        // throws IndexOutOfBoundsException, and a non-Integer entry throws ClassCastException.
        other.confirmTypeCode = new ArrayList<>(Arrays.asList(
                (Integer) Login.getConfirmTypeList().get(0)));
        other.setNickName(Login.getCustomer().getNickName());
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr = mapper.writeValueAsString(other);
        String encodedXml = jsonStr;
        Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
        // Only the SMS platform encrypts the body with the stored key, as Base64 text. On GPRS the
        // body is the plain card JSON.
        if (myPlatform.equals(Platform.SMS)) {
            String key = KeyManager.getKey(getApplicationContext());
            encodedXml = AESFunction.encBase64(jsonStr, key);
        }
        myReq = new Request();
        // The version is the integer 6, parsed from the string "6".
        myReq.setVersion(Integer.valueOf("6"));
        // The device ID comes from the SIM's IMSI as returned by SimManager.
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encodedXml);
        // The request ID is the server calendar formatted by PersianCalendar.getPersianTime.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        jsonStr = mapper.writeValueAsString(myReq);
        return jsonStr;
    }

    /**
     * Identical to getJsonStrGetAll's delete counterpart, except that it sets the SHETAB_CARD
     * source division type code instead of a card number. The rest of the envelope, the encryption
     * rule and the return value are the same.
     */
    final String getJsonStrGetAll() throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JsonProcessingException {
        OtherCard other = new OtherCard();
        other.setSourceDivisionTypeCode(SourceDivisionType.SHETAB_CARD.getCode());
        other.setSessionID(Login.getCustomer().getSessionID());
        other.confirmTypeCode = new ArrayList<>(Arrays.asList(
                (Integer) Login.getConfirmTypeList().get(0)));
        other.setNickName(Login.getCustomer().getNickName());
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr = mapper.writeValueAsString(other);
        String encodedXml = jsonStr;
        Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
        // As in the delete request, only the SMS platform encrypts the body.
        if (myPlatform.equals(Platform.SMS)) {
            String key = KeyManager.getKey(getApplicationContext());
            encodedXml = AESFunction.encBase64(jsonStr, key);
        }

        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encodedXml);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        // The returned string is the JSON of the whole envelope, with the card JSON nested inside
        // it as the body text.
        jsonStr = mapper.writeValueAsString(myReq);
        return jsonStr;
    }

}
