/*
 * Runs the card-to-card transfer entry form for the card passed in the "card" extra: it collects a
 * destination card number, an amount and a confirmation type, sends an inquiry to the server, and
 * hands a successful reply to CardToShetabCardTransferConfirm. The Next button validates the input
 * and picks GPRS or SMS from CommunicationPlatform. DoGPRSProcess and DoSMSProcess each build the
 * request through getJsonStr on a worker thread, then poll once a second until the static response
 * field is set, the countdown ends or the wait is cancelled. The reply status then leads to
 * forwarding, an error dialog from MakeDialog, a retry prompt from OpenAlert, or another screen.
 * The worker threads, UI-thread runnables and the cancel button share isTouched, Inproc and the
 * two timeout counters.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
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
import android.view.View.OnClickListener;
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

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Others.OtherCardDlg;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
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
 * Activity behind the transfer form. The reply, the form views and the source card number are
 * static fields, so every instance and any other class share one copy of each.
 */
public class CardToCardTransfer extends Activity {

    /**
     * Reply to the current inquiry; null means no reply has arrived yet. The GPRS call thread sets
     * it, and both polling loops read it. Each attempt clears it before waiting, so a reply left
     * over from an earlier attempt is not processed again.
     */
    public static Response response;
    /**
     * Call thread of the latest GPRS attempt. A call thread compares itself with this field before
     * publishing a reply or showing an error, so a thread left over from an earlier attempt that
     * finishes late stays silent. Being volatile, the field shows that thread the newest
     * assignment made by another thread.
     */
    volatile Thread gprsCall;
    private static final char space = ' ';
    Card myCard;
    /**
     * Code of the chosen ConfirmType. It starts as static PIN and is read again from the spinner
     * on each Next click. getJsonStr sends it with the request, and the confirm screen receives
     * it.
     */
    int selectedConfirmType;
    /**
     * Seconds left on the GPRS wait. Each tick, the UI thread shows the counter and then lowers
     * it, while the worker stops once it reads 0. A cancel sets it to -100, which fails the loop
     * condition at once.
     */
    int gprsTimeOut = 120;
    /**
     * SMS counterpart of gprsTimeOut, starting at 600 seconds. The same tick, stop and cancel
     * rules apply.
     */
    int smsTimeOut = 600;
    /**
     * Becomes true once a reply has been handled or the GPRS call has failed. Either way it ends
     * the polling loop on its next check.
     */
    boolean Inproc = false;
    /**
     * Request envelope reused by every attempt. getJsonStr fills its fields, and the SMS path
     * reads its request ID only after that call.
     */
    Request myReq = new Request();
    /**
     * The form views are kept static; the destination watcher, the Next button and the retry
     * handler all read them.
     */
    public static TableRow lblTableRow;
    public static TableRow txtTableRow;
    public static TextView toCardName;
    public static EditText fromCardNum;
    public static TextView toCardNum;
    public static EditText transAmount;
    /**
     * Destination card number of the request built last. It is copied onto the Card parsed from
     * the reply, so the confirm screen gets the number that was actually sent.
     */
    String cardStr;
    /**
     * Saved other cards, loaded once here in DESC order. The destination watcher uses them to show
     * a name for a typed number.
     */
    List<OtherCard> otherCardList;
    /**
     * Source card number from the "card" extra. It is passed back in every navigation extra, so
     * the next screen keeps the same active card.
     */
    public static String crd = "";
    /**
     * Message shown in the SMS wait dialog. The loop reads it again each second, so any change to
     * this static field shows within a tick.
     */
    public static String smsString = "";
    /**
     * True while a GPRS or SMS attempt runs. The Next button ignores clicks while it is set, and
     * the finally block of each worker clears it.
     */
    boolean isTouched = false;
    CustomAlertDialog customAlertDialog;
    CustomWaitingDialog customWaitingDialog;
    CustomDialog customDialog;

    /**
     * Back behaves like Cancel: it returns to the transfer menu with the same card.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default used until the first Next click reads the spinner.
        selectedConfirmType = ConfirmType.STATIC_PIN.getCode();
        setContentView(R.layout.cardtransfer);
        otherCardList =CardsDB.GetAll(this.getApplicationContext(), OrderType.DESC).getOtherCardList();
        // One waiting dialog is built here and reused by both processes. Its button is the only
        // way to cut a wait short.
        customWaitingDialog=new CustomWaitingDialog(this);
        // Cancelling the wait pushes the timeouts below zero so the waiting loops stop
        customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                response=null;
                gprsTimeOut=-100;
                smsTimeOut=-100;
            }
        });
        final Typeface font1 = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        final Typeface font2 = Typeface.createFromAsset(getAssets(),
                "fonts/font2.ttf");

        TextView lblTop = (TextView) findViewById(R.id.lblTopHeader);
        lblTop.setTextSize(25);
        lblTop.setTypeface(font1);

        TextView lblMainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenu.setTextSize(11);
        lblMainMenu.setTypeface(font2);
        // Underlines the whole label. A click opens the main menu with a left-to-right transition
        // and finishes this screen; the card menu and card labels below follow the same pattern.
        SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        lblMainMenu.setText(content1);
        lblMainMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView lblCardMenu = (TextView) findViewById(R.id.lblCardMenuHeader);
        lblCardMenu.setTextSize(11);
        lblCardMenu.setTypeface(font2);
        SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        lblCardMenu.setText(content2);
        lblCardMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),CardMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblCardName = (TextView) findViewById(R.id.lblCardHeader);
        // crd is set here, before any listener reads it. The header, the source field, the Next
        // validation and all navigation extras use it.
        crd=getIntent().getStringExtra("card");
        lblCardName.setText(crd);
        lblCardName.setTextSize(11);
        lblCardName.setTypeface(font2);
        SpannableString content = new SpannableString(crd);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        lblCardName.setText(content);
        lblCardName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),CardAct.class);
                intent.putExtra("card", crd);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView lblTransHeader = (TextView) findViewById(R.id.lblTransHeader);
        lblTransHeader.setTextSize(11);
        lblTransHeader.setTypeface(font2);

        TextView lblFromCardNum = (TextView) findViewById(R.id.lblFromCardNum);
        lblFromCardNum.setTextSize(15);
        lblFromCardNum.setTypeface(font2);

        TextView copyRight = (TextView) findViewById(R.id.copyRightText);
        copyRight.setTextSize(13);
        copyRight.setTypeface(font2);
        fromCardNum=(EditText) findViewById(R.id.txtFromCardNum);
        fromCardNum.setText(crd);
        fromCardNum.setTextSize(15);
        fromCardNum.setTypeface(font2);
        TextView lblToCardNum = (TextView) findViewById(R.id.lblToCardNum);
        lblToCardNum.setTextSize(15);
        lblToCardNum.setTypeface(font2);
        toCardName=(TextView) findViewById(R.id.txtToCardName);
        toCardName.setTextSize(15);
        toCardName.setTypeface(font2);
        toCardNum=(TextView) findViewById(R.id.toCardNum);
        toCardNum.setTextSize(15);
        toCardNum.setTypeface(font2);
        // Shows the destination name rows only when the whole typed number equals a saved card's
        // number. For each card that does not match, the loop hides the rows; a match shows them
        // and breaks, so the final state says whether any card matched. With no saved cards, the
        // rows keep their current visibility.
        toCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                for (OtherCard oc :otherCardList){
                    if (s.toString().equals(oc.getCardNumber())){
                        lblTableRow.setVisibility(View.VISIBLE);
                        txtTableRow.setVisibility(View.VISIBLE);
                        toCardName.setText(oc.getDescription());
                        break;
                    }else{
                        lblTableRow.setVisibility(View.GONE);
                        txtTableRow.setVisibility(View.GONE);
                        toCardName.setText("");
                    }
                }
            }
        });
        TextView lblToCardName = (TextView) findViewById(R.id.lblToCardName);
        lblToCardName.setTextSize(15);
        lblToCardName.setTypeface(font2);
        TextView lblTransAmount = (TextView) findViewById(R.id.lblTransAmount);
        lblTransAmount.setTextSize(15);
        lblTransAmount.setTypeface(font2);
        TextView lblRial = (TextView) findViewById(R.id.lblRial);
        lblRial.setTextSize(15);
        lblRial.setTypeface(font2);
        transAmount=(EditText) findViewById(R.id.txtTransAmount);
        transAmount.setTextSize(15);
        transAmount.setTypeface(font2);
        // Reformats the amount with grouping separators while keeping the cursor position
        transAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The listener removes itself before setText and adds itself back at the end.
                // Otherwise setText would call afterTextChanged again and repeat without end.
                transAmount.removeTextChangedListener(this);
                try {
                    int inilen, endlen;
                    inilen = transAmount.getText().length();
                    DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
                    dfs.setGroupingSeparator(',');
                    DecimalFormat formatter = new DecimalFormat("###,###", dfs);
                    DecimalFormatSymbols dfs1 = formatter.getDecimalFormatSymbols();
                    // Strips the existing separators and parses again. For example, typing 5 into
                    // "1,234" gives "1,2345", which becomes 12345 and is shown as "12,345".
                    String v = editable.toString().replace(String.valueOf(dfs1.getGroupingSeparator()), "").toString();

                    // Parsing an empty field throws. The catch only prints it, so the field stays
                    // empty and the listener is still restored after the try.
                    Number n = formatter.parse(v);
                    int cp = transAmount.getSelectionStart();

                    transAmount.setText(formatter.format(n));

                    endlen =transAmount.getText().length();

                    // Moves the cursor by the change in length. Typing 7 at the end of "123,456"
                    // gives "123,4567": inilen 8, cp 8, then "1,234,567" with endlen 9, so sel is
                    // 9, the end. A value outside 1 to length falls back to one before the end.
                    int sel = (cp + (endlen - inilen));
                    if (sel > 0 && sel <= transAmount.getText().length()) {
                        transAmount.setSelection(sel);
                    } else {
                        transAmount.setSelection(transAmount.getText().length() - 1);
                    }

                } catch (Exception nfe) {
                    nfe.printStackTrace();
                }
                transAmount.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        TextView lblConfirmType = (TextView) findViewById(R.id.lblConfirmType);
        lblConfirmType.setTextSize(15);
        lblConfirmType.setTypeface(font2);

        final Spinner confirmTypeList = (Spinner) findViewById(R.id.confirmTypeSpinner);
        List<String> list = new ArrayList<String>();
        // Offers the confirm types from the login session when Login.getConfirmType() is non-null,
        // and only static PIN otherwise. The items are ConfirmType descriptions, which the Next
        // button maps back to codes.
        if (Login.getConfirmType()!=null){
            List<Integer> types=Login.getConfirmTypeList();
            for(Integer cType : types){
                list.add(ConfirmType.getConfirmType(cType).getDesc());
            }
        }else{
            list.add(ConfirmType.STATIC_PIN.getDesc());
        }
        DropDownAdapter dataAdapter = new DropDownAdapter(getApplicationContext(),
                R.layout.spinnerlayout,list,15);
        dataAdapter.setDropDownViewResource(R.layout.spinnerlayout);
        confirmTypeList.setAdapter(dataAdapter);
        lblTableRow=(TableRow) findViewById(R.id.lbltableRow);
        txtTableRow=(TableRow) findViewById(R.id.txttableRow);

        Button nextLevel = (Button) findViewById(R.id.btnCardNextLevel);
        nextLevel.setTextSize(15);
        nextLevel.setTypeface(font2);
        nextLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while an attempt is still running, so one tap cannot start two
                // parallel inquiries.
                if (!isTouched){

                    // Maps the chosen description back to its ConfirmType code. If no description
                    // matches, selectedConfirmType keeps its previous value.
                    String cText=confirmTypeList.getSelectedItem().toString();
                    for (ConfirmType code:ConfirmType.values()){
                        if (cText.equals(code.getDesc())){
                            selectedConfirmType=code.getCode();
                            break;
                        }
                    }
                    // The checks run in this order: empty, fewer than 16 characters, then the same
                    // card as the source. The last check compares Long values, so "0123" and "123"
                    // count as the same number.
                    if (toCardNum.getText().toString().equals("")){
                        MakeDialog(getString(R.string.error),getString(R.string.cardNumErr), DirectionType.NoChange);
                        return;
                    }else if (toCardNum.length()<16){
                        MakeDialog(getString(R.string.error),getString(R.string.cardNumLengthErr), DirectionType.NoChange);
                        return;
                    }else if (Long.valueOf(toCardNum.getText().toString()).equals(Long.valueOf(crd))){
                        MakeDialog(getString(R.string.error), getString(R.string.CardTransErr), DirectionType.NoChange);
                        return;
                    }else{
                        // An unset platform is saved as GPRS. Later reads, including the
                        // encryption choice in getJsonStr, then also see GPRS.
                        Platform platform=CommunicationPlatform.getPlatform(getApplicationContext());
                        if (platform.equals(Platform.NULL)) {
                            CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
                            platform=Platform.GPRS;
                        }
                        if (platform.equals(Platform.GPRS)) {
                            // The GPRS path trims the destination number; the SMS path sends it as
                            // typed.
                            DoGPRSProcess(toCardNum.getText().toString().trim());
                        }else {
                            DoSMSProcess(toCardNum.getText().toString());
                        }
                    }
                }
            }
        });
        Button cancel = (Button) findViewById(R.id.btnCancel);
        cancel.setTextSize(15);
        cancel.setTypeface(font2);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
        ImageView imgOtherCard=(ImageView)findViewById(R.id.imgOtherCard);
        imgOtherCard.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set before the dialog opens. The card list is loaded again here, so
                // cards saved after onCreate are counted.
                OtherCardDlg.isCardToCard=true;
                if (CardsDB.GetAll(getApplicationContext(), OrderType.DESC).getOtherCardList().size()>0){
                    Intent intent = new Intent(CardToCardTransfer.this,OtherCardDlg.class);
                    intent.putExtra("card", crd);
                    startActivity(intent);
                }else{
                    MakeDialog(getString(R.string.error),getString(R.string.otherCardErr), DirectionType.NoChange);
                }
            }
        });
    }
    /**
     * Starts a GPRS inquiry. On the calling thread, it shows the wait dialog at (120) and lowers
     * the counter to 119. The worker then checks the SIM and the network, resets the counter to
     * 120, starts the call thread and polls. Because it shows the dialog directly, its callers
     * call it from the UI thread: the Next click and the retry button.
     */
    final void DoGPRSProcess(final String txtCard)  {
        isTouched=true;
        gprsTimeOut=120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" +gprsTimeOut--+")");
        customWaitingDialog.show();
        new Thread(){
            // A partial wake lock keeps the CPU running during the wait. It is taken after the
            // first one-second sleep and released by the call-failure handler or by the finally
            // block.
            final PowerManager pm=(PowerManager)getSystemService(POWER_SERVICE);
            final PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
            public void run() {
                try
                {
                    // Returning here still runs the finally block. CheckSimCard has already opened
                    // the error screen by then.
                    if (!CheckSimCard()) return;
                    if (!NetworkManager.isNetworkAvailable(getApplicationContext())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing())
                                    customWaitingDialog.dismiss();
                                OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.netWorkNotActivated));
                            }
                        });
                        return;
                    }
                    // Clears the state of any earlier attempt before the new call thread starts,
                    // so an old reply or failure flag cannot end this wait.
                    response=null;
                    Inproc=false;
                    gprsTimeOut=120;
                    // The web service call runs on its own thread while this one polls for the response
                    (gprsCall = new Thread() {

                        @Override
                        public void run() {
                            try{
                                // getJsonStr runs on the call thread. A blank or non-numeric
                                // amount makes it throw, and the catch below handles that the same
                                // way as a network failure.
                                String jsonStr=getJsonStr(txtCard);
                                ObjectMapper mapper = new ObjectMapper();
                                // callWebService receives EncryptedConstants.code21 and the JSON.
                                // Its reply is parsed into a Response and published only if this
                                // thread is still the current gprsCall.
                                Response reply = mapper.readValue(CallServer.callWebService(EncryptedConstants.code21,jsonStr), Response.class);
                                if (gprsCall == this)
                                    response = reply;
                            }catch(final Exception e){
                                // A call thread replaced by a newer attempt drops its failure
                                // without touching the UI.
                                if (gprsCall != this)
                                    return;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        response=null;
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        // Setting Inproc ends the poll loop. An SSL handshake
                                        // failure gets a plain error dialog. Other failures get a
                                        // retry prompt only while time remained, so a cancelled
                                        // wait with a negative counter shows nothing.
                                        Inproc=true;
                                        if (wl.isHeld()){
                                            wl.release();
                                        }
                                        if (e instanceof SSLHandshakeException) {
                                            MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
                                        }else if(gprsTimeOut>0){
                                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                    // Each pass sleeps one second, takes the wake lock if needed, posts one
                    // countdown tick, then checks for a reply. The loop ends on a handled reply,
                    // on Inproc, when a cancel pushes the counter below zero, or at the zero check
                    // further down.
                    while ( response==null && gprsTimeOut>=0 && !Inproc ){
                        sleep(1000);
                        if (!wl.isHeld()){
                            wl.acquire();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (gprsTimeOut > 0)
                                    customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                            }
                        });
                        // A reply is handled only once: Inproc is set, and the break below leaves
                        // the loop whatever the status was.
                        if (response != null) {
                            Inproc = true;
                            // Status "00" carries a plain JSON Card body. The Card's own error
                            // code then chooses between forwarding and an error dialog.
                            if (response.getStatus().equals("00")) {
                                ObjectMapper mapper = new ObjectMapper();
                                myCard = mapper.readValue(response.getBody(), Card.class);
                                // The reply Card gets back the destination number that getJsonStr
                                // remembered.
                                myCard.setCardNumber(cardStr);
                                if (myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The confirm screen receives the source card, the
                                            // reply Card, the confirm type and the amount. The
                                            // trace number is added only for SMS confirmation.
                                            Intent intent = new Intent(CardToCardTransfer.this, CardToShetabCardTransferConfirm.class);
                                            intent.putExtra("card", crd);
                                            intent.putExtra("myCard", myCard);
                                            intent.putExtra("confirmType", selectedConfirmType);
                                            intent.putExtra("amount", myCard.getAmount().toString());
                                            if (selectedConfirmType==ConfirmType.SMS.getCode()){
                                                intent.putExtra("traceNumber", myCard.getTraceNumber().toString());
                                            }
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            finish();
                                            onStop();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            // An error code with no matching ErrorCode still shows
                                            // its raw value under a generic message.
                                            ErrorCode errorCode = ErrorCode.getErrorCode(myCard.getErrorCode());
                                            if (errorCode != null) {
                                                MakeDialog(getString(R.string.error), errorCode.getDesc()+ System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myCard.getErrorCode(), DirectionType.NoChange);
                                            } else {
                                                MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myCard.getErrorCode(), DirectionType.NoChange);
                                            }
                                        }
                                    });
                                }
                            } else if (response.getStatus().equals("03")) {
                                // Status "03" opens a GPRS retry prompt. The finally block
                                // dismisses the wait dialog afterward.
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
                                        // Status "01" opens the new-version download screen and
                                        // finishes this one.
                                        Intent intent = new Intent(CardToCardTransfer.this, DownloadNewVersion.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        finish();
                                        onStop();
                                    }
                                });
                            } else if (response.getStatus().equals("02")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Status "02" deletes all stored keys before opening
                                        // ChangeKey and finishing this screen.
                                        KeyManager.RemoveAllKeys(getApplicationContext());
                                        Intent intent = new Intent(CardToCardTransfer.this, ChangeKey.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        finish();
                                        onStop();
                                    }
                                });
                            } else if (response.getStatus().equals("05")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        // Statuses "05", "04"/"06", "07", "08" and "09" each show
                                        // a fixed error dialog that just closes.
                                        MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
                                    }
                                });
                            } else if (response.getStatus().equals("06") || response.getStatus().equals("04")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                    }
                                });
                            } else if (response.getStatus().equals("07")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                    }
                                });
                            } else if (response.getStatus().equals("08")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                    }
                                });
                            } else if (response.getStatus().equals("11")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        // Status "11" is the only one whose dialog sends the user
                                        // to Login when it is closed.
                                        MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                    }
                                });
                            } else if (response.getStatus().equals("09")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                    }
                                });
                            } else {
                                // Any other status throws into the outer catch, which shows the
                                // GPRS retry prompt.
                                throw new Exception("Unexpected Response !!!");
                            }
                            break;
                        }
                        // The counter is lowered on the UI thread, so this check sees 0 once the
                        // tick that showed (1) has run. It then shows the GPRS timeout prompt and
                        // leaves the loop.
                        if (gprsTimeOut==0) {
                            runOnUiThread(new Runnable() {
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
                }
                catch(final Exception ex) {
                    // Failures on the worker thread itself, such as a reply body that cannot be
                    // parsed, end in the GPRS retry prompt.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
                        }
                    });
                }
                finally {
                    // Runs on every exit, including the early SIM and network returns. It makes
                    // Next usable again, dismisses the dialog and releases the wake lock.
                    isTouched=false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld()){
                        wl.release();
                    }
                }
            }
        }.start();

    }
    /**
     * SMS counterpart of DoGPRSProcess with a 600-second wait. The response, Inproc and the dialog
     * message are reset on the calling thread before the worker starts. The worker sends the
     * request as a text message and then polls the static response field once a second.
     */
    final void DoSMSProcess(final String txtCard) {
        isTouched=true;
        smsTimeOut=600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" +smsTimeOut--+")");
        customWaitingDialog.show();
        smsString=getApplicationContext().getString(R.string.loadingWait);
        response=null;
        Inproc=false;
        new Thread() {
            final PowerManager pm=(PowerManager)getSystemService(POWER_SERVICE);
            final PowerManager.WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
            public void run() {
                try {
                    if (!CheckSimCard()) return;
                    // The request JSON is prefixed with the literal "21". getJsonStr must run
                    // before sendTextSMS, because it sets the request ID that is read from myReq.
                    String jsonStr = "21" + getJsonStr(txtCard);
                    // The receiver's static action type is set before the message goes out.
                    BinarySmsReceiver.smsType = ActionType.CardToCardTransfer;
                    SmsSender.sendTextSMS(myReq.getRequestId(), jsonStr, getApplicationContext(), CardToCardTransfer.class);
                    // The SMS receiver fills in the static response field
                    while ( response==null && smsTimeOut>=0 && !Inproc ) {
                        sleep(1000);
                        if (!wl.isHeld()){
                            wl.acquire();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smsTimeOut>0){
                                    customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
                                    customWaitingDialog.getMessage().setText(smsString);
                                }
                            }
                        });
                        if ( response!=null ){
                            Inproc=true;
                            // An SMS "00" body is AES-encrypted and is decrypted with the stored
                            // key before parsing. This matches getJsonStr, which encrypts only
                            // when the platform is SMS.
                            if ( response.getStatus().equals("00") ) {
                                ObjectMapper mapper = new ObjectMapper();
                                String bodyStr = AESFunction.decrypt(response.getBody(),KeyManager.getKey(getApplicationContext()).getBytes());
                                myCard = mapper.readValue(bodyStr, Card.class);
                                myCard.setCardNumber(cardStr);
                                if (myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent=new Intent(CardToCardTransfer.this,CardToShetabCardTransferConfirm.class);
                                            intent.putExtra("card", crd);
                                            intent.putExtra("myCard", myCard);
                                            intent.putExtra("confirmType", selectedConfirmType);
                                            intent.putExtra("amount", myCard.getAmount().toString());
                                            if (selectedConfirmType==ConfirmType.SMS.getCode()){
                                                intent.putExtra("traceNumber", myCard.getTraceNumber().toString());
                                            }
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                            finish();
                                            onStop();
                                        }
                                    });
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customWaitingDialog.isShowing())
                                                customWaitingDialog.dismiss();
                                            ErrorCode errorCode=ErrorCode.getErrorCode(myCard.getErrorCode());
                                            if (errorCode!=null){
                                                MakeDialog(getString(R.string.error), errorCode.getDesc()+ System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myCard.getErrorCode(), DirectionType.NoChange);
                                            }else{
                                                MakeDialog(getString(R.string.error), getString(R.string.UnKnownErr)+System.getProperty("line.separator")+ getString(R.string.ErrorCode)+ myCard.getErrorCode(), DirectionType.NoChange);
                                            }
                                        }
                                    });
                                }
                            }else if ( response.getStatus().equals("03") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OpenAlert(Platform.SMS, getString(R.string.gprsServiceNotAccessible));
                                    }
                                });
                            } else if ( response.getStatus().equals("01") ) {
                                // Status "01" opens the download screen, dismisses the dialog and
                                // finishes this screen.
                                final Intent intent=new Intent(CardToCardTransfer.this,DownloadNewVersion.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                if (customWaitingDialog.isShowing())
                                    customWaitingDialog.dismiss();
                                finish();
                                onStop();
                            } else if ( response.getStatus().equals("02") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyManager.RemoveAllKeys(getApplicationContext());
                                        final Intent intent=new Intent(CardToCardTransfer.this,ChangeKey.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        finish();
                                        onStop();
                                    }
                                });
                            }else if ( response.getStatus().equals("06") || response.getStatus().equals("04") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
                                    }
                                });
                            }else if ( response.getStatus().equals("07") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
                                    }
                                });
                            }else if ( response.getStatus().equals("08") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
                                    }
                                });
                            }else if ( response.getStatus().equals("11") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
                                    }
                                });
                            }else if ( response.getStatus().equals("09") ) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (customWaitingDialog.isShowing())
                                            customWaitingDialog.dismiss();
                                        MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
                                    }
                                });
                            }else {
                                throw new Exception("Unexpected Response !!!");
                            }
                            break;
                        }
                        // Mirrors the GPRS zero check, but shows the SMS timeout message.
                        if (smsTimeOut==0) {
                            runOnUiThread(new Runnable() {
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
                    // After the loop, a counter at -200 or lower shows the SMS error prompt. A
                    // cancel sets the counter to -100, so a cancel alone does not reach this
                    // branch.
                    if (smsTimeOut<=-200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing())
                                    customWaitingDialog.dismiss();
                                OpenAlert(Platform.SMS, getString(R.string.smsError));
                            }
                        });
                    }
                } catch (final Exception ex) {
                    // Failures while building, encrypting, sending or decrypting all end in the
                    // SMS retry prompt.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing())
                                customWaitingDialog.dismiss();
                            OpenAlert(Platform.SMS, getApplicationContext().getString(R.string.SMSErrorLoadingWait));
                        }
                    });
                } finally {
                    // Same cleanup as the GPRS finally block, and it also runs after the SIM-check
                    // return.
                    isTouched=false;
                    if (customWaitingDialog.isShowing())
                        customWaitingDialog.dismiss();
                    if (wl.isHeld()){
                        wl.release();
                    }
                }
            }
        }.start();
    }
    /**
     * Shows one error dialog at a time: while customDialog is non-null, later calls are dropped,
     * so only the first message appears. Closing the dialog clears the field. Then LogOut opens
     * Login and finishes this screen, SSLDirection opens the system date settings, and NoChange
     * only closes the dialog. All callers reach it on the UI thread.
     */
    final void MakeDialog(String title,String text,final DirectionType directionType){
        if (customDialog==null){
            customDialog=new CustomDialog(CardToCardTransfer.this);
            customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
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
                    }else if (directionType.equals(DirectionType.SSLDirection)){
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    }
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(text);
            customDialog.show();
        }
    }
    /**
     * Retry/cancel prompt, also limited to one at a time. Retry restarts the process for the
     * platform captured when the prompt was built, using the destination text as it is now, and
     * only then closes the prompt. Cancel only closes it.
     */
    final void OpenAlert(final Platform platform, String text){
        if (customAlertDialog==null){
            customAlertDialog=new CustomAlertDialog(this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (platform.equals(Platform.GPRS)){
                        DoGPRSProcess(toCardNum.getText().toString());
                    }else{
                        DoSMSProcess(toCardNum.getText().toString());
                    }
                    customAlertDialog.dismiss();
                    customAlertDialog=null;
                }
            });
            customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    customAlertDialog.dismiss();
                    customAlertDialog=null;
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(text);
            customAlertDialog.show();

        }
    }

    /**
     * Builds the inquiry: a Card with the customer's nickname and session ID, the destination
     * number, the amount, the service type and a one-element confirm-type list. It also replaces
     * myCard and remembers cardStr, which the reply handlers use.
     */
    final String getJsonStr(String cardStr) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
        myCard = new Card();
        myCard.setNickName(Login.getCustomer().getNickName());
        myCard.setCardNumber(cardStr);
        this.cardStr=cardStr;
        myCard.setSessionID(Login.getCustomer().getSessionID());
        String amStr=transAmount.getText().toString().replace(",", "".replace("\u066c", ""));
        myCard.setAmount(Long.valueOf(amStr));
        myCard.setBaseServiceType(BaseServiceType.ENTEGHAL);
        myCard.confirmTypeCode=new ArrayList<Integer>(Arrays.asList(selectedConfirmType));
        ObjectMapper mapper = new ObjectMapper();
        String myCardJson=mapper.writeValueAsString(myCard);
        // The body is encrypted only when it travels by SMS
        if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS)) {
            myCardJson =AESFunction.encBase64(myCardJson, KeyManager.getKey(getApplicationContext()));
        }
        // Wraps the Card JSON in myReq with version 6, the SIM's IMSI as the device ID and a
        // request ID taken from the server calendar's Persian time. The whole request is returned
        // as JSON.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(myCardJson);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        return mapper.writeValueAsString(myReq);
    }

    /**
     * Returns to CardTransferMenu with the same card and a left-to-right transition, then finishes
     * this screen.
     */
    final void returnTo() {
        Intent intent = new Intent(CardToCardTransfer.this,CardTransferMenu.class);
        intent.putExtra("card", crd);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }
    /**
     * When no SIM card is present, it opens CommonError with the SIM title and description,
     * finishes this screen and returns false. Both workers call it first and return at once on
     * false.
     */
    final boolean CheckSimCard(){
        boolean HasSim = true;
        if (!SimManager.HasSimCard(getApplicationContext())) {
            HasSim = false;
            Intent intent = new Intent(this, CommonError.class);
            intent.putExtra("topicText",getString(R.string.simError));
            intent.putExtra("errorText",getString(R.string.SimErrorDesc));
            startActivity(intent);
            finish();
            onStop();
        }
        return HasSim;
    }
    /**
     * Only calls the superclass. The navigation handlers call onStop() themselves right after
     * finish().
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

}
