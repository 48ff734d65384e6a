/*
 * Runs the account-to-card transfer form: the source account comes from the launching intent, and
 * the user enters a destination card number, an amount and a confirmation type. On Next,
 * getJsonStr builds a request, which goes out either through CallServer over the network or as an
 * SMS through SmsSender, depending on the stored platform. For each attempt a background thread
 * polls the shared static response once a second while a countdown runs in the waiting dialog,
 * then acts on the response status string. A successful reply yields a Card that is passed, with
 * the account and the chosen confirmation type, to AccToCardTransferConfirm; other statuses show
 * an error dialog, show a retry alert or switch screens. The flags isTouched and Inproc and the
 * two timeout counters are shared between the UI thread and these workers, and they tie the steps
 * together.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BaseServiceType;
import general.enums.ConfirmType;
import general.enums.ErrorCode;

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
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Others.OtherCardDlg;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.DropDownAdapter;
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
 * The instance fields below hold the state of the current send attempt, and both the UI thread and
 * the worker threads started by DoGPRSProcess and DoSMSProcess read and write them.
 */
public class AccToCardTransfer extends Activity {

    /**
     * MakeDialog and OpenAlert create customDialog and customAlertDialog only when the field is
     * null, and their buttons set it back to null. So each field is non-null only while its dialog
     * is up.
     */
    CustomDialog customDialog;
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog customWaitingDialog;
    /**
     * Loaded once in onCreate in OrderType.DESC order, and used only by the card-number watcher to
     * find a saved description for the typed number.
     */
    List<OtherCard> otherCardList;
    /**
     * The card number last passed to getJsonStr. It is copied back onto the Card parsed from a
     * reply, because that parse replaces myCard.
     */
    String cardStr;

    /**
     * Both counters are in seconds and are decremented once per tick on the UI thread. The waiting
     * dialog's button sets both to -100 to cancel.
     */
    int gprsTimeOut = 120;
    int smsTimeOut = 600;
    /**
     * The source account number taken from the "account" extra. It is written back into every
     * intent that returns to an account screen and is compared with the reply's first account.
     */
    public static String acc = "";
    /**
     * Text shown as the waiting dialog's message on every SMS tick. Because it is public static, a
     * new value assigned during the wait appears at the next tick.
     */
    public static String smsString = "";
    /**
     * Set to true once a reply status has been handled or the network call has failed. Either way
     * the polling loop ends at its next condition check.
     */
    boolean Inproc = false;
    /**
     * In the GPRS path the network call thread fills this field. In the SMS path this class only
     * clears it, so the loop gets a reply only if other code assigns one.
     */
    public static Response response;
    /**
     * Holds the latest network call thread. Each call thread publishes its reply or error only
     * while it is still this value, so a thread left over from an attempt that a retry replaced
     * stays silent.
     */
    volatile Thread gprsCall;
    /**
     * One Request reused for every attempt. getJsonStr overwrites its version, device id, body and
     * request id, and DoSMSProcess then reads that request id.
     */
    Request myReq = new Request();

    /**
     * These views are static and are reassigned in every onCreate, so they point at the views of
     * the most recently created instance.
     */
    public static TableRow lblTableRow;
    public static TableRow txtTableRow;
    public static TextView toCardName;
    public static TextView toCardNum;
    public static EditText transAmount;
    /**
     * Starts as the outgoing payload built by getJsonStr. On a "00" reply it is replaced by the
     * parsed Card, which is then passed to the confirm screen.
     */
    Card myCard;
    /**
     * Set to true while a send attempt runs so that Next does nothing. The worker's finally block
     * sets it back to false.
     */
    boolean isTouched = false;
    /**
     * Defaults to the STATIC_PIN code and is updated from the spinner on Next. It keeps its
     * previous value if the selected text matches no ConfirmType description.
     */
    int selectedConfirmType = ConfirmType.STATIC_PIN.getCode();

    @Override
    public void onBackPressed() {
        // Back is ignored while the waiting dialog is up, so a send in progress cannot be left by
        // mistake; otherwise it goes to the transfer menu.
        if (customWaitingDialog == null || !customWaitingDialog.isShowing()) {
            returnTo();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acctocardtransfer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Read only here, so a card saved while this screen is open is not matched by the
        // card-number watcher. The imgOtherCard handler, by contrast, queries CardsDB again on
        // each click.
        otherCardList = CardsDB.GetAll(getApplicationContext(), OrderType.DESC).getOtherCardList();

        // tf is used only for the top header; tf2 styles every other label, field and button on
        // the screen.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tf);

        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(11);
        lblMainMenuHeader.setTypeface(tf2);
        // The underlined headers act as navigation links. Each click opens another screen with the
        // left-to-right animation and finishes this activity, so this screen is not left on the
        // back stack.
        SpannableString content = new SpannableString(
                getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        lblMainMenuHeader.setText(content);
        lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        lblAccountMenuHeader.setTextSize(11);
        lblAccountMenuHeader.setTypeface(tf2);
        SpannableString content2 = new SpannableString(
                getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        lblAccountMenuHeader.setText(content2);
        lblAccountMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        AccMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
        // A missing extra leaves acc null. The same value fills the header, the read-only source
        // field and every intent that returns to account screens.
        acc = getIntent().getStringExtra("account");
        lblAccountHeader.setText(acc);
        lblAccountHeader.setTextSize(11);
        lblAccountHeader.setTypeface(tf2);
        SpannableString content22 = new SpannableString(acc);
        content22.setSpan(new UnderlineSpan(), 0, content22.length(), 0);
        lblAccountHeader.setText(content22);
        lblAccountHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reopens the account screen for the same account, which is passed on in the
                // "account" extra.
                Intent intent = new Intent(getApplicationContext(), AccAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
        lblTransHeader.setTextSize(11);
        lblTransHeader.setTypeface(tf2);

        TextView lblFromAccNum = (TextView) findViewById(R.id.lblFromAccNum);
        lblFromAccNum.setTextSize(15);
        lblFromAccNum.setTypeface(tf2);


        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(tf2);

        // Shows the source account. The request never reads it; getJsonStr takes only the card
        // number and the amount from the form.
        EditText fromAccNum = (EditText) findViewById(R.id.fromAccNum);
        fromAccNum.setText(acc);
        fromAccNum.setTextSize(15);
        fromAccNum.setTypeface(tf2);

        TextView lblToCard = (TextView) findViewById(R.id.lblToCard);
        lblToCard.setTextSize(15);
        lblToCard.setTypeface(tf2);

        toCardName = (TextView) findViewById(R.id.txtToCardName);
        toCardName.setTextSize(15);
        toCardName.setTypeface(tf2);

        toCardNum = (TextView) findViewById(R.id.toCardNum);
        toCardNum.setTextSize(15);
        toCardNum.setTypeface(tf2);
        // On every edit the whole text is compared with each saved card number, to show or hide
        // that card's description.
        toCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The outcome equals whether any saved card matches: a match shows the rows and
                // the description and stops the loop, while each non-match before it hides them.
                // For example, with saved cards [A, B] and B typed, A hides the rows and B shows
                // them again. With an empty list the loop never runs, and the rows keep their
                // previous state.
                for (OtherCard otherCard : otherCardList) {
                    if (s.toString().equals(otherCard.getCardNumber())) {
                        lblTableRow.setVisibility(View.VISIBLE);
                        txtTableRow.setVisibility(View.VISIBLE);
                        toCardName.setText(otherCard.getDescription());
                        break;
                    } else {
                        lblTableRow.setVisibility(View.GONE);
                        txtTableRow.setVisibility(View.GONE);
                        toCardName.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextView lblToCardName = (TextView) findViewById(R.id.lblToCardName);
        lblToCardName.setTextSize(15);
        lblToCardName.setTypeface(tf2);

        TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
        lblTransAmount.setTextSize(15);
        lblTransAmount.setTypeface(tf2);

        TextView lblRial = (TextView) findViewById(R.id.lblRial);
        lblRial.setTextSize(15);
        lblRial.setTypeface(tf2);

        transAmount = (EditText) findViewById(R.id.txtTransAmount);
        transAmount.setTextSize(15);
        transAmount.setTypeface(tf2);
        // Reformats the amount with grouping commas while the user types, keeping the cursor near
        // where it was.
        transAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                transAmount.removeTextChangedListener(this);
                try {
                    int inilen, endlen;
                    inilen = transAmount.getText().length();
                    DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
                    dfs.setGroupingSeparator(',');
                    DecimalFormat df = new DecimalFormat("###,###", dfs);
                    String v = s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
                    // An empty field makes parse throw a ParseException. The catch below ignores
                    // it, so the text stays as typed, which is how clearing the field works.
                    Number n = df.parse(v);
                    int cp = transAmount.getSelectionStart();
                    transAmount.setText(df.format(n));
                    endlen = transAmount.getText().length();
                    // The cursor moves by the change in length. For example, typing 9 after "999"
                    // gives "9999" with the cursor at 4; formatting gives "9,999" (length 5), so
                    // sel = 4 + (5 - 4) = 5, the end.
                    int sel = cp + (endlen - inilen);
                    if (sel > 0 && sel <= transAmount.getText().length()) {
                        transAmount.setSelection(sel);
                    } else {
                        transAmount.setSelection(transAmount.getText().length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                transAmount.addTextChangedListener(this);
            }
        });

        // The card watcher shows or hides these rows. They are assigned here, after that watcher
        // is attached, but before any user edit can trigger it.
        lblTableRow = (TableRow) findViewById(R.id.lbltableRow);
        txtTableRow = (TableRow) findViewById(R.id.txttableRow);

        customWaitingDialog = new CustomWaitingDialog(this);
        // Besides ending both loops, the -100 counters stop a later GPRS call failure from raising
        // a retry alert, since that check needs gprsTimeOut > 0. Clearing response makes the
        // current tick see no reply.
        customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative time-outs stop the waiting loops
                response = null;
                gprsTimeOut = -100;
                smsTimeOut = -100;
            }
        });

        TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
        lblConfirmType.setTextSize(15);
        lblConfirmType.setTypeface(tf2);

        final Spinner confirmTypeSpinner = (Spinner) findViewById(R.id.confirmTypeSpinner);
        List<String> list = new ArrayList<String>();
        // When Login.getConfirmType() is not null, the spinner lists the description of each code
        // in Login.getConfirmTypeList(), in that order. Otherwise it offers only STATIC_PIN.
        // Entries are display text, which Next maps back to a code.
        if (Login.getConfirmType() != null) {
            for (Integer confirmType : Login.getConfirmTypeList()) {
                ConfirmType confirmTypeEnum = ConfirmType.getConfirmType(confirmType);
                list.add(confirmTypeEnum.getDesc());
            }
        } else {
            list.add(ConfirmType.STATIC_PIN.getDesc());
        }

        DropDownAdapter dataAdapter = new DropDownAdapter(getApplicationContext(), R.layout.spinnerlayout, list, 15);
        dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);
        confirmTypeSpinner.setAdapter(dataAdapter);

        Button btnNextLevel = (Button) findViewById(R.id.btnNextLevel);
        btnNextLevel.setTextSize(15);
        btnNextLevel.setTypeface(tf2);
        btnNextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check is what stops a second tap from starting a parallel attempt while a
                // worker is running.
                if (!isTouched) {

                    final String selectedItem = confirmTypeSpinner.getSelectedItem().toString();
                    // Reverse lookup by description text, where the first matching ConfirmType
                    // wins.
                    for (ConfirmType confirmType : ConfirmType.values()) {
                        if (selectedItem.equals(confirmType.getDesc())) {
                            selectedConfirmType = confirmType.getCode();
                            break;
                        }
                    }

                    // Only the card number is checked here: it must not be empty and must have at
                    // least 16 characters, so 15 digits are rejected and 16 or more pass, with no
                    // upper limit. An empty amount fails later in getJsonStr on the worker thread
                    // and ends in that worker's error alert.
                    if (toCardNum.getText().toString().equals("")) {
                        MakeDialog(getString(R.string.error), getString(R.string.cardNumErr), DirectionType.NoChange);
                    } else if (toCardNum.length() < 16) {
                        MakeDialog(getString(R.string.error), getString(R.string.cardNumLengthErr), DirectionType.NoChange);
                    } else {

                        Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
                        // When no platform has been stored, GPRS is saved and used, so later
                        // reads, including getJsonStr's choice of whether to encrypt, also see
                        // GPRS.
                        if (platform.equals(Platform.NULL)) {
                            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                            platform = Platform.GPRS;
                        }

                        if (platform.equals(Platform.GPRS)) {
                            DoGPRSProcess(toCardNum.getText().toString());
                        } else {
                            DoSMSProcess(toCardNum.getText().toString());
                        }
                    }
                }
            }
        });

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15);
        btnCancel.setTypeface(tf2);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTo();
            }
        });

        ImageView imgOtherCard = (ImageView) findViewById(R.id.imgOtherCard);
        imgOtherCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CardsDB is queried again here rather than reusing otherCardList. If saved cards
                // exist, OtherCardDlg opens with isCardToCard set to false and the account passed
                // along; otherwise the otherCardErr dialog is shown.
                if (CardsDB.GetAll(getApplicationContext(), OrderType.DESC).getOtherCardList().size() > 0) {
                    OtherCardDlg.isCardToCard = false;
                    Intent intent = new Intent(AccToCardTransfer.this,
                            OtherCardDlg.class);
                    intent.putExtra("account", acc);
                    startActivity(intent);
                } else {
                    MakeDialog(getString(R.string.error), getString(R.string.otherCardErr), DirectionType.NoChange);
                }
            }
        });
    }

    /**
     * Returns true when a SIM is present. Otherwise it opens CommonError with the SIM error texts,
     * finishes this activity and returns false, so the worker that called it simply stops and its
     * finally block cleans up.
     */
    final boolean CheckSimCard() {

        boolean result = true;

        if (!SimManager.HasSimCard(getApplicationContext())) {
            result = false;
            Intent intent = new Intent(AccToCardTransfer.this, CommonError.class);
            intent.putExtra("topicText", getString(R.string.simError));
            intent.putExtra("errorText", getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
        }

        return result;
    }

    /**
     * Sends the request over the network and waits for up to about 120 one-second ticks. An outer
     * worker polls while an inner call thread performs the blocking request, and the call thread
     * only sets response or reports its failure.
     */
    final void DoGPRSProcess(final String txtCard) {

        // isTouched is set before the dialog appears so that Next is blocked right away. The
        // worker's finally block clears it, whatever the outcome.
        isTouched = true;
        gprsTimeOut = 120;

        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(
                getApplicationContext().getString(R.string.loadingWait));
        // The postfix decrement shows "(120)" and leaves 119, but the worker resets the counter to
        // 120 at 436, so the first tick shows "(120)" again.
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        new Thread() {

            // Each attempt has its own partial wake lock, taken inside the loop after the first
            // sleep. It is released in finally, or earlier by the call thread's failure handler.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

            @Override
            public void run() {
                try {
                    // When CheckSimCard fails it has already left the screen, so nothing but the
                    // finally block runs.
                    if (CheckSimCard()) {
                        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
                            // These are reset before the call thread starts so the loop waits only
                            // for this attempt's reply.
                            response = null;
                            Inproc = false;
                            gprsTimeOut = 120;
                            (gprsCall = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonStr = getJsonStr(txtCard);
                                        // The request is built inside this thread, so an error in
                                        // getJsonStr, such as an empty amount, lands in the catch
                                        // below like a network failure.
                                        Response reply = new ObjectMapper().readValue(CallServer.callWebService(EncryptedConstants.code21, jsonStr), Response.class);
                                        if (gprsCall == this)
                                            response = reply;
                                    } catch (final Exception e) {
                                        // A thread replaced by a newer attempt drops its failure
                                        // entirely rather than disturbing that attempt's dialogs.
                                        if (gprsCall != this)
                                            return;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                response = null;
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                // Setting Inproc ends the polling loop, and the wake
                                                // lock is released here as well as in the worker's
                                                // finally. An SSLHandshakeException shows the
                                                // sslError dialog. Any other failure shows a retry
                                                // alert only while the counter is positive, so after
                                                // a cancel (-100) or a timeout (0) it stays quiet.
                                                Inproc = true;
                                                if (wl.isHeld()) {
                                                    wl.release();
                                                }
                                                if (e instanceof SSLHandshakeException) {
                                                    MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
                                                } else if (gprsTimeOut > 0) {
                                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();

                            // The loop ends when a reply arrives, when the counter goes negative
                            // (cancel), when Inproc is set, or through the break on timeout. It
                            // checks once per second.
                            while (response == null && gprsTimeOut >= 0 && !Inproc) {
                                sleep(1000);
                                if (!wl.isHeld())
                                    wl.acquire();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gprsTimeOut > 0)
                                            customWaitingDialog.getTime().setText(
                                                    "(" + gprsTimeOut-- + ")");
                                    }
                                });

                                if (response != null) {

                                    // Setting Inproc means that whichever status branch runs
                                    // below, the loop ends after it.
                                    Inproc = true;
                                    if (response.getStatus().equals("00")) {

                                        // In this path the body is parsed as Card JSON directly,
                                        // with no decryption as in the SMS path. The card number
                                        // is then restored from cardStr because the parsed Card
                                        // replaces the outgoing one.
                                        ObjectMapper myMapper = new ObjectMapper();
                                        myCard = myMapper.readValue(response.getBody(), Card.class);
                                        myCard.setCardNumber(cardStr);

                                        // Any error code other than SUCCESSFUL shows that code's
                                        // description, or UnKnownErr if it is unknown, followed by
                                        // a new line, the ErrorCode label and the raw code.
                                        if (myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the first account in the reply is checked,
                                                    // and the comparison is numeric. For example,
                                                    // "0012345" and "12345" both parse to 12345, count
                                                    // as the same account, and show TransferToSameAcc
                                                    // instead of continuing.
                                                    if (!Long.valueOf(((Account) myCard.getAccountList().get(0)).getAccNum()).equals(Long.valueOf(acc))) {
                                                        Intent intent = new Intent(AccToCardTransfer.this,
                                                                AccToCardTransferConfirm.class);
                                                        intent.putExtra("account", acc);
                                                        // The confirm screen gets the account, the whole
                                                        // Card, the confirmation type code and the amount as
                                                        // a string. A traceNumber is added only when the SMS
                                                        // confirmation type was chosen. In this branch the
                                                        // waiting dialog is closed by the finally block, not
                                                        // here.
                                                        intent.putExtra("card", myCard);
                                                        intent.putExtra("confirmType", selectedConfirmType);
                                                        intent.putExtra("amount", myCard.getAmount().toString());
                                                        if (selectedConfirmType == ConfirmType.SMS.getCode()) {
                                                            intent.putExtra("traceNumber", myCard.getTraceNumber().toString());
                                                        }
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                        finish();
                                                        onStop();
                                                    } else {
                                                        MakeDialog(getString(R.string.error), getString(R.string.TransferToSameAcc), DirectionType.NoChange);
                                                    }

                                                }
                                            });

                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (customWaitingDialog.isShowing()) {
                                                        customWaitingDialog.dismiss();
                                                    }
                                                    ErrorCode errCode = ErrorCode.getErrorCode(myCard.getErrorCode());
                                                    if (errCode != null) {
                                                        MakeDialog(getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(), DirectionType.NoChange);
                                                    } else {
                                                        MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(), DirectionType.NoChange);
                                                    }
                                                }
                                            });

                                        }
                                    } else if (response.getStatus().equals("03")) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                OpenAlert(Platform.GPRS, getString(R.string.gprsServiceNotAccessible));
                                            }
                                        });

                                    } else if (response.getStatus().equals("01")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(AccToCardTransfer.this,
                                                        DownloadNewVersion.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("02")) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                KeyManager.RemoveAllKeys(getApplicationContext());
                                                Intent intent = new Intent(
                                                        AccToCardTransfer.this,
                                                        ChangeKey.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                finish();
                                                onStop();
                                            }
                                        });

                                    } else if (response.getStatus().equals("05")) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }

                                                MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                            }
                                        });
                                    } else if (response.getStatus().equals("06")
                                            || response.getStatus().equals("04")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                            }
                                        });
                                    } else if (response.getStatus().equals("07")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("08")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                            }
                                        });

                                    } else if (response.getStatus().equals("11")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);

                                            }
                                        });
                                    } else if (response.getStatus().equals("09")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                            }
                                        });
                                    } else {
                                        // Any other status jumps to the outer catch, which shows
                                        // the errorLoadingWait retry alert.
                                        throw new Exception("Unexpected Response !!!");
                                    }
                                } else {
                                    // No reply yet; a counter of exactly 0 means the countdown has
                                    // run out, so the timeout alert is shown and the loop is left.
                                    if (gprsTimeOut == 0) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.gprsTimeOut));
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no network available the call is never made, and the user gets
                            // a retry alert with the netWorkNotActivated text.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing()) {
                                        customWaitingDialog.dismiss();
                                    }
                                    OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // This catches any failure in the loop, such as an unreadable Card body, an
                    // unknown status or an interrupted sleep. It offers a GPRS retry with the
                    // errorLoadingWait text.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });
                } finally {
                    // This runs after every exit, including SIM failure, cancel and timeout, so
                    // Next works again and the dialog and wake lock are released.
                    isTouched = false;
                    if (customWaitingDialog.isShowing()) {
                        customWaitingDialog.dismiss();
                    }
                    if (wl.isHeld()) {
                        wl.release();
                    }
                }
            }
        }.start();

    }

    /**
     * Does the same as DoGPRSProcess but over SMS, with a 600-tick countdown. The request goes out
     * through SmsSender, and the reply must appear in response while the loop polls. There is no
     * separate call thread here.
     */
    final void DoSMSProcess(final String txtCard) {

        isTouched = true;
        smsTimeOut = 600;

        customWaitingDialog.getTitle().setText(
                getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(
                getApplicationContext().getString(R.string.loadingWait));
        // The postfix decrement shows "(600)" and leaves 599. Nothing resets it, so the first tick
        // shows "(599)" and leaves 598.
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        // Each attempt restores the default message, which the loop copies into the dialog on
        // every tick.
        smsString = getApplicationContext().getString(R.string.loadingWait);

        // These are cleared on the UI thread before the worker starts, so the loop waits only for
        // this attempt's reply.
        response = null;
        Inproc = false;

        new Thread() {

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleMBAwake");

            @Override
            public void run() {
                try {

                    if (CheckSimCard()) {

                        String jsonStr = "";

                        // Because the stored platform is SMS, getJsonStr has already encrypted the
                        // Card body. It has also set myReq's request id, which is passed to
                        // sendTextSMS below, so this call must come first.
                        jsonStr = getJsonStr(txtCard);
                        // The literal "21" is prefixed to the serialized request before sending.
                        jsonStr = "21" + jsonStr;
                        // The pending exchange is tagged with ActionType.AccToCardTransfer in
                        // BinarySmsReceiver.smsType before the message is sent.
                        BinarySmsReceiver.smsType = ActionType.AccToCardTransfer;
                        SmsSender.sendTextSMS(myReq.getRequestId(),
                                jsonStr, getApplicationContext(), AccToCardTransfer.class);

                        // Same exit rules as the GPRS loop, with up to about 600 one-second ticks,
                        // roughly ten minutes.
                        while (response == null && smsTimeOut >= 0 && !Inproc) {
                            sleep(1000);
                            if (!wl.isHeld())
                                wl.acquire();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each tick updates the countdown and copies smsString into
                                    // the message, so text assigned to smsString elsewhere shows
                                    // within a second.
                                    if (smsTimeOut > 0) {
                                        customWaitingDialog.getTime().setText(
                                                "(" + smsTimeOut-- + ")");
                                        customWaitingDialog.getMessage().setText(smsString);
                                    }
                                }
                            });

                            if (response != null) {

                                Inproc = true;
                                if (response.getStatus().equals("00")) {

                                    // The SMS reply body is AES-decrypted with the bytes of the
                                    // key from KeyManager before it is parsed as a Card.
                                    String decryptedBody = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());

                                    ObjectMapper myMapper = new ObjectMapper();
                                    myCard = myMapper.readValue(decryptedBody, Card.class);
                                    myCard.setCardNumber(cardStr);

                                    if (myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The same numeric first-account check and the same
                                                // confirm-screen extras as the GPRS path.
                                                if (!Long.valueOf(((Account) myCard.getAccountList().get(0)).getAccNum()).equals(Long.valueOf(acc))) {
                                                    Intent intent = new Intent(AccToCardTransfer.this,
                                                            AccToCardTransferConfirm.class);
                                                    intent.putExtra("account", acc);
                                                    intent.putExtra("card", myCard);
                                                    intent.putExtra("confirmType", selectedConfirmType);
                                                    intent.putExtra("amount", myCard.getAmount().toString());
                                                    if (selectedConfirmType == ConfirmType.SMS.getCode()) {
                                                        intent.putExtra("traceNumber", myCard.getTraceNumber().toString());
                                                    }
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                                    finish();
                                                    onStop();
                                                } else {
                                                    MakeDialog(getString(R.string.error), getString(R.string.TransferToSameAcc), DirectionType.NoChange);
                                                }

                                            }
                                        });

                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customWaitingDialog.isShowing()) {
                                                    customWaitingDialog.dismiss();
                                                }
                                                ErrorCode errCode = ErrorCode.getErrorCode(myCard.getErrorCode());

                                                if (errCode != null) {
                                                    MakeDialog(getString(R.string.error), errCode.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(), DirectionType.NoChange);
                                                } else {
                                                    MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myCard.getErrorCode(), DirectionType.NoChange);
                                                }
                                            }
                                        });
                                    }
                                } else if (response.getStatus().equals("03")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                        }
                                    });
                                } else if (response.getStatus().equals("01")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(AccToCardTransfer.this,
                                                    DownloadNewVersion.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else if (response.getStatus().equals("02")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyManager.RemoveAllKeys(getApplicationContext());
                                            Intent intent = new Intent(
                                                    AccToCardTransfer.this,
                                                    ChangeKey.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            finish();
                                            onStop();
                                        }
                                    });

                                } else if (response.getStatus().equals("05")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }

                                            MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("06")
                                        || response.getStatus().equals("04")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                        }
                                    });
                                } else if (response.getStatus().equals("07")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                        }
                                    });

                                } else if (response.getStatus().equals("08")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                        }
                                    });

                                } else if (response.getStatus().equals("11")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                        }
                                    });
                                } else if (response.getStatus().equals("09")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                        }
                                    });
                                } else {
                                    throw new Exception("Unexpected Response !!!");
                                }
                            } else {
                                // When the counter reaches exactly 0 the smsTimeOut alert is shown
                                // and the loop is left.
                                if (smsTimeOut == 0) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (customWaitingDialog.isShowing()) {
                                                customWaitingDialog.dismiss();
                                            }
                                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.smsTimeOut));
                                        }
                                    });
                                    break;
                                }
                            }
                        }
                        // This is checked after the loop ends. The cancel button's -100 is above
                        // -200, so cancelling does not show smsError.
                        if (smsTimeOut <= -200) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customWaitingDialog.isShowing()) {
                                        customWaitingDialog.dismiss();
                                    }
                                    OpenAlert(Platform.SMS, getString(R.string.smsError));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a failed decrypt, an unreadable body or an unknown
                    // status, offers an SMS retry with the SMSErrorLoadingWait text.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                } finally {
                    // Same cleanup as the GPRS worker: Next is unblocked, the dialog is closed and
                    // the wake lock is released on every exit.
                    isTouched = false;
                    if (customWaitingDialog.isShowing()) {
                        customWaitingDialog.dismiss();
                    }
                    if (wl.isHeld()) {
                        wl.release();
                    }
                }
            }
        }.start();

    }

    /**
     * Shows one error dialog at a time. While one is up, a new call is ignored and its title and
     * message are lost. Done closes the dialog and clears the field. LogOut then goes to Login and
     * finishes this activity, SSLDirection opens the system date settings, and any other type just
     * closes.
     */
    final void MakeDialog(String title, String msg, final DirectionType directionType) {

        if (customDialog == null) {

            customDialog = new CustomDialog(this);
            customDialog.getBtnDone()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            customDialog = null;

                            if (directionType.equals(DirectionType.LogOut)) {
                                Intent intent = new Intent(getApplicationContext(), Login.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                                finish();
                                onStop();
                            } else if (directionType.equals(DirectionType.SSLDirection)) {
                                Intent intent_set = new Intent(Settings.ACTION_DATE_SETTINGS);
                                startActivity(intent_set);
                                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                            }
                        }
                    });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(msg);
            customDialog.show();

        }
    }

    /**
     * Shows one retry alert at a time, and a new call while one is up is ignored. Retry starts a
     * fresh attempt on the given platform using the current card field, and getJsonStr reads the
     * amount again. Cancel only closes the alert.
     */
    final void OpenAlert(final Platform platform, String msg) {

        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (platform.equals(Platform.GPRS)) {
                                DoGPRSProcess(toCardNum.getText().toString());
                            } else {
                                DoSMSProcess(toCardNum.getText().toString());
                            }
                            // The new attempt posts its dialogs to the UI thread, so they cannot
                            // run before this handler finishes clearing customAlertDialog.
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
            customAlertDialog.getTitle().setText(msg);
            customAlertDialog.show();
        }
    }

    /**
     * Builds the request and returns it as JSON, with side effects: myCard is replaced, cardStr is
     * set and myReq is overwritten. It reads transAmount and Login's customer and calendar. The
     * confirmation type list holds only the selected code.
     */
    final String getJsonStr(String cardStr) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

        myCard = new Card();
        myCard.setNickName(Login.getCustomer().getNickName());
        myCard.setCardNumber(cardStr);
        this.cardStr = cardStr;
        myCard.setSessionID(Login.getCustomer().getSessionID());
        // The commas added by the amount watcher are removed before parsing, so "1,250,000"
        // becomes 1250000. An empty field throws NumberFormatException, which the calling worker's
        // catch handles.
        myCard.setAmount(Long.valueOf(transAmount.getText().toString().replace(",", "".replace("\u066c", ""))));
        myCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(selectedConfirmType));
        myCard.setBaseServiceType(BaseServiceType.ENTEGHAL);

        ObjectMapper myMapper = new ObjectMapper();
        String cardJson = myMapper.writeValueAsString(myCard);

        // The stored platform is read again at call time. For SMS the Card JSON is encrypted with
        // encBase64 and the key from KeyManager; for GPRS the JSON is sent as plain text inside
        // the request.
        String body = CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS) ? AESFunction.encBase64(cardJson, KeyManager.getKey(getApplicationContext())) : cardJson;
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(body);
        // The request id comes from PersianCalendar.getPersianTime on Login.serverCalendar.
        // DoSMSProcess reads it back after this method returns.
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

        return myMapper.writeValueAsString(myReq);
    }

    /**
     * Goes to the transfer menu for the same account and finishes this activity. Back and Cancel
     * both use it.
     */
    final void returnTo() {
        Intent intent = new Intent(AccToCardTransfer.this,
                AccTransferMenu.class);
        intent.putExtra("account", acc);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Only delegates to super. The explicit onStop() calls made after finish() elsewhere in this
     * class end up here.
     */
    @Override
    protected void onStop() {

        super.onStop();
    }
}
