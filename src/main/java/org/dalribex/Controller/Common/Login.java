/*
 * Runs the login screen. On start it checks the SIM card and the stored IMSI, then wires the ID
 * and password fields, the platform and exit links, and two buttons that open NoLoginBillCard
 * without signing in. A valid login press builds a JSON Request in getJsonStr and sends it by SMS
 * (DoSMSProcess) or by a web call (DoGPRSProcess). Each route shows a shared countdown dialog and
 * polls the static response field once a second on a worker thread that holds a partial wake lock.
 * A reply with status "00" and a successful error code becomes the static Customer, starts the
 * server clock in StartServerTimer, and routes to the main menu or to a forced ID or password
 * change screen. Static fields keep the signed-in customer, its confirm types, server clock,
 * accounts and cards for other screens to read.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Controller.Setting.CommunicationPlatformAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CommonDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Customer;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.Model.Tools.myDate;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

public class Login extends Activity {

    /**
     * customDialog is non-null only while a MakeDialog box is open, which is how MakeDialog drops
     * new boxes. bigcustomDialog is replaced on each MakeDialogBig call.
     */
    CustomDialog bigcustomDialog,customDialog;
    /**
     * Shared by OpenAlert and CloseAlert. OpenAlert shows nothing while this field is non-null, so
     * an open exit prompt blocks a retry alert until it is cancelled.
     */
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog customWaitingDialog;
    /**
     * gprsTimeOut is the GPRS countdown in seconds, starting at 120, and the cancel button sets it
     * to -100. selectedLogo counts quick successive taps on the logo.
     */
    int gprsTimeOut = 120, selectedLogo = 0;
    /**
     * Inproc ends a polling loop once a reply is being handled or the call thread has failed.
     * isRunning and isTouched block the login button while a request is in flight, and each
     * worker's finally block clears them.
     */
    boolean Inproc = false, isRunning = false, isTouched = false, mHasDoubleClicked = false;
    /**
     * SMS countdown in seconds, starting at 600. StartServerTimer reads how far it has fallen to
     * adjust the server time.
     */
    public int smstimeOut = 600;
    /**
     * Keeps the StartServerTimer thread ticking. It is set true when a timer starts and false only
     * by the exit prompt's Yes button.
     */
    public static boolean isAlive = true;
    /**
     * Text the SMS loop copies into the waiting dialog on each tick. It is public and static, so
     * it can change while the loop runs.
     */
    public static String smsString = "";
    /**
     * Confirm type sent in the request. Each login press sets it to the STATIC_PIN code, and
     * getJsonStr reads it.
     */
    static Integer confirmType;
    /**
     * Filled with the server's confirm type codes after a successful login; it stays null until
     * then.
     */
    public static List<Integer> confirmTypeList;
    private static boolean isShowHint = false;
    /**
     * Static lists shared across screens. The setters below replace the reference and do not copy
     * the list.
     */
    private static List<Account> customerAccounts = new ArrayList<>();
    private static List<Card> customerCards = new ArrayList<>();
    /**
     * Built by getJsonStr. DoSMSProcess reads its request id to send the SMS, so getJsonStr must
     * run first.
     */
    Request myReq;
    /**
     * The latest web call thread. Only the thread currently stored here may publish a reply or
     * report an error, which drops late results from earlier attempts.
     */
    volatile Thread gprsCall;
    /**
     * Server clock. StartServerTimer sets it from the login reply and advances it one second per
     * second.
     */
    public static Calendar  serverCalendar;
    /**
     * Reply slot polled by both loops; a non-null value ends the wait. It is cleared before each
     * attempt, by the cancel button, and by the GPRS error handler.
     */
    public static Response response;
    /**
     * The customer of the current attempt. getJsonStr replaces it with the request data, and a
     * status "00" reply replaces it with the parsed server data.
     */
    static Customer myCustomer = new Customer();

    /**
     * Longest gap between two logo taps for the second one to extend a run of taps.
     */
    private static final long DOUBLE_PRESS_INTERVAL = 250; // in millis
    long lastPressTime;

    /**
     * Returns the list as stored, so callers share it with this class.
     */
    public static List<Integer> getConfirmTypeList() {
        return confirmTypeList;
    }

    /**
     * Returns false when no SIM is present. In that case it opens CommonError with the SIM error
     * texts and finishes this screen. The workers also call it, so a SIM removed after the press
     * stops the request before anything is sent.
     */
    final boolean CheckSimCard(){
        boolean hasCard = true;
        if (!SimManager.HasSimCard(getApplicationContext())){
            hasCard = false;
            Intent i = new Intent(this, CommonError.class);
            i.putExtra("topicText", getString(R.string.simError));
            i.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(i);

            finish();
            onStop();
        }
        return hasCard;
    }
    /**
     * When SimManager reports a changed IMSI, it sends the user to ChangeKey, finishes this
     * screen, and returns false.
     */
    private boolean ChekIMSI(){
        boolean isChecked = true;
        if (SimManager.isChangedIMSI(getApplicationContext())) {
            isChecked = false;
            Intent i = new Intent(Login.this, ChangeKey.class);
            startActivity(i);
            finish();
            onStop();
        }
        return isChecked;
    }

    /**
     * Sets up the screen. The whole UI is wired only when the SIM and IMSI checks both pass;
     * otherwise one of them has already moved on to another screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlayout);
        setIsShowHint(false);

        // Keeps the display on while this screen is visible, so the countdown stays in view during
        // a long SMS wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Prepares the local database before any check or request touches it.
        CommonDB.createDataBaseAndTables(getApplicationContext());

        // The && short-circuits, so the IMSI check runs only when a SIM is present.
        if (CheckSimCard() && ChekIMSI()) {
            ImageView logo = (ImageView) findViewById(R.id.imgLogo);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Six taps, each within 250 ms of the one before, raise selectedLogo to 5 and
                    // open the about box. For example, taps at 0, 100, 200, 300, 400 and 500 ms
                    // set it to 1 through 5 on taps two to six. The first tap of a run takes the
                    // else branch because its gap is long.
                    long pressTime = System.currentTimeMillis();

                    if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {
                        selectedLogo++;
                        if (selectedLogo == 5) {
                            // Resetting to 0 lets another run of six quick taps open the box
                            // again.
                            selectedLogo = 0;
                            String msg = "کلیه حقوق این نرم افزار متعلق به شرکت نمونه است و هر گونه استفاده سوء پیگرد قانونی دارد."
                                            + System.getProperty("line.separator")
                                            + "تهیه و تولید گروه فنی نمونه"
                                            + System.getProperty("line.separator")
                                            + System.getProperty("line.separator") + "نسخه 5.4";
                            MakeDialogBig("همراه شرکت نمونه", msg);
                        }
                        // Marks this tap as quick, so a reset check scheduled by an earlier slow
                        // tap leaves the count alone.
                        mHasDoubleClicked = true;
                    } else  {
                        // A slow tap does not clear the count right away. It schedules a check 250
                        // ms later that resets selectedLogo only if no quick tap has arrived in
                        // between.
                        mHasDoubleClicked = false;
                        Handler myHandler = new Handler() {
                            public void handleMessage(Message msg) {
                                if (!mHasDoubleClicked) {
                                    selectedLogo = 0;
                                }
                            }
                        };
                        myHandler.sendMessageDelayed(new Message(), DOUBLE_PRESS_INTERVAL);
                    }
                    // Each tap's time is kept so the next tap can measure its gap from this one.
                    lastPressTime = pressTime;
                }
            });

            // The top header uses font1. The other labels and the login button share font2 through
            // the reused typeFace variable.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
            TextView tvTopHeader =  (TextView) findViewById(R.id.lblTopHeader);
            tvTopHeader.setTextSize(25);
            tvTopHeader.setTypeface(typeFace);

            typeFace = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
            TextView tvHeader =  (TextView) findViewById(R.id.lblHeader);
            tvHeader.setTextSize(17);
            tvHeader.setTypeface(typeFace);

            TextView tvCid = (TextView) findViewById(R.id.lblCid);
            tvCid.setTextSize(15);
            tvCid.setTypeface(typeFace);

            TextView tvPass = (TextView) findViewById(R.id.lblPass);
            tvPass.setTextSize(15);
            tvPass.setTypeface(typeFace);

            TextView tvBillPayment =  (TextView) findViewById(R.id.lblNologinBillPayment);
            tvBillPayment.setTextSize(15);
            tvBillPayment.setTypeface(typeFace);

            TextView tvBuyCharge =  (TextView) findViewById(R.id.lblNologinBuyCharge);
            tvBuyCharge.setTextSize(15);
            tvBuyCharge.setTypeface(typeFace);

            final EditText cidText = (EditText) findViewById(R.id.txtCid);
            cidText.setTextSize(18);
            final EditText passText = (EditText) findViewById(R.id.txtPass);
            passText.setTextSize(17);

            Intent intent = getIntent();
            // Restores the typed ID and password only when both extras are present. The platform
            // link and the no-login buttons pass these same extras onward.
            if (intent.getStringExtra("cid") != null && intent.getStringExtra("pass") != null){
                cidText.setText(intent.getStringExtra("cid"));
                passText.setText(intent.getStringExtra("pass"));
            }

            TextView tvNetwork = (TextView) findViewById(R.id.lblNetwork);
            tvNetwork.setTextSize(15);
            tvNetwork.setTypeface(typeFace);
            // The link text is underlined over its full length so it reads as a link.
            SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblComPlat));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvNetwork.setText(content);
            // This link passes the current ID and password to CommunicationPlatformAct and closes
            // this screen. btnPlat below opens the same screen without the fields and keeps this
            // one open.
            tvNetwork.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(getApplicationContext(), CommunicationPlatformAct.class);
                    myIntent.putExtra("className", "Login");
                    myIntent.putExtra("cid", cidText.getText().toString());
                    myIntent.putExtra("pass", passText.getText().toString());
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    onStop();
                }
            });

            TextView tvClose = (TextView) findViewById(R.id.lblClose);
            tvClose.setTextSize(15);
            tvClose.setTypeface(typeFace);
            SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.close));
            content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
            tvClose.setText(content2);
            tvClose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The text link and the close image button both open the same exit prompt.
                    CloseAlert();
                }
            });

            ImageButton btnPlat = (ImageButton) findViewById(R.id.btnNetwork);
            btnPlat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(Login.this, CommunicationPlatformAct.class);
                    myIntent.putExtra("className", "Login");
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                }
            });

            ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CloseAlert();
                }
            });

            Button btnLogin = (Button) findViewById(R.id.btnLogin);
            btnLogin.setTextSize(15);
            btnLogin.setTypeface(typeFace);

            // The waiting dialog is created once here. Both routes only retitle and show it, and
            // its button cancels the wait.
            customWaitingDialog = new CustomWaitingDialog(this);
            customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel sets both counters to -100, so the ">= 0" conditions of the polling
                    // loops fail on their next tick and the loops end. It also clears any response
                    // that has not been handled yet.
                    response = null;
                    gprsTimeOut = -100;
                    smstimeOut = -100;
                }
            });

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags stop a second press from starting another worker while one is
                    // running.
                    if (!isRunning && !isTouched) {
                        EditText txtCid = (EditText) findViewById(R.id.txtCid);
                        EditText txtPass = (EditText) findViewById(R.id.txtPass);
                        // Each press resets the confirm type to STATIC_PIN before getJsonStr puts
                        // it into the request.
                        confirmType = ConfirmType.STATIC_PIN.getCode();
                        // The checks run in this order, and only the first failing one shows its
                        // message: both fields empty, ID empty, password empty, ID format,
                        // password format.
                        if ((txtCid.getText() == null || txtCid.getText().toString().trim().equals("")) && (txtPass.getText() == null || txtPass.getText().toString().trim().equals(""))) {
                            MakeDialog(getString(R.string.error), getString(R.string.cidPassError), DirectionType.NoChange);
                        } else if (txtCid.getText() == null || txtCid.getText().toString().trim().equals("")) {
                            MakeDialog(getString(R.string.error), getString(R.string.cidError), DirectionType.NoChange);
                        } else if (txtPass.getText() == null || txtPass.getText().toString().trim().equals("")) {
                            MakeDialog(getString(R.string.error), getString(R.string.passError), DirectionType.NoChange);
                        } else if (!ValidationManager.isValidCIDFormat(txtCid.getText().toString().trim())) {
                            MakeDialog(getString(R.string.error), getString(R.string.engCharErrorCid2), DirectionType.NoChange);
                        } else if (!ValidationManager.isValidPassFormat(txtPass.getText().toString().trim())) {
                            MakeDialog(getString(R.string.error), getString(R.string.whiteSpaceErr), DirectionType.NoChange);
                        } else {
                            // An unset platform is stored as GPRS, so a first login uses the web
                            // route and later logins reuse the stored choice.
                            Platform platForm = CommunicationPlatform.getPlatform(getApplicationContext());
                            if (platForm.equals(Platform.NULL)){
                                CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                                platForm = Platform.GPRS;
                            }

                            if (platForm.equals(Platform.GPRS)) {
                                // The ID is trimmed here and uppercased in getJsonStr, while the
                                // password is sent as typed, surrounding spaces included.
                                DoGPRSProcess(txtCid.getText().toString().trim(), txtPass.getText().toString());
                            } else {
                                DoSMSProcess(txtCid.getText().toString().trim(), txtPass.getText().toString());
                            }
                        }
                    }
                }
            });

            ImageButton btnNoLoginBillPayment = (ImageButton) findViewById(R.id.nologinBillPaymentButton);
            btnNoLoginBillPayment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both no-login buttons open NoLoginBillCard with the current fields and a
                    // "button" extra, "billpayment" or "buycharge", and leave this screen open.
                    Intent nologin = new Intent(getApplicationContext(), NoLoginBillCard.class);
                    nologin.putExtra("className", "Login");
                    nologin.putExtra("cid", cidText.getText().toString());
                    nologin.putExtra("pass", passText.getText().toString());
                    nologin.putExtra("button", "billpayment");
                    startActivity(nologin);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                }
            });

            ImageButton btnNoLoginBuyCharge = (ImageButton) findViewById(R.id.nologinBuyChargeButton);
            btnNoLoginBuyCharge.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent nologin = new Intent(getApplicationContext(), NoLoginBillCard.class);
                    nologin.putExtra("className", "Login");
                    nologin.putExtra("cid", cidText.getText().toString());
                    nologin.putExtra("pass", passText.getText().toString());
                    nologin.putExtra("button", "buycharge");
                    startActivity(nologin);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                }
            });
        }
    }

    /**
     * Returns the confirm type set by the last login press, or null before any press.
     */
    public static Integer getConfirmType() {
        return confirmType;
    }

    /**
     * Starts a thread that sets serverCalendar from the server's date and time strings and then
     * adds one second per second until isAlive becomes false.
     */
    final void StartServerTimer(final String date, final String time) {
        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    PowerManager pm = (PowerManager) Login.this.getSystemService(Context.POWER_SERVICE);
                    // A partial wake lock is held while the clock ticks, so the CPU keeps counting
                    // with the screen off.
                    WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");
                    isAlive = true;
                    serverCalendar = Calendar.getInstance();

                    // The time is read as HHMMSS. For example, "093015" becomes hours 09, minutes
                    // 30 and seconds 15.
                    String seconds = time.substring(4, 6);
                    String minutes = time.substring(2, 4);
                    String hours = time.substring(0, 2);
                    String strTime = hours + ":" + minutes + ":" + seconds;

                    // myDate.Sh2Mil turns the server date into a string whose first eight
                    // characters are read as a four-digit year, a two-digit month and a two-digit
                    // day.
                    String dateMil = myDate.Sh2Mil(date);

                    serverCalendar.set(
                            Integer.valueOf(dateMil.substring(0, 4)), //Year
                            Integer.valueOf(dateMil.substring(4, 6)) - 1, //Month, 0-based in Calendar
                            Integer.valueOf(dateMil.substring(6, 8)), //Date
                            Integer.valueOf(strTime.split(":")[0]), //Hour Of Day
                            Integer.valueOf(strTime.split(":")[1]), //Minute
                            Integer.valueOf(strTime.split(":")[2])); //Second

                    // Half the seconds already spent waiting are added to the server time, as a
                    // rough midpoint between sending the request and receiving the reply. For
                    // example, if the SMS reply came at smstimeOut 590, 10 seconds passed and 5
                    // are added. A GPRS reply at gprsTimeOut 100 means 20 seconds passed, so 10
                    // are added. The literals 600 and 120 must stay equal to the start values set
                    // in DoSMSProcess and DoGPRSProcess; each sets both, so the route not taken
                    // adds nothing.
                    if (600 - smstimeOut > 0)
                        serverCalendar.add(Calendar.SECOND, (600 - smstimeOut) / 2);
                    // Only one route's counter has moved, because the other one keeps its start
                    // value.
                    if (120 - gprsTimeOut > 0)
                        serverCalendar.add(Calendar.SECOND, (120 - gprsTimeOut) / 2);

                    // Each pass adds one second and then sleeps for one second. The wake lock is
                    // acquired on the first pass and held until the loop ends.
                    while (isAlive) {
                        if (!wl.isHeld()) wl.acquire();
                        serverCalendar.add(Calendar.SECOND, 1);
                        sleep(1000);
                    }
                    // The lock is released once isAlive is false and the loop exits normally.
                    if (wl.isHeld()) wl.release();
                } catch (InterruptedException ie) {
                }
            }
        };
        timerThread.start();
    }

    /**
     * Shows a retry prompt titled err, unless an alert is already open. Retry reruns the route
     * named by platform with the fields as typed, without the trim the login button applies. Both
     * buttons dismiss the dialog and clear the field so the next alert can appear. Any exception
     * while building the dialog is caught and ignored.
     */
    final void OpenAlert(final Platform platform, String err){
        if (customAlertDialog == null){
            try {
                customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.getBtnOk().setText(getString(R.string.retry));
                customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EditText txtCid = (EditText) findViewById(R.id.txtCid);
                        EditText txtPass = (EditText) findViewById(R.id.txtPass);
                        switch (platform) {
                            case GPRS:
                                if (txtCid.getText() != null && txtPass.getText() != null)
                                    DoGPRSProcess(txtCid.getText().toString(), txtPass.getText().toString());
                                break;
                            case SMS:
                                if (txtCid.getText() != null && txtPass.getText() != null)
                                    DoSMSProcess(txtCid.getText().toString(), txtPass.getText().toString());
                                break;
                            default:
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
                customAlertDialog.getTitle().setText(err);
                customAlertDialog.show();
            } catch (Exception ex){}
        }
    }

    /**
     * Shows one message box at a time and drops calls made while one is open. Done clears
     * customDialog, and with SSLDirection it also opens the system date settings.
     */
    final void MakeDialog(final String title, final String details, final DirectionType direction) {
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
            customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialog = null;
                    if (direction.equals(DirectionType.SSLDirection)) {
                        startActivity(new Intent("android.settings.DATE_SETTINGS"));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(details);
            customDialog.show();
        }
    }
    /**
     * Always builds a new box with a 15-size message font, whether or not one is showing. It is
     * used for the about text.
     */
    final void MakeDialogBig(String title,String details){
        bigcustomDialog = new CustomDialog(this);
        bigcustomDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigcustomDialog.dismiss();
            }
        });
        bigcustomDialog.getTitle().setText(title);
        bigcustomDialog.getMessage().setText(details);
        bigcustomDialog.getMessage().setTextSize(15);
        bigcustomDialog.show();
    }

    /**
     * Sends the login by SMS and waits up to 600 seconds for a reply in the response field, on a
     * worker thread that holds a partial wake lock.
     */
    final void DoSMSProcess(final String cid, final String password) {

        isRunning = true;
        isTouched = true;
        // Both counters are reset, so StartServerTimer finds gprsTimeOut at 120 and adds nothing
        // for the unused route.
        smstimeOut = 600;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The dialog first shows (600), and the post-decrement leaves smstimeOut at 599.
        customWaitingDialog.getTime().setText("(" + smstimeOut-- + ")");
        customWaitingDialog.show();

        smsString = getApplicationContext().getString(R.string.loadingWait);

        // Clearing response and Inproc lets the loop below start a fresh wait.
        response = null;
        Inproc = false;
        Thread t = new Thread() {

            // The wake lock is created with the thread and held from the first tick until the
            // finally block.
            PowerManager pm = (PowerManager) Login.this.getSystemService(Context.POWER_SERVICE);
            WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

            @Override
            public void run() {
                try {

                    // A missing SIM ends the thread before sending; the finally block still clears
                    // the flags.
                    if (!CheckSimCard()) return;
                    // The SMS text is "02" followed by the request JSON. getJsonStr encrypts the
                    // request body when the stored platform is SMS.
                    String postData = "02";
                    postData += getJsonStr(cid.toUpperCase(), password);
                    SmsSender.sendTextSMS(myReq.getRequestId(), postData, getApplicationContext(), Login.class);

                    // The loop exits on a reply, on a counter below zero (cancel sets -100), or on
                    // Inproc. A timeout at zero exits through the break below. This route never
                    // assigns response itself; it only watches the public static field.
                    while (response == null && smstimeOut >= 0 && !Inproc) {
                        sleep(1000);
                        if (!wl.isHeld()) wl.acquire();
                        // The countdown is decremented on the UI thread, and only while above
                        // zero, so the counter stops at 0 and the worker sees it on a later tick.
                        // For example, after about 599 ticks the display has counted from 599 down
                        // to 0, and the next check shows the timeout alert.
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smstimeOut > 0) {
                                    customWaitingDialog.getTime().setText("(" + (smstimeOut--) + ")");
                                    customWaitingDialog.getMessage().setText(smsString);
                                }
                            }
                        });

                        if (response != null) {
                            // Setting Inproc ends the loop after this pass, whichever branch
                            // follows.
                            Inproc = true;
                            try {
                                // Only status "00" reads the body. The other statuses pick a
                                // screen or a message from the status alone.
                                if (response.getStatus().equals("00")) {
                                    byte[] serverResult = response.getBody();
                                    // The body is decrypted with AESFunction and the stored key,
                                    // then parsed as JSON into the shared Customer.
                                    String decrypted = AESFunction.decrypt(serverResult, KeyManager.getKey(getApplicationContext()).getBytes());

                                    ObjectMapper objectMapper = new ObjectMapper();
                                    myCustomer = objectMapper.readValue(decrypted, Customer.class);
                                    // The nickname is overwritten with the uppercased ID typed on
                                    // this screen.
                                    myCustomer.setNickName(cid.toUpperCase());
                                    if (myCustomer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                        // The server's date and time start the clock that other
                                        // screens read through serverCalendar.
                                        StartServerTimer(myCustomer.getActDate(), myCustomer.getActTime());

                                        // The list is built from confirmType and cleared at once,
                                        // so it ends up holding only the server's codes, in the
                                        // server's order.
                                        confirmTypeList = new ArrayList<> (Arrays.asList(confirmType));
                                        confirmTypeList.clear();
                                        for (int item : myCustomer.getConfirmTypeCode()) {
                                            confirmTypeList.add(item);
                                        }
                                        // Routing when isFirstLogin is null: a complex ID and
                                        // password go to MainMenuAct. A complex ID with a simple
                                        // password goes to FirstLogin with
                                        // ComplexityForcePassword. A simple ID goes to
                                        // ForceChangeCID, with ComplexityForcePassword only if the
                                        // password is also simple.
                                        if (myCustomer.getIsFirstLogin() == null) {
                                            if (ValidationManager.isValidComplexityCIDFormat(myCustomer.getNickName())) {
                                                if (ValidationManager.isValidComplexityPassFormat(password)) {
                                                    Intent myIntent = new Intent(Login.this, MainMenuAct.class);
                                                    startActivity(myIntent);
                                                } else {
                                                    Intent myIntent = new Intent(Login.this, FirstLogin.class);
                                                    myIntent.putExtra("ComplexityForcePassword", "true");
                                                    startActivity(myIntent);
                                                }
                                            } else {
                                                if (ValidationManager.isValidComplexityPassFormat(password)) {
                                                    Intent myIntent = new Intent(Login.this, ForceChangeCID.class);
                                                    startActivity(myIntent);
                                                } else {
                                                    Intent myIntent = new Intent(Login.this, ForceChangeCID.class);
                                                    myIntent.putExtra("ComplexityForcePassword", "true");
                                                    startActivity(myIntent);
                                                }
                                            }
                                        } else {
                                            // A non-null isFirstLogin always leads to FirstLogin,
                                            // with ForcePassword "true" for the value "1" and
                                            // "false" for any other value.
                                            Intent myIntent = new Intent(Login.this, FirstLogin.class);
                                            if (myCustomer.getIsFirstLogin().equals("1"))
                                                myIntent.putExtra("ForcePassword", "true");
                                            else
                                                myIntent.putExtra("ForcePassword", "false");
                                            startActivity(myIntent);
                                        }

                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();

                                        // The screen finishes only after the next one has been
                                        // started, so there is always a screen to show.
                                        Login.this.finish();
                                        Login.this.onStop();
                                    } else {
                                        // Non-success codes are looked up in ErrorCode. A code it
                                        // does not know still shows its raw value after the
                                        // generic text.
                                        Login.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();

                                                ErrorCode errorCode = ErrorCode.getErrorCode(myCustomer.getErrorCode());
                                                if (errorCode != null) {
                                                    MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator")
                                                            + getString(R.string.ErrorCode) + myCustomer.getErrorCode(), DirectionType.NoChange);
                                                } else {
                                                    MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator")
                                                            + getString(R.string.ErrorCode) + myCustomer.getErrorCode(), DirectionType.NoChange);
                                                }
                                            }
                                        });
                                    }
                                } else if (response.getStatus().equals("03")) {
                                    // Status "03" offers a retry over SMS and leaves the waiting
                                    // dialog to the finally block.
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                        }
                                    });
                                } else if (response.getStatus().equals("01")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Status "01" opens DownloadNewVersion and closes this
                                            // screen.
                                            Intent i = new Intent(Login.this, DownloadNewVersion.class);
                                            startActivity(i);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("02")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Status "02" deletes all stored keys before opening
                                            // ChangeKey, so a new key must be set up before the
                                            // next login.
                                            KeyManager.RemoveAllKeys(getApplicationContext());
                                            Intent i = new Intent(Login.this, ChangeKey.class);
                                            startActivity(i);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("05")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
                                    // Statuses "04" and "06" share one message.
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("07")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("08")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("09")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                        }
                                    });
                                } else {
                                    // Any other status becomes an exception, so the catch below
                                    // shows the SMS error retry prompt.
                                    throw new Exception("Unexpected Response !!!");
                                }
                            } catch (Exception e) {
                                try {
                                    // Any failure while handling the reply, whether decryption,
                                    // JSON parsing or an unknown status, lands here and offers a
                                    // retry over SMS.
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                                        }
                                    });
                                } catch (Exception ex) {
                                    throw ex;
                                }
                            }
                        } else if (smstimeOut == 0) {
                            // Reached when the countdown has hit zero without a reply. The break
                            // ends the wait at once.
                            Login.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (customWaitingDialog.isShowing())
                                        customWaitingDialog.dismiss();
                                    OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
                                }
                            });
                            break;
                        }
                    }

                    // A counter at -200 or below shows the SMS error prompt after the loop ends.
                    if (smstimeOut <= -200) {
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing())
                                    customWaitingDialog.dismiss();
                                OpenAlert(Platform.SMS, getString(R.string.smsError));
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures outside reply handling, such as building the JSON, sending the SMS
                    // or the sleep, show the same retry prompt.
                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                } finally {
                    // Runs on every exit, including the early return on a missing SIM, so the
                    // login button works again and the wake lock is released.
                    isRunning = false;
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
                return;
            }
        };
        t.start();
    }

    /**
     * Sends the login over the network. The worker checks the SIM and connectivity, starts a
     * separate call thread, and polls response once a second for up to 120 seconds.
     */
    final void DoGPRSProcess(final String cid, final String password) {
        // Only isTouched is set on this route. It alone blocks the login button until the finally
        // block clears it.
        isTouched = true;
        gprsTimeOut = 120;
        smstimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The dialog shows (120), and gprsTimeOut is left at 119.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        Thread t = new Thread() {

            PowerManager pm = (PowerManager) Login.this.getSystemService(Context.POWER_SERVICE);
            WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

            @Override
            public void run() {
                try {

                    if (!CheckSimCard()) return;

                    // Without a network the worker shows a retry alert and ends without making any
                    // call.
                    if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                        // Clearing response and Inproc and resetting the counter before the call
                        // thread starts gives the loop a fresh wait.
                        response = null;
                        Inproc = false;
                        gprsTimeOut = 120;
                        (gprsCall = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    String postData = getJsonStr(cid.toUpperCase(), password);
                                    // Posts the request JSON with EncryptedConstants.code02
                                    // through CallServer and parses the reply text as a Response.
                                    String serverResult = CallServer.callWebService(EncryptedConstants.code02, postData);
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    Response reply = objectMapper.readValue(serverResult, Response.class);
                                    // Only the thread still stored in gprsCall publishes its
                                    // reply. A call from an earlier attempt that finishes late is
                                    // dropped.
                                    if (gprsCall == this)
                                        response = reply;
                                } catch (final Exception e) {
                                    // A stale thread's error is ignored in the same way.
                                    if (gprsCall != this)
                                        return;
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On the UI thread, this clears response, sets Inproc
                                            // so the polling loop stops on its next check, and
                                            // releases the wake lock.
                                            response = null;
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            Inproc = true;
                                            if (wl.isHeld())
                                                wl.release();

                                            // An SSL handshake failure shows a plain message.
                                            // Other errors offer a retry only while gprsTimeOut is
                                            // above zero, so no alert appears after a cancel
                                            // (-100) or a timeout.
                                            if (e instanceof SSLHandshakeException) {
                                                MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
                                            } else {
                                                if (gprsTimeOut > 0)
                                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                            }
                                        }
                                    });
                                }
                            }
                        }).start();

                        // Same exit rules as the SMS loop: a reply, the timeout at zero, a counter
                        // below zero, or Inproc set by the call thread's error handler.
                        while (response == null && gprsTimeOut >= 0 && !Inproc) {
                            sleep(1000);
                            if (!wl.isHeld()) wl.acquire();

                            // The countdown works as on the SMS route and stops at 0.
                            Login.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (gprsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText("(" + (gprsTimeOut--) + ")");
                                    }
                                }
                            });

                            if (response != null) {
                                // Setting Inproc ends the loop after this pass.
                                Inproc = true;
                                // On this route the "00" body is parsed directly, without
                                // decryption. getJsonStr likewise leaves the request body plain
                                // here.
                                if (response.getStatus().equals("00")) {
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    myCustomer = objectMapper.readValue(response.getBody(), Customer.class);
                                    myCustomer.setNickName(cid.toUpperCase());
                                    if (myCustomer.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                        // Success handling and routing below are the same as on
                                        // the SMS route.
                                        StartServerTimer(myCustomer.getActDate(), myCustomer.getActTime());

                                        // The seeded value is cleared at once, so only the
                                        // server's codes remain.
                                        confirmTypeList = new ArrayList<>(Arrays.asList(confirmType));
                                        confirmTypeList.clear();

                                        for (int item : myCustomer.getConfirmTypeCode()) {
                                            confirmTypeList.add(item);
                                        }

                                        if (myCustomer.getIsFirstLogin() == null) {
                                            if (ValidationManager.isValidComplexityCIDFormat(myCustomer.getNickName())) {
                                                if (ValidationManager.isValidComplexityPassFormat(password)) {
                                                    Intent myIntent = new Intent(Login.this, MainMenuAct.class);
                                                    startActivity(myIntent);
                                                } else {
                                                    Intent myIntent = new Intent(Login.this, FirstLogin.class);
                                                    myIntent.putExtra("ComplexityForcePassword", "true");
                                                    startActivity(myIntent);
                                                }
                                            } else {
                                                if (ValidationManager.isValidComplexityPassFormat(password)) {
                                                    Intent myIntent = new Intent(Login.this, ForceChangeCID.class);
                                                    startActivity(myIntent);
                                                } else {
                                                    Intent myIntent = new Intent(Login.this, ForceChangeCID.class);
                                                    myIntent.putExtra("ComplexityForcePassword", "true");
                                                    startActivity(myIntent);
                                                }
                                            }
                                        } else {
                                            Intent myIntent = new Intent(Login.this, FirstLogin.class);
                                            if (myCustomer.getIsFirstLogin().equals("1"))
                                                myIntent.putExtra("ForcePassword", "true");
                                            else
                                                myIntent.putExtra("ForcePassword", "false");
                                            startActivity(myIntent);
                                        }

                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();

                                        Login.this.finish();
                                        Login.this.onStop();
                                    } else {
                                        Login.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing())
                                                    customWaitingDialog.dismiss();
                                                ErrorCode errorCode = ErrorCode.getErrorCode(myCustomer.getErrorCode());
                                                if (errorCode != null) {
                                                    MakeDialog(getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator")
                                                            + getString(R.string.ErrorCode) + myCustomer.getErrorCode(), DirectionType.NoChange);
                                                } else {
                                                    MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator")
                                                            + getString(R.string.ErrorCode) + myCustomer.getErrorCode(), DirectionType.NoChange);
                                                }
                                            }
                                        });
                                    }
                                } else if (response.getStatus().equals("03")) {
                                    // Status "03" offers a retry over GPRS.
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                        }
                                    });
                                } else if (response.getStatus().equals("01")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent i = new Intent(Login.this, DownloadNewVersion.class);
                                            startActivity(i);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("02")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyManager.RemoveAllKeys(getApplicationContext());
                                            Intent i = new Intent(Login.this, ChangeKey.class);
                                            startActivity(i);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("05")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("07")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("08")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("09")) {
                                    Login.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();

                                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                        }
                                    });
                                } else {
                                    // An unknown status throws into the outer catch, which shows
                                    // the general loading error retry.
                                    throw new Exception("Unexpected Response !!!");
                                }
                            } else if (gprsTimeOut == 0) {
                                // Reached when the countdown has hit zero without a reply. The
                                // break ends the wait.
                                Login.this.runOnUiThread(new Runnable() {
                                    @Override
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
                        // The no-network alert offers a GPRS retry that checks connectivity again.
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing())
                                    customWaitingDialog.dismiss();
                                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                            }
                        });
                    }
                } catch (Exception e) {
                    // JSON parsing errors on a "00" reply and unknown statuses also arrive here.
                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });
                } finally {
                    // Runs on every exit, so the login button works again, the waiting dialog
                    // closes, and the wake lock is released.
                    isRunning = false;
                    isTouched = false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld())
                        wl.release();
                }
                return;
            }
        };
        t.start();
    }

    /**
     * Asks the user to confirm closing. Yes sets isAlive to false, which stops the server clock
     * thread, and then finishes the screen. Cancel dismisses the prompt and clears the field. A
     * new dialog is always built, replacing any alert held in the field.
     */
    final void CloseAlert(){
        customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.getBtnOk().setText(getString(R.string.yes));

        customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customAlertDialog.dismiss();
                isAlive = false;
                Login.this.finish();
                Login.this.onStop();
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
        customAlertDialog.getTitle().setText(getString(R.string.ConfirmClose));
        customAlertDialog.show();
    }

    @Override
    public void onBackPressed(){
        // Back is ignored while a request's waiting dialog is showing; otherwise it opens the exit
        // prompt.
        if (customWaitingDialog == null || !customWaitingDialog.isShowing()) {
            CloseAlert();
        }
    }

    /**
     * Returns whichever Customer was stored last, by getJsonStr, a "00" reply, or setLoginInfo.
     */
    public static Customer getCustomer(){
        return myCustomer;
    }

    /**
     * Lets other screens replace the shared customer.
     */
    public static void setLoginInfo(Customer customer){
        myCustomer = customer;
    }

    /**
     * Builds the request JSON. It replaces myCustomer with the ID, PIN and confirm type,
     * serializes it, and sets myReq, whose request id DoSMSProcess reads afterwards.
     */
    final String getJsonStr(String cid, String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        // The stored platform, not the route that called this method, decides whether the body is
        // encrypted.
        Platform platForm = CommunicationPlatform.getPlatform(getApplicationContext());

        myCustomer = new Customer();
        myCustomer.setNickName(cid);
        myCustomer.setPin(password);
        // The list holds the single current confirmType, which the login press sets before this
        // method runs.
        myCustomer.confirmTypeCode = new ArrayList<> (Arrays.asList(confirmType));

        ObjectMapper objectMapper = new ObjectMapper();
        String customerStr = objectMapper.writeValueAsString(myCustomer);

        String body = customerStr;
        if (platForm.equals(Platform.SMS)) {
            // For SMS, the customer JSON is encrypted with the stored key through
            // AESFunction.encBase64. Otherwise the JSON is sent as it is.
            body = AESFunction.encBase64(customerStr, KeyManager.getKey(getApplicationContext()));
        }

        myReq = new Request();
        // The request carries version 6, EncryptedConstants.constantOne, the IMSI as device id,
        // and a request id from PersianCalendar.getPersianTime taken at the current moment.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setAndroidPatch(EncryptedConstants.constantOne);
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        myReq.setRequestId(PersianCalendar.getPersianTime(new GregorianCalendar()));
        String postData = objectMapper.writeValueAsString(myReq);
        return postData;
    }

    /**
     * A static flag that onCreate resets to false each time the screen is created.
     */
    public static boolean isShowHint() {
        return isShowHint;
    }

    public static void setIsShowHint(boolean isShowHint) {
        Login.isShowHint = isShowHint;
    }

    public static List<Account> getCustomerAccounts() {
        return customerAccounts;
    }

    public static void setCustomerAccounts(List<Account> custAccounts) {
        customerAccounts = custAccounts;
    }

    public static List<Card> getCustomerCards() {
        return customerCards;
    }

    public static void setCustomerCards(List<Card> custCards) {
        customerCards = custCards;
    }
}
