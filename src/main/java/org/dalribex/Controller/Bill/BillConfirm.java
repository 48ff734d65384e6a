/*
 * Shows a bill's details taken from the launching Intent, collects the confirmation secret that
 * fits the confirm mode, and sends the payment by SMS or GPRS. onCreate stores the "x" extra as
 * the mode in static ac (account, card or nologin) and the chosen account or card number in static
 * accCard, and later methods branch on ac. The confirm button checks the inputs, stores the
 * password field in static txtPass, then asks for a channel. DoSMSProcess and DoGPRSProcess show a
 * countdown dialog and start a helper, and getJsonStr builds the request envelope from the same
 * extras and fields. MakeDialog, OpenAlert and returnTo move the user on to other screens.
 */
package org.dalribex.Controller.Bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.BillPayment;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Entity.ShetabCardBillPayment;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.MobileOperator;

public class BillConfirm extends Activity {

    /**
     * Envelope from the last getJsonStr call, replaced on each call; it holds version, device id,
     * body and request id.
     */
    Request myReq;

    /**
     * Countdown shown in the waiting dialog for the GPRS path; DoGPRSProcess resets it to 120 on
     * each attempt.
     */
    int gprsTimeOut = 120;
    /**
     * Countdown for the SMS path; DoSMSProcess sets it back to 600 on each attempt.
     */
    int smsTimeOut = 600;
    boolean Inproc = false;
    BillPayment myBillPayment = new BillPayment();
    ShetabCardBillPayment myShetabCardBillPayment = new ShetabCardBillPayment();
    private String additionalDesc = "";
    /**
     * Mode string from the "x" extra: "account", "card" or "nologin". It is static, so its value
     * outlives this instance, and each onCreate overwrites it.
     */
    public static String ac;
    /**
     * Holds the raw "x" value only briefly in onCreate; after that it is the account number or
     * card number picked for that mode.
     */
    public static String accCard;
    /**
     * Code of the confirmation mode (static PIN, SMS, OTP or soft OTP); it decides the password
     * label, the length rules and how the confirm password is packed.
     */
    private int confirmType;
    CustomAlertDialog customAlertDialog;
    CustomDialog customDialog;

    CustomWaitingDialog2 customWaitingDialog;
    /**
     * Guard so that one tap in the channel dialog starts at most one send; set in the dialog
     * handlers and again in the two process methods.
     */
    boolean isTouched = false;
    /**
     * Copy of the "ms" extra; returnTo goes back to ManualBill only when this is exactly "true".
     */
    public static String manual = "";
    /**
     * Fixed value passed as the "button" extra whenever this screen hands off to a no-login or
     * manual bill screen.
     */
    static String button = "billpayment";
    public static Response response;
    volatile Thread gprsCall;
    /**
     * Only assigned when the mode is SMS, so any read of it must sit behind the same SMS check, as
     * the click handler and getJsonStr do.
     */
    private static EditText traceNumber;

    /**
     * txtPass is assigned in the confirm click handler, and getJsonStr reads it through
     * BillConfirm.txtPass for the logged-in request, so the handler must run before getJsonStr.
     */
    static EditText txtPass, txtCVV2, txtMM, txtYY;

    public static String smsString = "";



	/*--------------------- System Methods --------------------*/

    @Override
    public void onBackPressed() {
        // Back is ignored while the waiting dialog is on screen, so the user cannot leave in the
        // middle of a send; otherwise returnTo picks the previous screen.
        if (!(customWaitingDialog != null && customWaitingDialog.isShowing()))
            returnTo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billconfirm);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        customWaitingDialog = new CustomWaitingDialog2(this);
        Intent i = getIntent();

        // The "x" extra must be non-null, because ac.equals is called on it below without a null
        // check.
        ac = i.getStringExtra("x");

        // A missing extra falls back to the static PIN code.
        confirmType = i.getIntExtra("confirmType", ConfirmType.STATIC_PIN.getCode());

        /*------------------- UI Settings -------------------*/

        String font1 = "fonts/font1.ttf";
        String font2 = "fonts/font2.ttf";
        Typeface myFont1 = Typeface.createFromAsset(getAssets(), font1);
        Typeface myFont2 = Typeface.createFromAsset(getAssets(), font2);

        TextView lblHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblHeader.setTextSize(25);
        lblHeader.setTypeface(myFont1);

        TextView topic = (TextView) findViewById(R.id.txtTopic);
        topic.setTextSize(15);
        topic.setTypeface(myFont2);

        TextView billID = (TextView) findViewById(R.id.txtBillID);
        billID.setText(getString(R.string.billID) + " : " + i.getStringExtra("billID"));
        billID.setTextSize(15);
        billID.setTypeface(myFont2);

        TextView payID = (TextView) findViewById(R.id.txtPayID);
        payID.setText(getString(R.string.payID) + " : " + i.getStringExtra("payID"));
        payID.setTextSize(15);
        payID.setTypeface(myFont2);

        TextView amount = (TextView) findViewById(R.id.txtAmount);
        amount.setText(getString(R.string.amount) + " : " + i.getStringExtra("amount") + " " + getString(R.string.rial));
        amount.setTextSize(15);
        amount.setTypeface(myFont2);

        TextView billType = (TextView) findViewById(R.id.txtBillType);
        String serviceCode = i.getStringExtra("serviceCode");
        Integer billTypeCode = i.getIntExtra("billTypeCode", 0);
        // Type codes 5 and 9 add a suffix from the service code. Any other type clears
        // additionalDesc. In these two branches serviceCode must be non-null, because a switch on
        // a null String throws NullPointerException.
        if (billTypeCode.equals(5)) {
            // Service codes group into three MobileOperator constants by prefix: for example "937"
            // falls in the 935 to 939 group, and a code outside every group leaves the suffix
            // empty.
            switch (serviceCode) {
                case "090":
                case "091":
                case "092":
                case "093":
                case "094":
                case "095":
                    additionalDesc = " - " + MobileOperator.HAMRAHEAVAL.getName();
                    break;
                case "935":
                case "936":
                case "937":
                case "938":
                case "939":
                    additionalDesc = " - " + MobileOperator.IRANCELL.getName();
                    break;
                case "920":
                case "921":
                    additionalDesc = " - " + MobileOperator.RIGHTEL.getName();
                    break;
                default:
                    break;
            }
        } else if (billTypeCode.equals(9)) {
            // Codes "001" and "002" get the same fixed suffix, and other codes add nothing.
            switch (serviceCode) {
                case "001":
                    additionalDesc = " - جرایم راهنمایی و رانندگی";
                    break;
                case "002":
                    additionalDesc = " - جرایم راهنمایی و رانندگی";
                    break;
                default:
                    break;
            }
        } else {
            additionalDesc = "";
        }
        // Final label is the resource text, the "billTypeDesc" extra, then the suffix, such as
        // "<label> : <desc> - <operator>".
        billType.setText(getString(R.string.BillType) + " : " + i.getStringExtra("billTypeDesc") + additionalDesc);
        billType.setTextSize(15);
        billType.setTypeface(myFont2);


        TextView txtCopyRight = (TextView) findViewById(R.id.copyRightText);
        txtCopyRight.setTextSize(13);
        txtCopyRight.setTypeface(myFont2);

        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(11);
        lblMainMenuHeader.setTypeface(myFont2);
        // In no-login mode the header is plain text with no click action. In the other modes it is
        // underlined and opens MainMenuAct, closing this screen.
        if (ac.equals("nologin")) {
            lblMainMenuHeader.setText(getString(R.string.lblCardService));
        } else {
            SpannableString myMainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
            myMainMenu.setSpan(new UnderlineSpan(), 0, myMainMenu.length(), 0);
            lblMainMenuHeader.setText(myMainMenu);
            lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });
        }

        // Reads the same launching Intent again; i3 and i refer to the same extras.
        Intent i3 = getIntent();
        manual = i3.getStringExtra("ms");
        SpannableString Mycontent = null;

        // ac is set again from the same "x" extra, and accCard is then replaced by the number
        // stored under the mode's own key.
        accCard = i3.getStringExtra("x");
        ac = accCard;
        // Account mode: both the menu label and the number label link back to AccAct and pass the
        // mode and account number so that screen can reopen the same account.
        if (accCard.equals("account")) {
            accCard = i3.getStringExtra("account");
            TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
            lblMyAccCard.setTextSize(11);
            lblMyAccCard.setTypeface(myFont2);
            Mycontent = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
            Mycontent.setSpan(new UnderlineSpan(), 0, Mycontent.length(), 0);
            lblMyAccCard.setText(Mycontent);
            lblMyAccCard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AccAct.class);
                    intent.putExtra("x", ac);
                    intent.putExtra("account", accCard);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });
            TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
            lblAccCardNum.setText(accCard);
            lblAccCardNum.setTextSize(11);
            lblAccCardNum.setTypeface(myFont2);
            Mycontent = new SpannableString(accCard);
            Mycontent.setSpan(new UnderlineSpan(), 0, Mycontent.length(), 0);
            lblAccCardNum.setText(Mycontent);
            lblAccCardNum.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AccAct.class);
                    intent.putExtra("x", ac);
                    intent.putExtra("account", accCard);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });

        } else if (accCard.equals("card")) {
            // Card mode works like account mode but reads the "card" extra and links to CardAct.
            accCard = i3.getStringExtra("card");
            TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
            lblMyAccCard.setTextSize(11);
            lblMyAccCard.setTypeface(myFont2);
            Mycontent = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
            Mycontent.setSpan(new UnderlineSpan(), 0, Mycontent.length(), 0);
            lblMyAccCard.setText(Mycontent);
            lblMyAccCard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), CardAct.class);
                    intent.putExtra("x", ac);
                    intent.putExtra("card", accCard);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });
            TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
            lblAccCardNum.setText(accCard);
            lblAccCardNum.setTextSize(10);
            lblAccCardNum.setTypeface(myFont2);
            Mycontent = new SpannableString(accCard);
            Mycontent.setSpan(new UnderlineSpan(), 0, Mycontent.length(), 0);
            lblAccCardNum.setText(Mycontent);
            lblAccCardNum.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), CardAct.class);
                    intent.putExtra("x", ac);
                    intent.putExtra("card", accCard);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });
        } else if (accCard.equals("nologin")) {
            // No-login mode also reads the "card" extra, but it hides the menu link and its arrow
            // image and shows the card number without a link.
            accCard = i3.getStringExtra("card");

            TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
            lblMyAccCard.setVisibility(View.GONE);
            ImageView flech = (ImageView) findViewById(R.id.fleshImg2);
            flech.setVisibility(View.GONE);
            TextView lblAccCardNum = (TextView) findViewById(R.id.lblAccCardNum);
            lblAccCardNum.setText(accCard);
            lblAccCardNum.setTextSize(10);
            lblAccCardNum.setTypeface(myFont2);

        }

        TextView lblAccCardBill = (TextView) findViewById(R.id.lblAccCardBill);
        lblAccCardBill.setTextSize(11);
        lblAccCardBill.setTypeface(myFont2);
        TextView lblPass = (TextView) findViewById(R.id.lblPass);
        lblPass.setTextSize(15);
        lblPass.setTypeface(myFont2);

        // This reads confirmType again, with the same static PIN default. If the extra is missing,
        // none of the mode branches below match, so the label keeps its default text. On confirm,
        // the password is checked as a static PIN.
        confirmType = i.getIntExtra("confirmType", ConfirmType.STATIC_PIN.getCode());

        // SMS mode shows the two trace-number rows and fills the field from the "traceNumber"
        // extra so the user can check or edit it.
        if (confirmType == ConfirmType.SMS.getCode()) {

            TableRow r1 = (TableRow) findViewById(R.id.lblTableRow);
            TableRow r2 = (TableRow) findViewById(R.id.txtTableRow);

            r1.setVisibility(View.VISIBLE);
            r2.setVisibility(View.VISIBLE);

            TextView lblTraceNumber = (TextView) findViewById(R.id.lblTraceNumber);
            lblTraceNumber.setTextSize(15);
            lblTraceNumber.setTypeface(myFont2);

            traceNumber = (EditText) findViewById(R.id.txtTraceNumber);
            String traceNumber1 = i.getStringExtra("traceNumber");
            traceNumber.setText(traceNumber1);
            traceNumber.setTextSize(15);
            traceNumber.setTypeface(myFont2);

            lblPass.setText(getApplicationContext().getText(R.string.lblsmsPass));
        }
        // OTP and soft OTP only change the password label; their length rule is set in the confirm
        // handler.
        if (confirmType == ConfirmType.SOFT_OTP.getCode() || confirmType == ConfirmType.OTP.getCode()) {
            lblPass.setText(getApplicationContext().getText(R.string.lblOtpPass));
        }
        // No-login mode shows the expiry and CVV2 row. Its password label is set last, so it
        // replaces any label set above for SMS or OTP.
        if (ac.equals("nologin")) {
            TableRow r3 = (TableRow) findViewById(R.id.TRnologin);
            r3.setVisibility(View.VISIBLE);
            TextView LblYY = (TextView) findViewById(R.id.lblYY);
            LblYY.setTextSize(15);
            LblYY.setTypeface(myFont2);
            TextView LblMM = (TextView) findViewById(R.id.lblMM);
            LblMM.setTextSize(15);
            LblMM.setTypeface(myFont2);
            TextView LblCVV2 = (TextView) findViewById(R.id.lblCVV2);
            LblCVV2.setTextSize(15);
            LblCVV2.setTypeface(myFont2);
            lblPass.setText(getApplicationContext().getText(R.string.lblPass2));
        }
        Button billConfirm = (Button) findViewById(R.id.billConfirm);
        billConfirm.setTextSize(15);
        billConfirm.setTypeface(myFont2);
        // Validation checks every field before it decides, so each bad field gets a red hint on
        // the same tap. correctEntry only goes from true to false.
        billConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean correctEntry = true;
                // Card data rules apply only in no-login mode: MM has two characters and a value
                // from 0 to 12, YY has two characters, and CVV2 has at least three. For example,
                // MM "07" passes and "13" fails.
                if (ac.equals("nologin")) {
                    EditText txtMM = (EditText) findViewById(R.id.txtMM);
                    // Integer.parseInt throws NumberFormatException on non-numeric text, so this
                    // check depends on the field accepting digits only.
                    if (!(txtMM.length() == 2) || (Integer.parseInt(txtMM.getText().toString()) < 0) || (Integer.parseInt(txtMM.getText().toString()) > 12)) {
                        correctEntry = false;
                        txtMM.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtMM.setHintTextColor(android.graphics.Color.BLACK);
                    }
                    EditText txtYY = (EditText) findViewById(R.id.txtYY);
                    if (!(txtYY.length() == 2)) {
                        correctEntry = false;
                        txtYY.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtYY.setHintTextColor(android.graphics.Color.BLACK);
                    }
                    EditText txtCVV2 = (EditText) findViewById(R.id.txtCVV2);
                    if (!(txtCVV2.length() >= 3)) {
                        correctEntry = false;
                        txtCVV2.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtCVV2.setHintTextColor(android.graphics.Color.BLACK);
                    }
                }

                // Each mode keeps its own password length rule, and a mode code that matches no
                // branch skips the password check.
                if (confirmType == ConfirmType.STATIC_PIN.getCode()) {
                    txtPass = (EditText) findViewById(R.id.txtPass);
                    if (!(txtPass.length() >= 4)) {
                        correctEntry = false;
                        txtPass.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtPass.setHintTextColor(android.graphics.Color.BLACK);
                    }
                } else if (confirmType == ConfirmType.SMS.getCode()) {
                    // The trace number must be 5 or 6 digits and nothing else: "12345" passes,
                    // while "1234" or "12a45" fail. The SMS password must then be 4 or 5
                    // characters.
                    Pattern pattern = Pattern.compile("^\\d{5,6}$");
                    String Temp1 = traceNumber.getText().toString();
                    Matcher matcher = pattern.matcher(Temp1);
                    if (!(matcher.matches())) {
                        correctEntry = false;
                        traceNumber.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        traceNumber.setHintTextColor(android.graphics.Color.BLACK);
                    }
                    txtPass = (EditText) findViewById(R.id.txtPass);
                    if (!(txtPass.length() >= 4 && txtPass.length() <= 5)) {
                        correctEntry = false;
                        txtPass.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtPass.setHintTextColor(android.graphics.Color.BLACK);
                    }
                } else if (confirmType == ConfirmType.OTP.getCode() || confirmType == ConfirmType.SOFT_OTP.getCode()) {
                    // OTP codes need at least six characters, with no upper limit here.
                    txtPass = (EditText) findViewById(R.id.txtPass);
                    if (!(txtPass.length() >= 6)) {
                        correctEntry = false;
                        txtPass.setHintTextColor(android.graphics.Color.RED);
                    } else {
                        txtPass.setHintTextColor(android.graphics.Color.BLACK);
                    }
                }

                // After valid input the user picks a channel: the positive button sends by SMS,
                // the negative one by GPRS.
                if (correctEntry) {
                    new AlertDialog.Builder(BillConfirm.this).setTitle(getString(R.string.selectConnectionPlatform)).setMessage(getApplicationContext().getString(R.string.selectConnectionPlatformDesc)).setPositiveButton("Sms", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // CheckSimCard runs first on every tap, even a second one. If there is
                            // no SIM it has already opened the error screen, and the else branch
                            // resets the guard.
                            if (CheckSimCard() && isTouched == false) {
                                isTouched = true;
                                DoSMSProcess();
                            } else {
                                onStop();
                                isTouched = false;
                            }
                        }
                    }).setNegativeButton("GPRS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (CheckSimCard() && isTouched == false) {
                                isTouched = true;
                                DoGPRSProcess();
                            } else {
                                onStop();
                                isTouched = false;
                            }
                        }
                    }).setIcon(android.R.drawable.ic_dialog_info).show();
                }
            }
        });
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(myFont2);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }




    /*----------------------- GetJsonObject ----------------------*/

    final String getJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

        /*-------------------- Create Object -------------------*/

        String jsonDes = "";
        // Builds the JSON sent to the server. No-login mode fills a ShetabCardBillPayment with
        // card data, and the other modes fill a BillPayment. The payload goes into a Request
        // envelope, AES-encrypted as Base64 only when the platform is SMS, and the envelope is
        // returned as JSON.
        String jsonString = null;
        Intent i = getIntent();
        EditText txtPass = (EditText) findViewById(R.id.txtPass);
        EditText txtCVV2 = (EditText) findViewById(R.id.txtCVV2);
        EditText txtMM = (EditText) findViewById(R.id.txtMM);
        EditText txtYY = (EditText) findViewById(R.id.txtYY);
        BillPayment request = new BillPayment();
        ShetabCardBillPayment cardRequest = new ShetabCardBillPayment();
        ObjectMapper mapper = new ObjectMapper();
        Calendar now = Calendar.getInstance();
        // No-login requests take their date and time from the device clock (now), while logged-in
        // requests use Login.serverCalendar.
        if (ac.equals("nologin")) {
            cardRequest.setSourceCardNumber(accCard);
            cardRequest.setBillId(i.getStringExtra("billID"));
            cardRequest.setPayId(i.getStringExtra("payID"));
            cardRequest.setConfirmPassword(txtPass.getText().toString());
            // The amount is shown with group separators, so the ASCII comma and the second
            // separator character are stripped before parsing: "1,250,000" becomes 1250000L. A
            // null "amount" extra would throw here.
            cardRequest.setTransactionAmount(Long.valueOf(i.getStringExtra("amount").replace(",", "").replace("٬", "")));
            cardRequest.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(now)));
            cardRequest.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(now)));
            cardRequest.setCvv2(txtCVV2.getText().toString());
            // Expiry is built as year then month, each padded to two digits in Locale.US so the
            // digits are ASCII: YY "05" and MM "11" give "0511".
            cardRequest.setExpireDate(String.format(Locale.US, "%02d", Integer.valueOf(txtYY.getText().toString())) + String.format(Locale.US, "%02d", Integer.valueOf(txtMM.getText().toString())));
            // The server gets the confirm mode as a one-element list holding the current code.
            cardRequest.confirmTypeCode = new ArrayList<>(Arrays.asList(confirmType));
            jsonString = mapper.writeValueAsString(cardRequest);
        } else {
            // Account mode looks up the stored Account by number to get its number and type. Any
            // mode other than account or no-login is treated as a card, and its number must parse
            // as a long.
            if (ac.equals("account")) {
                Account myAcc = AccountsDB.SelectAccount(getApplicationContext(), accCard);
                request.setAccountNumber(myAcc.getAccNum());
                request.setAccountType(myAcc.getAccType());
            } else {
                request.setCardNumber(Long.valueOf(accCard));
            }
            request.setBillId(i.getStringExtra("billID"));
            request.setPayId(i.getStringExtra("payID"));
            request.confirmTypeCode = new ArrayList<>(Arrays.asList(confirmType));
            // This value is overwritten a few lines down from the static txtPass, which is the
            // same view found again.
            request.setConfirmPassword(txtPass.getText().toString());
            request.setNickName(Login.getCustomer().getNickName());
            request.setTransactionAmount(Long.valueOf(i.getStringExtra("amount").replace(",", "").replace("٬", "")));
            request.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
            request.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
            request.setSessionID(Login.getCustomer().getSessionID());
            // In SMS mode the trace number is sent twice: as its own field and joined to the
            // password with a semicolon, so password "1234" and trace "56789" give "1234;56789".
            if (confirmType == ConfirmType.SMS.getCode()) {
                request.setTraceNumber(Long.valueOf(traceNumber.getText().toString()));
                request.setConfirmPassword(BillConfirm.txtPass.getText().toString() + ";" + traceNumber.getText().toString());
            } else {
                request.setConfirmPassword(BillConfirm.txtPass.getText().toString());
            }
            jsonString = mapper.writeValueAsString(request);
        }

        /*-------------------- jsonStr and request -------------*/

        if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
            jsonDes = AESFunction.encBase64(jsonString, KeyManager.getKey(getApplicationContext()));
        else
            jsonDes = jsonString;
        // By this point the body is encrypted text for the SMS platform or plain JSON for the
        // other platforms. The envelope adds the protocol version 6 and the SIM IMSI as device id.
        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(jsonDes);
        // The request id is the Persian time string, from the same clock source that gave the
        // transaction date and time.
        if (ac.equals("nologin")) {
            myReq.setRequestId(PersianCalendar.getPersianTime(now));
        } else {
            myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        }
        return mapper.writeValueAsString(myReq);
    }


	/*--------------------- Methods ---------------------------*/

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns true when a SIM is present. Otherwise it opens CommonError with the SIM error texts,
     * closes this screen and returns false, so callers must not go on with the send.
     */
    final boolean CheckSimCard() {
        if (SimManager.HasSimCard(getApplicationContext()) == false) {
            Intent i = new Intent(BillConfirm.this, CommonError.class);
            i.putExtra("topicText", getString(R.string.simError));
            i.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(i);
            finish();
            onStop();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resets the GPRS counter and shows it before any work starts. The post-decrement shows
     * "(120)" and leaves the field at 119 for the next tick.
     */
    final void DoGPRSProcess() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
        customWaitingDialog.show();

        // The helper gets this activity and is started only after the waiting dialog is showing.
        new BillConfirm$9(this).start();
    }

    /**
     * Prepares a fresh SMS attempt: it clears the static response and smsString progress text,
     * resets Inproc, and shows the countdown.
     */
    final void DoSMSProcess() {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
        customWaitingDialog.show();
        smsString = getApplicationContext().getString(R.string.loadingWait);
        response = null;
        Inproc = false;
        // The post-decrement above left the counter at 599 after "(600)" was shown, so it goes
        // back to 600 before the helper starts.
        smsTimeOut = 600;
        new BillConfirm$8(this).start();
    }

    /**
     * Shows one result dialog at a time; a call made while customDialog is non-null is dropped,
     * message included. directionType must be non-null, since the Done handler calls equals on it.
     */
    final void MakeDialog(String title, String message, final DirectionType directionType) {
        if (customDialog == null) {
            customDialog = new CustomDialog(BillConfirm.this);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The dialog is cleared before routing, so the next MakeDialog call can build
                    // a new one.
                    customDialog.dismiss();
                    customDialog = null;
                    // LogOut goes to Login and Redirect goes back to the screen for the current
                    // mode; both close this screen. SSLDirection opens the system date settings
                    // and keeps this screen. Any other type only dismisses the dialog.
                    if (directionType.equals(DirectionType.LogOut)) {
                        Intent intent3 = new Intent(getApplicationContext(), Login.class);
                        startActivity(intent3);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.Redirect)) {
                        if (ac.equals("account")) {
                            Intent intent3 = new Intent(getApplicationContext(), AccAct.class);
                            intent3.putExtra("account", accCard);
                            intent3.putExtra("x", ac);
                            startActivity(intent3);
                        } else if (ac.equals("card")) {
                            Intent intent3 = new Intent(getApplicationContext(), CardAct.class);
                            intent3.putExtra("card", accCard);
                            intent3.putExtra("x", ac);
                            startActivity(intent3);
                        } else if (ac.equals("nologin")) {
                            Intent intent3 = new Intent(getApplicationContext(), NoLoginBillCard.class);
                            intent3.putExtra("card", accCard);
                            intent3.putExtra("x", "nologin");
                            intent3.putExtra("button", button);
                            startActivity(intent3);
                        }
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    } else if (directionType.equals(DirectionType.SSLDirection)) {
                        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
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
     * Offers a retry on the same channel. As in MakeDialog, a second call is ignored while an
     * alert is still open.
     */
    final void OpenAlert(final Platform platform, String title) {
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(BillConfirm.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The retry starts before the alert is dismissed and its field cleared; a
                    // platform other than SMS or GPRS only closes the alert.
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
                public void onClick(View view) {
                    customAlertDialog.dismiss();
                    customAlertDialog = null;
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));

            customAlertDialog.getTitle().setText(title);
            customAlertDialog.show();
        }
    }

    /**
     * Chooses where Back leads. With manual set to "true" it goes to ManualBill; otherwise it goes
     * to BillPayType, or to NoLoginBillCard in no-login mode. The mode and its account or card
     * number are passed along.
     */
    final void returnTo() {
        // manual is checked for null first, because getStringExtra returns null when the "ms"
        // extra is absent.
        if (manual != null && manual.equals("true")) {
            Intent intent = new Intent(getApplicationContext(), ManualBill.class);
            if (ac.equals("account")) {
                intent.putExtra("x", ac);
                intent.putExtra("account", accCard);
                startActivity(intent);
            } else if (ac.equals("card")) {
                intent.putExtra("x", ac);
                intent.putExtra("card", accCard);
                startActivity(intent);
            } else if (ac.equals("nologin")) {
                intent.putExtra("x", ac);
                intent.putExtra("card", accCard);
                intent.putExtra("button", button);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), BillPayType.class);
            if (ac.equals("account")) {
                intent.putExtra("x", ac);
                intent.putExtra("account", accCard);
                startActivity(intent);
            } else if (ac.equals("card")) {
                intent.putExtra("x", ac);
                intent.putExtra("card", accCard);
                startActivity(intent);
            } else if (ac.equals("nologin")) {
                // No-login mode skips BillPayType and builds its own Intent for NoLoginBillCard,
                // so the first Intent is left unused.
                Intent intent100 = new Intent(getApplicationContext(), NoLoginBillCard.class);
                intent100.putExtra("x", ac);
                intent100.putExtra("card", accCard);
                intent100.putExtra("button", button);
                startActivity(intent100);
            }
        }
        // This screen closes even when ac matches none of the modes and no screen was started.
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

}
