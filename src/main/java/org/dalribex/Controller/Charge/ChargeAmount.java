/*
 * Builds the top-up screen from the intent: it filters the passed Operators list down to the
 * chosen operator's charges, makes one radio button per charge with the charge code as its view
 * id, and fills the confirm-type spinner from the login state. The extra "x" picks one of three
 * modes: account, card or nologin. The mode stays in ac, while accCard is replaced by the account
 * or card number. DoGPRSProcess and DoSMSProcess show the waiting dialog and start a worker
 * thread, and getJsonStr builds the JSON request string. The notice classes reach back into the
 * package-private and static members here and report through MakeDialog and OpenAlert.
 */
package org.dalribex.Controller.Charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.DropDownAdapter;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.MobileOperator;

/**
 * Screen for picking a top-up for one operator. It lists that operator's charges and shows the
 * phone and amount fields only for the charge with code 0. It picks a confirm type and hands
 * everything to ChargeConfirm. Its SMS and GPRS workers (ChargeAmount$11, ChargeRequestThread)
 * report back into it.
 */
public class ChargeAmount extends Activity {

    /**
     * Static, so it is shared by all instances, and each onCreate rebinds it to the newest
     * layout's field.
     */
    static EditText txtChargeAmount;
    /**
     * Starts as the mode read from extra "x", then onCreate replaces it with the account or card
     * number; returnTo sends it back under the matching key.
     */
    public static String accCard = "";
    Charge charge;

    boolean Inproc = false;
    OtherAccount otherAccount = new OtherAccount();
    Card card = new Card();

    Request myReq;
    long amount;
    String phoneNumber;
    Operators operators;
    Integer selectedOperatorCode;
    CustomDialog customDialog;
    CustomAlertDialog customAlertDialog;
    /**
     * Message text that SmsCountdown copies into the waiting dialog on each tick; DoSMSProcess
     * resets it to the plain wait text.
     */
    public static String smsString = "";
    /**
     * Keeps the mode (account, card or nologin) after accCard has been overwritten with a number;
     * getJsonStr, returnTo and the confirm-type setup branch on it.
     */
    public static String ac;
    Integer errorCode;
    String traceNumber;
    /**
     * Static reply slot that DoSMSProcess and the waiting dialog's Done button both set back to
     * null.
     */
    public static Response response;
    volatile Thread gprsCall;
    CustomWaitingDialog customWaitingDialog;
    /**
     * Countdown seconds shown in the waiting dialog; each process resets its own value, and Done
     * drives both to -100.
     */
    int smsTimeOut = 600;
    int gprsTimeOut = 120;
    /**
     * Confirm type code that getJsonStr puts into the request body; it defaults to the static PIN
     * code.
     */
    int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
    /**
     * Read again in nologin mode and passed back to ChargeType only in that mode.
     */
    static String button = "buycharge";
    boolean isTouched = false;

    /**
     * When SimManager reports no SIM card, returns false, opens CommonError with the SIM error
     * texts and finishes this screen; otherwise returns true and does nothing else.
     */
    final boolean CheckSimCard() {
        boolean result = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            result = false;
            Intent intent = new Intent(ChargeAmount.this, CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
        }
        return result;
    }


    /**
     * Back goes through returnTo, so ChargeType is restarted with the mode, the number and the
     * operator data rather than this screen just finishing.
     */
    @Override
    public void onBackPressed(
    ) {
        returnTo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargeamount);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        customWaitingDialog = new CustomWaitingDialog(this);
        // Done drops any reply and sets both timeouts to -100; SmsCountdown updates only while
        // smsTimeOut is positive, so the shown SMS countdown stops.
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                response = null;
                gprsTimeOut = -100;
                smsTimeOut = -100;
            }
        });

        Intent intent = getIntent();
        operators = (Operators) intent.getSerializableExtra("operators");
        charge = (Charge) intent.getSerializableExtra("charge");
        // Falls back to operator code 1 when the extra is absent.
        selectedOperatorCode = intent.getIntExtra("operatorCode", 1);

        Intent intent_acc = getIntent();
        // Extra "x" must be present, since getStringExtra returns null for a missing key and the
        // equals calls below would then throw NullPointerException.
        accCard = intent_acc.getStringExtra("x");
        button = intent_acc.getStringExtra("button");
        ac = accCard;


        ImageView operator = (ImageView) findViewById(R.id.imgOperaotr);
        // An operator code that matches none of these leaves the image set in the layout.
        if (selectedOperatorCode.equals(MobileOperator.IRANCELL.getCode())) {
            operator.setImageResource(R.drawable.irancell);

        } else if (selectedOperatorCode.equals(MobileOperator.HAMRAHEAVAL.getCode())) {
            operator.setImageResource(R.drawable.mci);

        } else if (selectedOperatorCode.equals(MobileOperator.RIGHTEL.getCode())) {
            operator.setImageResource(R.drawable.rightel);

        } else if (selectedOperatorCode.equals(MobileOperator.TALIYA.getCode())) {
            operator.setImageResource(R.drawable.taliya);
        }

        //set font type
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView t = (TextView) findViewById(R.id.lblTopHeader);
        t.setTextSize(25); //app title
        t.setTypeface(tf);

        //set font type
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView t1 = (TextView) findViewById(R.id.lblMainMenuHeader);
        t1.setTextSize(11);
        t1.setTypeface(tf1);

        // Runs before accCard is replaced below, so it still holds the mode at this point.
        if (accCard.equals("nologin")) {
            t1.setText(getString(R.string.lblCardService));
        } else {
            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t1.setText(content);
            t1.setOnClickListener(new ChargeAmountHomeClickListener(this));
        }

        // Each logged-in branch swaps accCard from the mode to the number stored under the extra
        // of the same name, then shows that number underlined with a click handler.
        if (accCard.equals("account")) {
            accCard = intent_acc.getStringExtra("account");

            TextView t2 = (TextView) findViewById(R.id.lblMyAccCard);
            t2.setTextSize(11);
            t2.setTypeface(tf1);

            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t2.setText(content);
            t2.setOnClickListener(new ChargeAmountAccMenuClickListener(this));

            TextView t3 = (TextView) findViewById(R.id.lblAccCardNum);
            t3.setText(accCard);
            t3.setTextSize(11);
            t3.setTypeface(tf1);
            SpannableString content1 = new SpannableString(accCard);
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            t3.setText(content1);
            t3.setOnClickListener(new ChargeAmountAccClickListener(this));


        } else if (accCard.equals("card")) {
            accCard = intent_acc.getStringExtra("card");

            TextView t2 = (TextView) findViewById(R.id.lblMyAccCard);
            t2.setTextSize(11);
            t2.setTypeface(tf1);

            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t2.setText(content);
            t2.setOnClickListener(new ChargeAmountCardMenuClickListener(this));

            TextView t3 = (TextView) findViewById(R.id.lblAccCardNum);
            t3.setText(accCard);
            t3.setTextSize(10);
            t3.setTypeface(tf1);
            SpannableString content1 = new SpannableString(accCard);
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            t3.setText(content1);
            t3.setOnClickListener(new ChargeAmountCardClickListener(this));


        }
        else if (accCard.equals("nologin")) {
            // In nologin mode the number comes from the "card" extra, the breadcrumb label and
            // arrow are hidden, and the number gets no click handler.
            accCard = intent_acc.getStringExtra("card");
            button = intent_acc.getStringExtra("button");
            TextView t2 = (TextView) findViewById(R.id.lblMyAccCard);
            t2.setVisibility(View.GONE);
            ImageView t22 = (ImageView) findViewById(R.id.fleshImg2);
            t22.setVisibility(View.GONE);

            TextView t3 = (TextView) findViewById(R.id.lblAccCardNum);
            t3.setText(accCard);
            t3.setTextSize(10);
            t3.setTypeface(tf1);

        }


        TextView t4 = (TextView) findViewById(R.id.lblBuyCharge);
        t4.setTextSize(11);
        t4.setTypeface(tf1);

        //set copy right font
        TextView t5 = (TextView) findViewById(R.id.copyRightText);
        t5.setTextSize(13);
        t5.setTypeface(tf1);

        List<Charge> chargeList = new ArrayList<>();
        // Integer.equals compares values, so codes outside the small-integer cache still match
        // here, where == might not.
        for (Charge x : operators.getOperators()) {
            if (x.getOperatorCode().equals(selectedOperatorCode))
                chargeList.add(x);
        }

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(',');
        // Groups thousands with a comma whatever the locale, e.g. 20000 becomes "20,000".
        DecimalFormat decimalFormat = new DecimalFormat("###,###", symbols);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Removes any buttons from the layout, so the group holds only this operator's charges.
        radioGroup.removeAllViews();

        for (Charge x : chargeList) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextSize(15);
            radioButton.setTypeface(tf1);
            radioButton.setChecked(false);
            radioButton.setButtonDrawable(R.drawable.radiotheme);
            radioButton.setGravity(Gravity.RIGHT | Gravity.CENTER);
            radioButton.setTextColor(Color.parseColor("#474646"));
            // A numeric description is replaced by the formatted amount plus the rial label, e.g.
            // amount 50000 shows "50,000" and that label; any other description is shown as it is.
            if (Utils.isNumeric(x.getDescription()))
                radioButton.setText(decimalFormat.format(x.getAmount()) + " " + getString(R.string.rial));
            else
                radioButton.setText(x.getDescription());
            // The view id is the charge code, and this is how setVisibility and the default
            // selection below find a charge.
            radioButton.setId(x.getCode());
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            radioGroup.addView(radioButton);
        }

        TextView phoneNumberLabel = findViewById(R.id.lblPhoneNumber);
        phoneNumberLabel.setTextSize(15);
        phoneNumberLabel.setTypeface(tf1);
        phoneNumberLabel.setVisibility(View.GONE);

        EditText phoneNumberEdit = findViewById(R.id.txtPhoneNumber);
        phoneNumberEdit.setTextSize(15);
        phoneNumberEdit.setTypeface(tf1);
        phoneNumberEdit.setVisibility(View.GONE);
        // Formats the number as it is typed, using the rules for region "IR".
        phoneNumberEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher("IR"));

        TextView t8 = (TextView) findViewById(R.id.lblChargeAmount);
        t8.setTextSize(15);
        t8.setTypeface(tf1);
        t8.setVisibility(View.GONE);

        txtChargeAmount = (EditText) findViewById(R.id.txtChargeAmount);
        txtChargeAmount.setTextSize(15);
        txtChargeAmount.setTypeface(tf1);
        txtChargeAmount.setVisibility(View.GONE);
        // The watcher gets the same comma format that the radio labels use.
        txtChargeAmount.addTextChangedListener(new ChargeAmountPriceWatcher(this, decimalFormat));

        // set default charge
        if (this.charge != null) {
            radioGroup.check(this.charge.getCode());
        } else {
            radioGroup.check(chargeList.get(0).getCode());
        }

        // Called directly because the change listener is attached only afterwards, so the check
        // above did not fire it.
        setVisibility();


        radioGroup.setOnCheckedChangeListener(new ChargeAmountCheckedListener(this));


        TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
        lblConfirmType.setTextSize(15);
        lblConfirmType.setTypeface(tf1);

        Spinner cbo_confirm_type_ChargeAmount = (Spinner) findViewById(R.id.confirmTypeSpinner);

        // if user has set some confirmationtype in the list
        List<String> list = new ArrayList<String>();

        // Nologin hides the picker and offers only static PIN; a user whose Login confirm type is
        // set gets one entry per code in getConfirmTypeList; anyone else gets static PIN.
        if (ac.equals("nologin")) {
            lblConfirmType.setVisibility(View.GONE);
            cbo_confirm_type_ChargeAmount.setVisibility(View.GONE);
            list.add(ConfirmType.STATIC_PIN.getDesc());
        } else if (Login.getConfirmType() != null) {
            for (int x : Login.getConfirmTypeList()) {
                list.add(ConfirmType.getConfirmType(x).getDesc());
            }
        }
        //if user is new and has no cof type so set it as static pin
        else {
            list.add(ConfirmType.STATIC_PIN.getDesc());
        }

        DropDownAdapter dataAdapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, list, 15);
        dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);
        // attaching data adapter to spinner
        cbo_confirm_type_ChargeAmount.setAdapter(dataAdapter);

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setTextSize(15);
        btnNext.setTypeface(tf1);
        btnNext.setOnClickListener(new ConfirmClickListener(this, radioGroup, phoneNumberEdit, cbo_confirm_type_ChargeAmount));


        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(tf1);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                returnTo();
            }
        });

    }

    /**
     * Always builds a fresh dialog and replaces whatever customDialog held; after that the
     * three-argument overload ignores calls until customDialog is null again.
     */
    private void MakeDialog(String title, String message) {
        customDialog = new CustomDialog(this);
        customDialog.getBtnDone().setOnClickListener(new ChargeAmountDialogCloseListener(this));
        customDialog.getTitle().setText(title);
        customDialog.getMessage().setText(message);
        customDialog.show();
    }

    /**
     * Does nothing while customDialog holds an earlier dialog, so repeated notices show only one
     * dialog; Done is handled according to the given DirectionType.
     */
    final void MakeDialog(String title, String message, final DirectionType type) {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
            customDialog.getBtnDone().setOnClickListener(new ChargeAmountDirectionClickListener(this, type));
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(message);
            customDialog.show();
        }
    }

    /**
     * Shows the waiting dialog and starts ChargeRequestThread, which sends the request and polls
     * response once a second until a reply arrives or the timeout runs out.
     */
    final void DoGPRSProcess() {
        // Resets the countdown to 120; the label shows "(120)" and the post-decrement leaves 119
        // for the thread.
        isTouched = true;
        gprsTimeOut = 120;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");

        customWaitingDialog.show();

        new ChargeRequestThread(this).start();
    }


    /**
     * Skipped while customAlertDialog is non-null; OK is labeled retry and given the platform
     * through ChargeAmountPlatformClickListener, and Cancel gets the close listener.
     */
    final void OpenAlert(final Platform platform, String Message) {
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new ChargeAmountPlatformClickListener(this, platform));

            customAlertDialog.getBtnNok().setOnClickListener(new ChargeAmountAlertCloseListener(this));
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(Message);
            customAlertDialog.show();
        }
    }

    final void DoSMSProcess() {

        isTouched = true;
        smsTimeOut = 600;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");

        customWaitingDialog.show();
        // SmsCountdown shows this text on every tick, so it starts as the plain wait message, and
        // the reply slot is emptied before the worker starts.
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;

        Inproc = false;
        // Sets the counter back to the full 600 after the post-decrement above, so the worker
        // starts from 600 while the dialog already shows "(600)".
        smsTimeOut = 600;

        new ChargeAmount$11(this).start();
    }


    /**
     * Builds the body from a local OtherAccount in account mode, or a local Card in any other
     * mode, not from the fields with the same names. The body holds the customer's nickname and
     * session, amount, the SHARZH_TELEPHONE type and a one-item list holding selectedConfirmType.
     * Only on the SMS platform is the body JSON run through AESFunction.encBase64 with the
     * KeyManager key. It is then stored as a string in a version 6 Request with the IMSI and a
     * Persian-calendar request id, and that outer Request is serialized without encryption.
     */
    final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        ObjectMapper mapper;
        mapper = null;
        String request = "";
        if (ac.equals("account")) {


            OtherAccount otherAccount = new OtherAccount();
            otherAccount.confirmTypeCode = new ArrayList<>(Arrays.asList(selectedConfirmType));
            otherAccount.setNickName(Login.getCustomer().getNickName());
            otherAccount.setAmount(amount);
            otherAccount.setBaseServiceType(BaseServiceType.SHARZH_TELEPHONE);
            otherAccount.setSessionID(Login.getCustomer().getSessionID());

            mapper = new ObjectMapper();
            request = mapper.writeValueAsString(otherAccount);
            if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
                request = AESFunction.encBase64(request, KeyManager.getKey(getApplicationContext()));


        } else {

            Card card = new Card();
            card.confirmTypeCode = new ArrayList<>(Arrays.asList(selectedConfirmType));
            card.setNickName(Login.getCustomer().getNickName());
            card.setAmount(amount);
            card.setBaseServiceType(BaseServiceType.SHARZH_TELEPHONE);
            card.setSessionID(Login.getCustomer().getSessionID());
            mapper = new ObjectMapper();
            request = mapper.writeValueAsString(card);
            if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
                request = AESFunction.encBase64(request, KeyManager.getKey(getApplicationContext()));
        }

        //build request body
        myReq = new Request();
        myReq.setVersion(6);
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(request);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        // Reuses the mapper created in whichever branch ran.
        String request2 = mapper.writeValueAsString(myReq);//bind it to request
        return request2;
    }

    /**
     * Restarts ChargeType with the mode under "x", the number under "account" or "card", and the
     * operator code and Operators so it can rebuild; only nologin also passes button. ac must be
     * one of the three modes, or returnIntent stays null and putExtra throws.
     */
    final void returnTo() {
        Intent returnIntent = null;
        if (ac.equals("account")) {
            returnIntent = new Intent(getApplicationContext(), ChargeType.class);
            returnIntent.putExtra("account", ChargeAmount.accCard);
            returnIntent.putExtra("x", ac);


        } else if (ac.equals("card")) {
            returnIntent = new Intent(getApplicationContext(), ChargeType.class);
            returnIntent.putExtra("card", ChargeAmount.accCard);
            returnIntent.putExtra("x", ac);


        } else if (ac.equals("nologin")) {
            returnIntent = new Intent(getApplicationContext(), ChargeType.class);
            returnIntent.putExtra("card", ChargeAmount.accCard);
            returnIntent.putExtra("x", ac);

            returnIntent.putExtra("button", ChargeAmount.button);


        }

        returnIntent.putExtra("operatorCode", selectedOperatorCode);
        returnIntent.putExtra("operators", operators);

        startActivity(returnIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }


    @Override
    protected void onStop() {

        super.onStop();
    }


    /**
     * Reads the checked id, which is a charge code. Code 0 shows and empties the amount and phone
     * fields and their labels; any other code, or -1 when nothing is checked, hides them. Each run
     * with code 0 wipes earlier input.
     */
    final void setVisibility() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
        TextView chargeAmountLabel = findViewById(R.id.lblChargeAmount);
        TextView phoneNumberLabel = findViewById(R.id.lblPhoneNumber);
        EditText phoneNumberEdit = findViewById(R.id.txtPhoneNumber);
        int selectedChargeCode = rg.getCheckedRadioButtonId();
        if (selectedChargeCode == 0) {
            chargeAmountLabel.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            txtChargeAmount.setVisibility(View.VISIBLE);
            phoneNumberEdit.setVisibility(View.VISIBLE);
            txtChargeAmount.setText("");
            phoneNumberEdit.setText("");
        } else {
            chargeAmountLabel.setVisibility(View.GONE);
            phoneNumberLabel.setVisibility(View.GONE);
            txtChargeAmount.setVisibility(View.GONE);
            phoneNumberEdit.setVisibility(View.GONE);
        }
    }
}
