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
 * everything to PostChargeAmount. It also holds the SMS and GPRS waiting loops that the notice
 * runnables report back into.
 */
public class ChargeAmount extends Activity {

    /**
     * Static so the amount watcher and setVisibility reach the same field; each onCreate assigns
     * it again.
     */
    static EditText txtChargeAmount;
    /**
     * Starts as the mode from the "x" extra, then onCreate replaces it with the account or card
     * number. It is static, so listeners and the extras for later screens read the current value.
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
     * Message that SmsCountdown shows on each tick; DoSMSProcess sets it before its loop starts.
     */
    public static String smsString = "";
    /**
     * Keeps the mode from the "x" extra ("account", "card" or "nologin") after accCard is
     * overwritten with the number. Every later branch tests this value.
     */
    public static String ac;
    Integer errorCode;
    String traceNumber;
    /**
     * The SMS and GPRS loops poll this once a second, and a non-empty body ends the wait. It is
     * cleared after each handled reply and by the waiting dialog's Done button, so an old reply is
     * not taken for a new one.
     */
    public static Response response;
    CustomWaitingDialog customWaitingDialog;
    /**
     * Both timeouts count one-second loop ticks: 600 is about ten minutes for SMS and 120 about
     * two minutes for GPRS.
     */
    int smsTimeOut = 600;
    int gprsTimeOut = 120;
    /**
     * Kept when no confirm-type description matches the spinner choice on Next.
     */
    int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
    /**
     * Overwritten from the "button" extra in onCreate. Only "nologin" mode passes it on; the other
     * modes send "buycharge".
     */
    static String button = "buycharge";
    boolean isTouched = false;

    /**
     * Returns false when no SIM card is found, after opening CommonError and finishing this
     * screen, so callers skip the retry.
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
        // Done aborts a wait. Clearing response drops any pending reply, and the negative timeouts
        // make the checks in both loops trip on their next one-second tick.
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                response = null;
                gprsTimeOut = -100;
                smsTimeOut = -100;
            }
        });

        Intent intent = getIntent();
        // operators must be supplied; the charge list below and the Next handler both iterate it.
        operators = (Operators) intent.getSerializableExtra("operators");
        charge = (Charge) intent.getSerializableExtra("charge");
        // Falls back to operator code 1 when the extra is missing.
        selectedOperatorCode = intent.getIntExtra("operatorCode", 1);

        Intent intent_acc = getIntent();
        // The "x" extra must be present; the equals calls below fail on null.
        accCard = intent_acc.getStringExtra("x");
        button = intent_acc.getStringExtra("button");
        ac = accCard;


        ImageView operator = (ImageView) findViewById(R.id.imgOperaotr);
        // An operator code outside these four leaves the image from the layout.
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

        // Signed-in modes get an underlined header link; "nologin" gets plain text with no link.
        if (accCard.equals("nologin")) {
            t1.setText(getString(R.string.lblCardService));
        } else {
            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t1.setText(content);
            t1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MainMenu.class);
                    //delete session
                    Login.getCustomer().setSessionID(new byte[0]);
                    Login.setLoginInfo(Login.getCustomer());//update login info

                    startActivity(intent);
                    finish();
                }
            });
        }

        if (accCard.equals("account")) {
            // From here accCard holds the account number, while ac still holds "account".
            accCard = intent_acc.getStringExtra("account");

            TextView t2 = (TextView) findViewById(R.id.lblMyAccCard);
            t2.setTextSize(11);
            t2.setTypeface(tf1);

            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t2.setText(content);
            t2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), Account.class);
                    startActivity(intent);
                    finish();
                }
            });

            TextView t3 = (TextView) findViewById(R.id.lblAccCardNum);
            t3.setText(accCard);
            t3.setTextSize(11);
            t3.setTypeface(tf1);
            SpannableString content1 = new SpannableString(accCard);
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            t3.setText(content1);
            t3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // This listener is only attached in "account" mode, so ac is "account" here.
                    // The operator data goes back so ChargeType reopens with the same operator.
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
            });


        } else if (accCard.equals("card")) {
            // From here accCard holds the card number.
            accCard = intent_acc.getStringExtra("card");

            TextView t2 = (TextView) findViewById(R.id.lblMyAccCard);
            t2.setTextSize(11);
            t2.setTypeface(tf1);

            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            t2.setText(content);
            t2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), Card.class);
                    startActivity(intent);
                    finish();
                }
            });

            TextView t3 = (TextView) findViewById(R.id.lblAccCardNum);
            t3.setText(accCard);
            t3.setTextSize(10);
            t3.setTypeface(tf1);
            SpannableString content1 = new SpannableString(accCard);
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            t3.setText(content1);
            t3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ChargeType.class);
                    intent.putExtra("card", ChargeAmount.accCard);
                    intent.putExtra("x", ac);
                    startActivity(intent);
                    finish();
                }
            });


        }
        else if (accCard.equals("nologin")) {
            // In "nologin" mode the card number is shown but not clickable, and the link back to
            // the card menu is hidden.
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

        // Only charges whose operator code matches the selected one are listed.
        List<Charge> chargeList = new ArrayList<>();
        for (Charge x : operators.getOperators()) {
            if (x.getOperatorCode().equals(selectedOperatorCode))
                chargeList.add(x);
        }

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // Grouping is forced to ',' whatever the device locale, because the amount watcher and
        // Next strip exactly ',' before parsing. Example: 1234567 formats as "1,234,567".
        symbols.setGroupingSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("###,###", symbols);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Removes whatever the layout put in the group, so only the generated buttons remain.
        radioGroup.removeAllViews();

        for (Charge x : chargeList) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setTextSize(15);
            radioButton.setTypeface(tf1);
            radioButton.setChecked(false);
            radioButton.setButtonDrawable(R.drawable.radiotheme);
            radioButton.setGravity(Gravity.RIGHT | Gravity.CENTER);
            radioButton.setTextColor(Color.parseColor("#474646"));
            // A numeric description is shown as the formatted amount plus the rial label, so 50000
            // appears as "50,000" followed by that label. Other descriptions are shown as they
            // are.
            if (Utils.isNumeric(x.getDescription()))
                radioButton.setText(decimalFormat.format(x.getAmount()) + " " + getString(R.string.rial));
            else
                radioButton.setText(x.getDescription());
            // The button ID is the charge code, so Next and setVisibility read the code straight
            // from getCheckedRadioButtonId. Codes must be unique within the list, and code 0 is
            // the free-amount charge.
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
        // The formatter may insert hyphens; Next removes them before checking prefixes.
        phoneNumberEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher("IR"));

        TextView t8 = (TextView) findViewById(R.id.lblChargeAmount);
        t8.setTextSize(15);
        t8.setTypeface(tf1);
        t8.setVisibility(View.GONE);

        txtChargeAmount = (EditText) findViewById(R.id.txtChargeAmount);
        txtChargeAmount.setTextSize(15);
        txtChargeAmount.setTypeface(tf1);
        txtChargeAmount.setVisibility(View.GONE);
        txtChargeAmount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Commas from earlier formatting are removed so the digits can be parsed again.
                String strReplace = s.toString();
                if (strReplace.indexOf(",") > -1)
                    strReplace = strReplace.replace(",", "");
                long amount;
                if (strReplace.length() > 0) {
                    try {
                        amount = Long.parseLong(strReplace);
                    } catch (NumberFormatException e) {
                        // Text that is not a whole number, including digits beyond the long range,
                        // is left unchanged.
                        return;
                    }
                } else
                    return;

                // Amounts above 100,000,000 are cut to the cap. The setText runs this watcher
                // again, which parses 100000000, finds it within the cap and already formatted,
                // and stops.
                if (amount > 100000000) {
                    txtChargeAmount.setText("100,000,000");
                    Toast.makeText(getApplicationContext(), ChargeAmount.this.getString(R.string.chargeNoMoreThan), Toast.LENGTH_SHORT).show();
                } else {
                    // Example: typing "12345" rewrites the field to "12,345" and moves the cursor
                    // to the end.
                    String strFormatted = decimalFormat.format(amount);
                    // setText triggers this watcher again, so only rewrite text that is not yet formatted
                    if (!strFormatted.equals(s.toString())) {
                        txtChargeAmount.setText(strFormatted);
                        txtChargeAmount.setSelection(strFormatted.length());
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // set default charge
        if (this.charge != null) {
            // A charge passed in by the caller is preselected by its code.
            radioGroup.check(this.charge.getCode());
        } else {
            // Throws when the selected operator has no listed charges and no charge was passed in.
            radioGroup.check(chargeList.get(0).getCode());
        }

        // The change listener is only attached below, so the initial check above does not fire it.
        // This call sets up the fields for the first choice.
        setVisibility();


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setVisibility();
            }
        });


        TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
        lblConfirmType.setTextSize(15);
        lblConfirmType.setTypeface(tf1);

        Spinner cbo_confirm_type_ChargeAmount = (Spinner) findViewById(R.id.confirmTypeSpinner);

        // if user has set some confirmationtype in the list
        List<String> list = new ArrayList<String>();

        // A "nologin" user gets only the static PIN and never sees the choice.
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
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Returns -1 when nothing is checked. That matches no charge and leads to the
                    // modifyCharge message.
                    int selectedChargeCode = radioGroup.getCheckedRadioButtonId();
                    Charge selectedCharge = null;
                    // Searches every charge in operators, not only the selected operator's, and
                    // the first one with the checked code wins.
                    for (Charge x : operators.getOperators()) {
                        if (x.getCode() == selectedChargeCode) {
                            selectedCharge = x;
                            break;
                        }
                    }

                    if (selectedCharge != null) {
                        // The listed amount is used unless the code-0 branch below replaces it
                        // with the typed amount.
                        amount = selectedCharge.getAmount();
                        if (ac.equals("account")) {
                            otherAccount.setAccountNum(ChargeAmount.accCard);
                        } else {

                            card.setCardNum(ChargeAmount.accCard);
                        }

                        // Only code 0 of operators 1, 2, 3 and 5 reads and checks the phone number
                        // and typed amount. Other operators skip every check and keep phoneNumber
                        // from any earlier Next.
                        switch (selectedOperatorCode) {
                            case 2:
                                if (selectedChargeCode == 0) {
                                    phoneNumber = phoneNumberEdit.getText().toString().replace("-", "");
                                    // An empty amount field makes parseLong throw. The catch at
                                    // the end only logs it, so no dialog appears.
                                    amount = Long.parseLong(txtChargeAmount.getText().toString().replace(",", ""));

                                    if (phoneNumber == null || phoneNumber.length() < 1) {
                                        MakeDialog(getString(R.string.error), getString(R.string.EmptyMobileNumber));
                                        return;
                                    }
                                    // For operator code 2 the number must begin with "091".
                                    if (!phoneNumber.startsWith("091")) {
                                        MakeDialog(getString(R.string.error), getString(R.string.workWithHamrahEvale));
                                        return;
                                    }
                                    // Zero is rejected; the watcher already keeps the amount at or
                                    // below 100,000,000.
                                    if (amount == 0) {
                                        MakeDialog(getString(R.string.error), getString(R.string.emptyAmount));
                                        return;
                                    }
                                }
                                break;
                            case 1:
                                if (selectedChargeCode == 0) {
                                    phoneNumber = phoneNumberEdit.getText().toString().replace("-", "");
                                    amount = Long.parseLong(txtChargeAmount.getText().toString().replace(",", ""));
                                    if (phoneNumber == null || phoneNumber.length() < 1) {
                                        MakeDialog(getString(R.string.error), getString(R.string.EmptyMobileNumber));
                                        return;
                                    }
                                    // Operator code 1 accepts any of the listed prefixes.
                                    if (!phoneNumber.startsWith("093") && !phoneNumber.startsWith("092") && !phoneNumber.startsWith("090") && !phoneNumber.startsWith("099") && !phoneNumber.startsWith("0940") && !phoneNumber.startsWith("0990") && !phoneNumber.startsWith("0933")) {
                                        MakeDialog(getString(R.string.error), getString(R.string.invalidIrancellCardNumber));
                                        return;
                                    }
                                    if (amount == 0) {
                                        MakeDialog(getString(R.string.error), getString(R.string.emptyAmount));
                                        return;
                                    }
                                }
                                break;
                            case 3:
                                if (selectedChargeCode == 0) {
                                    phoneNumber = phoneNumberEdit.getText().toString().replace("-", "");
                                    amount = Long.parseLong(txtChargeAmount.getText().toString().replace(",", ""));
                                    if (phoneNumber == null || phoneNumber.length() < 1) {
                                        MakeDialog(getString(R.string.error), getString(R.string.EmptyMobileNumber));
                                        return;
                                    }
                                    // Operator code 3 requires the "0920" prefix.
                                    if (!phoneNumber.startsWith("0920")) {
                                        MakeDialog(getString(R.string.error), "شماره وارد شده معتبر نمی باشد!.");
                                        return;
                                    }
                                    if (amount == 0) {
                                        MakeDialog(getString(R.string.error), getString(R.string.emptyAmount));
                                        return;
                                    }
                                }
                                break;
                            case 5:
                                if (selectedChargeCode == 0) {
                                    phoneNumber = phoneNumberEdit.getText().toString().replace("-", "");
                                    amount = Long.parseLong(txtChargeAmount.getText().toString().replace(",", ""));
                                    if (phoneNumber == null || phoneNumber.length() < 1) {
                                        MakeDialog(getString(R.string.error), getString(R.string.EmptyMobileNumber));
                                        return;
                                    }
                                    // Operator code 5 requires the "099" prefix.
                                    if (!phoneNumber.startsWith("099")) {
                                        MakeDialog(getString(R.string.error), "شماره وارد شده معتبر نمی باشد!.");
                                        return;
                                    }
                                    if (amount == 0) {
                                        MakeDialog(getString(R.string.error), getString(R.string.emptyAmount));
                                        return;
                                    }
                                }
                                break;

                            default:
                                break;
                        }

                        // The spinner holds descriptions, so the code is recovered by matching
                        // them against the login's confirm types. With no match, the previous
                        // selectedConfirmType stays.
                        String selectedConfurmType = cbo_confirm_type_ChargeAmount.getSelectedItem().toString();
                        for (Integer x : Login.getConfirmTypeList()) {
                            if (selectedConfurmType.equals(ConfirmType.getConfirmType(x).getDesc())) {
                                selectedConfirmType = x;
                                break;
                            }
                        }

                        Intent intent = null;
                        intent = new Intent(view.getContext(), PostChargeAmount.class);

                        intent.putExtra("amount", amount);
                        intent.putExtra("selectedChargeCode", selectedChargeCode);
                        intent.putExtra("selectedOperatorCode", selectedOperatorCode);
                        intent.putExtra("phoneNumber", phoneNumber);
                        intent.putExtra("card", accCard);
                        intent.putExtra("confirmType", selectedConfirmType);
                        intent.putExtra("x", ac);
                        // Only a "nologin" flow passes on the button it came with; signed-in flows
                        // always send "buycharge".
                        if (ac.equals("nologin")) {
                            intent.putExtra("button", button);
                        } else {
                            intent.putExtra("button", "buycharge");
                        }

                        startActivity(intent);
                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                        finish();
                        onStop();
                    } else {
                        MakeDialog(getString(R.string.error), getString(R.string.modifyCharge));
                    }
                } catch (Exception x) {
                    // Any failure in the Next handler, including an unparsable amount, ends here
                    // and is only logged.
                    Log.i("ChargeAmount", "Exception : " + x.getMessage());
                }

            }
        });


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
     * Always builds a new dialog and replaces the reference, unlike the three-argument form below.
     */
    private void MakeDialog(String title, String message) {
        customDialog = new CustomDialog(this);
        customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                customDialog = null;
            }
        });
        customDialog.getTitle().setText(title);
        customDialog.getMessage().setText(message);
        customDialog.show();
    }

    /**
     * A dialog is shown only when none is open. While one is showing, further messages are
     * dropped, so the first notice wins.
     */
    final void MakeDialog(String title, String message, final DirectionType type) {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reference is cleared before any navigation so the next message can open
                    // a dialog.
                    customDialog.dismiss();
                    customDialog = null;

                    // the direction decides where the user goes after the message
                    switch (type) {
                        case LogOut:
                            Intent intent = new Intent(getApplicationContext(), Login.class);
                            startActivity(intent);
                            finish();
                            break;
                        case Redirect:
                            returnTo();
                            break;
                        default:
                            break;
                    }
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(message);
            customDialog.show();
        }
    }

    /**
     * Shows the waiting dialog and polls response on a worker thread once a second. It stops when
     * a reply arrives, the timeout runs out, the dialog closes or the activity finishes.
     */
    final void DoGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The post-decrement shows 120 and leaves 119 for the first tick.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");

        customWaitingDialog.show();

        Thread t = new Thread() {
            public void run() {
                try {
                    ObjectMapper mapper;

                    while (!ChargeAmount.this.isFinishing() && customWaitingDialog.isShowing()) {
                        sleep(1000);

                        // Only a non-empty body counts as a reply. The description picks the
                        // outcome, and 0 means the body holds the hex-encoded JSON result.
                        if (response != null && response.getBody() != null && response.getBody().length() > 0) {
                            // Each notice is run on the UI thread because it touches dialogs.
                            TransExpiredNotice transExpired = new TransExpiredNotice(ChargeAmount.this);
                            TransTimeOutNotice transTimeOut = new TransTimeOutNotice(ChargeAmount.this);
                            ServiceStoppedNotice serviceStopped = new ServiceStoppedNotice(ChargeAmount.this);
                            TimeOutNotice timeOutNotice = new TimeOutNotice(ChargeAmount.this);
                            UnknownErrorNotice unknownError = new UnknownErrorNotice(ChargeAmount.this);

                            switch (response.getDescription()) {
                                case 11:
                                    ChargeAmount.this.runOnUiThread(transExpired);
                                    break;
                                case 12:
                                    ChargeAmount.this.runOnUiThread(transTimeOut);
                                    break;
                                case 13:
                                    ChargeAmount.this.runOnUiThread(serviceStopped);
                                    break;
                                case 10:
                                    ChargeAmount.this.runOnUiThread(timeOutNotice);
                                    break;
                                case 0:
                                    try {
                                        // Over GPRS the body is decoded from hex and parsed as is;
                                        // the SMS path decrypts it first.
                                        byte[] body = Utils.hexToByteArray(response.getBody());
                                        mapper = new ObjectMapper();
                                        singleResponse rSingleRes = mapper.readValue(body, singleResponse.class);

                                        if (rSingleRes != null && rSingleRes.code != null) {
                                            switch (rSingleRes.code) {
                                                case 0:

                                                    // The dismissal is posted to the UI thread, while
                                                    // the success screen is started from this worker
                                                    // thread right after.
                                                    ChargeAmount.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            customWaitingDialog.dismiss();
                                                        }
                                                    });

                                                    if (ac.equals("account")) {
                                                        final Intent intent = new Intent(ChargeAmount.this, OtherAccountSuccess.class);
                                                        intent.putExtra("amount", amount);
                                                        intent.putExtra("phoneNumber", phoneNumber);
                                                        intent.putExtra("selectedOperatorCode", selectedOperatorCode);
                                                        intent.putExtra("card", ChargeAmount.accCard);
                                                        intent.putExtra("x", ac);
                                                        intent.putExtra("button", "buycharge");
                                                        startActivity(intent);
                                                        finish();
                                                        onStop();


                                                    } else {
                                                        final Intent intent = new Intent(ChargeAmount.this, CardSuccess.class);
                                                        intent.putExtra("x", ac);

                                                        intent.putExtra("amount", amount);
                                                        intent.putExtra("phoneNumber", phoneNumber);
                                                        intent.putExtra("selectedOperatorCode", selectedOperatorCode);
                                                        intent.putExtra("card", ChargeAmount.accCard);
                                                        if (ac.equals("nologin")) {
                                                            intent.putExtra("button", button);
                                                        } else {
                                                            intent.putExtra("button", "buycharge");
                                                        }
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                                                        finish();
                                                        onStop();
                                                    }


                                                    break;
                                                // Code 2 sends a "nologin" user to a retry alert and
                                                // a signed-in user to an error that logs out on
                                                // Done.
                                                case 2:
                                                    if (ac.equals("nologin")) {
                                                        ChargeAmount.this.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                customWaitingDialog.dismiss();
                                                                OpenAlert(Platform.GPRS, getString(R.string.unKnownError));
                                                            }
                                                        });

                                                    } else {
                                                        //if gprs response code is 2 so delete session and relogin
                                                        ChargeAmount.this.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                customWaitingDialog.dismiss();
                                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.LogOut);
                                                            }
                                                        });
                                                    }
                                                    break;

                                                // Code 3 reports an invalid PIN and offers a retry
                                                // through the SMS path.
                                                case 3:
                                                    ChargeAmount.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            customWaitingDialog.dismiss();
                                                            OpenAlert(Platform.SMS, getString(R.string.InvalidPinCode));
                                                        }
                                                    });
                                                    break;


                                                default:
                                                    ChargeAmount.this.runOnUiThread(unknownError);
                                            }
                                        } else {
                                            ChargeAmount.this.runOnUiThread(unknownError);
                                        }
                                    } catch (Exception errBody) {
                                        ChargeAmount.this.runOnUiThread(unknownError);
                                    }

                                    break;
                            }
                            // The handled reply is cleared and the loop ends, so it is not
                            // processed twice.
                            response = null;
                            break;
                        }

                        // Starting from 120, the dialog closes after about 121 ticks, or on the
                        // next tick once Done sets -100.
                        if (gprsTimeOut < 0) {
                            ChargeAmount.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    customWaitingDialog.dismiss();
                                }
                            });
                            break;
                        }


                        ChargeAmount.this.runOnUiThread(new Runnable() {
                            public void run() {
                                customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                            }
                        });

                    }
                } catch (Exception e) {

                    Log.i("SHARZHTELEPHONE", "GPRS : OnCancelListener : " + e.getMessage());
                }
            }
        };
        t.start();
    }


    final void OpenAlert(final Platform platform, String Message) {
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //check sim card and open alert
                    if (CheckSimCard()) {


                        customAlertDialog.cancel();
                        customAlertDialog = null;

                        switch (platform) {
                            case GPRS:
                            case WIFI:
                                DoGPRSProcess();
                                break;
                            case SMS:
                                DoSMSProcess();
                                break;
                        }

                    }

                }
            });

            customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    customAlertDialog.cancel();
                    customAlertDialog = null;
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(Message);
            customAlertDialog.show();
        }
    }

    /**
     * Same polling as DoGPRSProcess, but with a ten-minute limit, a decrypted body and a timeout
     * notice instead of a silent close.
     */
    final void DoSMSProcess() {

        isTouched = true;
        smsTimeOut = 600;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");

        customWaitingDialog.show();
        smsString = getApplicationContext().getString(R.string.loadingWait);
        // Clearing before the loop keeps a reply to an earlier request from ending this wait.
        response = null;

        Inproc = false;
        // Undoes the post-decrement above, so the first countdown tick shows 600 again.
        smsTimeOut = 600;

        Thread t = new Thread() {
            public void run() {
                try {

                    while (!ChargeAmount.this.isFinishing() && customWaitingDialog.isShowing()) {
                        sleep(1000);

                        if (response != null && response.getBody() != null && response.getBody().length() > 0) {
                            TransExpiredNotice transExpired = new TransExpiredNotice(ChargeAmount.this);
                            TransTimeOutNotice transTimeOut = new TransTimeOutNotice(ChargeAmount.this);
                            ServiceStoppedNotice serviceStopped = new ServiceStoppedNotice(ChargeAmount.this);
                            TimeOutNotice timeOutNotice = new TimeOutNotice(ChargeAmount.this);
                            UnknownErrorNotice unknownError = new UnknownErrorNotice(ChargeAmount.this);

                            switch (response.getDescription()) {
                                case 11:
                                    ChargeAmount.this.runOnUiThread(transExpired);
                                    break;
                                case 12:
                                    ChargeAmount.this.runOnUiThread(transTimeOut);
                                    break;
                                case 13:
                                    ChargeAmount.this.runOnUiThread(serviceStopped);
                                    break;
                                case 10:
                                    ChargeAmount.this.runOnUiThread(timeOutNotice);
                                    break;
                                case 0:
                                    try {

                                        byte[] body = Utils.hexToByteArray(response.getBody());
                                        // SMS bodies are AES-encrypted with the device key. A key
                                        // or body that fails to decrypt or parse lands in the
                                        // catch that shows the unknown-error notice.
                                        body = AESFunction.dec(body, KeyManager.getKey(ChargeAmount.this));
                                        ObjectMapper mapper = new ObjectMapper();
                                        singleResponse rSingleRes = mapper.readValue(body, singleResponse.class);

                                        if (rSingleRes != null && rSingleRes.code != null) {
                                            switch (rSingleRes.code) {
                                                case 0:

                                                    ChargeAmount.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            customWaitingDialog.dismiss();
                                                        }
                                                    });

                                                    if (ac.equals("account")) {
                                                        final Intent intent = new Intent(ChargeAmount.this, OtherAccountSuccess.class);
                                                        intent.putExtra("amount", amount);
                                                        intent.putExtra("phoneNumber", phoneNumber);
                                                        intent.putExtra("selectedOperatorCode", selectedOperatorCode);
                                                        intent.putExtra("card", ChargeAmount.accCard);
                                                        intent.putExtra("x", ac);
                                                        intent.putExtra("button", "buycharge");
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

                                                        finish();
                                                        onStop();
                                                    } else {
                                                        final Intent intent = new Intent(ChargeAmount.this, CardSuccess.class);

                                                        intent.putExtra("x", ac);
                                                        intent.putExtra("amount", amount);
                                                        intent.putExtra("phoneNumber", phoneNumber);
                                                        intent.putExtra("selectedOperatorCode", selectedOperatorCode);
                                                        intent.putExtra("card", ChargeAmount.accCard);
                                                        if (ac.equals("nologin")) {
                                                            intent.putExtra("button", button);
                                                        } else {
                                                            intent.putExtra("button", "buycharge");
                                                        }
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

                                                        finish();
                                                        onStop();
                                                    }

                                                    break;
                                                case 2:


                                                    ChargeAmount.this.runOnUiThread(new Runnable() {
                                                        public void run() {

                                                            customWaitingDialog.dismiss();
                                                            if (ac.equals("nologin")) {

                                                                OpenAlert(Platform.SMS, getString(R.string.unKnownError));
                                                            } else {
                                                                //if response code is 2 so delete session and relogin
                                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.LogOut);
                                                            }

                                                        }
                                                    });
                                                    break;
                                                case 3:
                                                    ChargeAmount.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            customWaitingDialog.dismiss();
                                                            OpenAlert(Platform.SMS, getString(R.string.InvalidPinCode));
                                                        }
                                                    });
                                                    break;

                                                default:
                                                    ChargeAmount.this.runOnUiThread(unknownError);
                                            }
                                        } else {

                                            ChargeAmount.this.runOnUiThread(unknownError);
                                        }
                                    } catch (Exception errBody) {

                                        ChargeAmount.this.runOnUiThread(unknownError);
                                    }
                                    break;
                            }

                            // Forcing the counter to 0 turns any countdown runnable still queued
                            // on the UI thread into a no-op, since SmsCountdown only acts while
                            // the counter is positive.
                            if (smsTimeOut > 0) {
                                smsTimeOut = 0;
                            }

                            response = null;
                            break;
                        }

                        // Reached on expiry or after Done sets -100; either way the user gets the
                        // timeout notice, which logs out on Done.
                        if (smsTimeOut <= 0) {
                            ChargeAmount.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    customWaitingDialog.dismiss();

                                    TimeOutNotice timeOutNotice = new TimeOutNotice(ChargeAmount.this);
                                    // This already runs on the UI thread, so runOnUiThread runs
                                    // the notice at once, after the dismissal.
                                    ChargeAmount.this.runOnUiThread(timeOutNotice);

                                }
                            });
                            response = null;
                            break;
                        }

                        // count down the remaining time and refresh the waiting message
                        ChargeAmount.this.runOnUiThread(new SmsCountdown(ChargeAmount.this));
                    }
                } catch (Exception e) {
                    // Any failure in the loop, such as an interrupted sleep, ends with a retry
                    // alert over SMS.
                    ChargeAmount.this.runOnUiThread(new SmsErrorNotice(ChargeAmount.this));
                } finally {
                    // isTouched is reset on the UI thread however the loop ended.
                    ChargeAmount.this.runOnUiThread(new Runnable() {
                        public void run() {
                            isTouched = false;
                        }
                    });
                }
            }
        };
        t.start();
    }


    /**
     * Builds the outer request JSON: an inner payload chosen by ac, wrapped in a Request with
     * version, device ID and request ID.
     */
    final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ObjectMapper mapper;
        mapper = null;
        String request = "";
        if (ac.equals("account")) {


            OtherAccount otherAccount = new OtherAccount();
            // The selected confirm type is sent as a one-element list.
            otherAccount.confirmTypeCode = new ArrayList<>(Arrays.asList(selectedConfirmType));
            otherAccount.setNickName(Login.getCustomer().getNickName());
            otherAccount.setAmount(amount);
            otherAccount.setBaseServiceType(BaseServiceType.SHARZH_TELEPHONE);
            otherAccount.setSessionID(Login.getCustomer().getSessionID());

            mapper = new ObjectMapper();
            request = mapper.writeValueAsString(otherAccount);
            // Over SMS the inner JSON is AES-encrypted with the device key and base64-encoded;
            // other platforms send it as plain JSON.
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
        // Both branches above set mapper, so it is never null at the final writeValueAsString.
        myReq.setVersion(6);
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(request);
        // The request ID comes from the Persian time of Login.serverCalendar.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        // The inner payload is a string field, so it ends up escaped inside the outer JSON.
        String request2 = mapper.writeValueAsString(myReq);//bind it to request
        return request2;
    }

    /**
     * Goes back to ChargeType with the mode, number and operator data, so that screen reopens for
     * the same operator. ac must be one of the three modes; any other value leaves returnIntent
     * null.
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
     * Shows the phone and amount fields only for charge code 0, and clears them each time they
     * appear, so switching away and back discards earlier input.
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
