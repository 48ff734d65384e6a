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
     * Static fields. The SMS wait loop reads response once a second and shows smsString as the
     * dialog message.
     */
    public static String smsString = "";
    public static Response response;
    OtherCards myOtherCards = new OtherCards();
    OtherCard myOtherCard = new OtherCard();

    Request myReq;
    /**
     * Wait limits counted in one-second ticks. They are reset at the start of each request and
     * zeroed by the waiting dialog's button.
     */
    int gprsTimeOut = 120;
    int smsTimeOut = 600;

    /**
     * Inproc marks an SMS wait in progress. isTouched marks a request started from this screen,
     * and clearing it ends the GPRS wait.
     */
    boolean Inproc = false;
    boolean isTouched = false;
    OrderType orderBy = OrderType.DESC;

    CustomDialog customDialog;
    CustomWaitingDialog customWaitingDialog;
    CustomAlertDialog customAlertDialog;

    /**
     * Returns false when no SIM is present. In that case the error screen is already open and this
     * activity is finished, so callers must skip their action.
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
     * Returns to the other-cards menu with the left-to-right animation and finishes this screen.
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
        // Back does nothing while the waiting dialog is up; that dialog's button is the way out
        // during a request.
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
        // Keeps the screen on while this activity is shown, which covers waits of up to 120 or 600
        // seconds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        OtherCards otherCards = CardsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC);
        // A null or empty list leaves the table as the layout defines it.
        if (otherCards.getOtherCardList() != null && otherCards.getOtherCardList().size() > 0) {
            ShowTable(otherCards);
        }
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView myTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        myTopHeader.setTextSize(25);
        myTopHeader.setTypeface(tf);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView myMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        myMainMenuHeader.setTextSize(12);
        myMainMenuHeader.setTypeface(tf1);
        SpannableString spanStr = new SpannableString(
                getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), 0);
        myMainMenuHeader.setText(spanStr);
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
        myOtherServicesHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), OtherServiceMenuActivity.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView myCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
        myCardMenuHeader.setTextSize(12);
        myCardMenuHeader.setTypeface(tf1);

        TextView myCopyRightText = (TextView) findViewById(R.id.copyRightText);
        myCopyRightText.setTextSize(13);
        myCopyRightText.setTypeface(tf1);

        customWaitingDialog = new CustomWaitingDialog(OtherBankCardsActivity.this);
        customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // On GPRS, zeroing the counter ends the worker's wait within one tick, and the
                // activity is started afresh. On SMS, zeroing the counter and clearing Inproc
                // makes the worker return without showing anything.
                if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.GPRS)) {
                    gprsTimeOut = 0;
                    Intent myIntent = new Intent(OtherBankCardsActivity.this, OtherBankCardsActivity.class);
                    finish();
                    startActivity(myIntent);
                } else {
                    smsTimeOut = 0;
                    Inproc = false;
                }
                customWaitingDialog.dismiss();
            }
        });

        Button addBtn = (Button) findViewById(R.id.btnAddCards);
        addBtn.setTextSize(15);
        addBtn.setTypeface(tf1);
        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckSimCard()) {
                    Intent myIntent = new Intent(OtherBankCardsActivity.this, AddCardsActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    onStop();
                }
            }
        });

        Button getBtn = (Button) findViewById(R.id.btnGetCards);
        getBtn.setTextSize(15);
        getBtn.setTypeface(tf1);
        getBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckSimCard()) {
                    // Nothing happens when the platform is not GPRS; in that case onCreate has
                    // already hidden this button.
                    if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.GPRS)) {
                        DoGPRSProcessGetAll();
                    }
                }
            }
        });

        Button returnToMainBtn = (Button) findViewById(R.id.btnReturn);
        returnToMainBtn.setTextSize(15);
        returnToMainBtn.setTypeface(tf1);
        returnToMainBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(OtherBankCardsActivity.this, OtherCardsMenu.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // isTouched is false on every new instance, so this block always runs on creation.
        if (!isTouched) {
            Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
            // An unset platform is stored as GPRS and used from then on.
            if (myPlatform.equals(Platform.NULL)) {
                CommunicationPlatform.setPlatform(getApplicationContext(), myPlatform = Platform.GPRS);
            }
            if (myPlatform.equals(Platform.GPRS)) {
                getBtn.setVisibility(View.VISIBLE);
            } else {
                // Fetching cards works only over GPRS. On any other platform the button is hidden
                // and a notice is shown, unless the caller passed showDialog=false.
                getBtn.setVisibility(View.GONE);
                boolean showDialog = getIntent().getBooleanExtra("showDialog", true);
                if (showDialog) {
                    MakeDialog(getString(R.string.attention), getString(R.string.GetCardErr),
                            DirectionType.NoChange);
                }
            }
        }
    }

    /**
     * Redraws the whole table. The header row goes at index 0, then one row per card at indexes 1
     * to n; i is both the number shown and the row position. Odd rows use border1 and even rows
     * use border2.
     */
    final void ShowTable(OtherCards myOtherCards) {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TableLayout otherTable = (TableLayout) findViewById(R.id.accOtherTableLayout);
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
        txtvw4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap flips the name order and reloads. If the reload returns nothing, the
                // old rows stay on screen.
                if (orderBy.equals(OrderType.ASC)) {
                    orderBy = OrderType.DESC;
                } else {
                    orderBy = OrderType.ASC;
                }
                OtherCards otherCards = CardsDB.GetAllOtherBanks(getApplicationContext(), orderBy);
                if (otherCards.getOtherCardList() != null && otherCards.getOtherCardList().size() > 0) {
                    ShowTable(otherCards);
                }
            }
        });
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
        int i = 1;
        for (OtherCard tmpc : myOtherCards.getOtherCardList()) {
            TableRow Tablerow1 = new TableRow(getApplicationContext());
            // Captured by this row's click listeners, so each listener acts on its own card.
            final OtherCard cardItem = tmpc;
            ImageView deleteImage = new ImageView(getApplicationContext());
            // Only cards with isOther set get delete and edit icons. Other cards show an empty
            // image, and a tap explains that the card is not the user's.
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
            BankID bankId = null;
            // A lookup that throws or returns null shows BankErr instead of the bank name.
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
            otherTable.addView(Tablerow1, i);
            deleteImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (CheckSimCard()) {
                        if (cardItem.isOther()) {
                            DeleteAlert(cardItem.getCardNumber());
                        } else {
                            MakeDialog(getString(R.string.attention), getString(R.string.NotYourCard),
                                    DirectionType.NoChange);
                        }
                    }
                }
            });
            editImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (CheckSimCard()) {
                        if (cardItem.isOther()) {
                            Intent myIntent = new Intent(OtherBankCardsActivity.this, EditCardsActivity.class);
                            myIntent.putExtra("CardNo", cardItem.getCardNumber());
                            startActivity(myIntent);
                            overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                            finish();
                            onStop();
                        } else {
                            MakeDialog(getString(R.string.attention), getString(R.string.NotYourCard),
                                    DirectionType.NoChange);
                        }
                    }
                }
            });
            i++;
        }
    }

    /**
     * Asks the user to confirm removing the card. Yes always takes the GPRS delete path; the SMS
     * delete is reached only through a retry from OpenAlertDel. A new dialog is made on every call
     * and stored in customAlertDialog.
     */
    final void DeleteAlert(final String txt_card) {
        customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
        customAlertDialog.getBtnOk().setText(getString(R.string.yes));
        customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                DoGPRSProcessDel(txt_card);

            }
        });
        customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
        customAlertDialog.getTitle().setText(getString(R.string.CardDeleteConfirm));
        customAlertDialog.show();

    }

    final void MakeDialog(String title, String body, final DirectionType direction) {

        // The dialog is built and shown only while customDialog is null. The done button keeps the
        // direction given on that first call, and LogOut sends the user to Login with isLogOut
        // set.
        if (customDialog == null) {
            customDialog = new CustomDialog(OtherBankCardsActivity.this);
            customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (direction.equals(DirectionType.LogOut)) {
                        Intent myIntent = new Intent(OtherBankCardsActivity.this, Login.class);
                        myIntent.putExtra("isLogOut", true);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                        finish();
                        onStop();
                    } else {
                        customDialog.dismiss();
                    }
                }
            });
            customDialog.getTitle().setText(title);
            customDialog.getMessage().setText(body);
            customDialog.show();
        }
    }

    final void OpenAlertDel(final String txt_card, final Platform platform, final String message) {
        // The dialog is built only while customAlertDialog is null. Retry repeats the delete over
        // the platform passed in, not the current setting.
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (platform.equals(Platform.GPRS)) {
                        DoGPRSProcessDel(txt_card);
                    } else {
                        DoSMSProcessDel(txt_card);
                    }
                }
            });
            customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(message);
            customAlertDialog.show();

        }
    }

    final void OpenAlertGetAll(final String message) {
        // The dialog is built only while customAlertDialog is null. Retry does nothing unless the
        // current platform is GPRS.
        if (customAlertDialog == null) {
            customAlertDialog = new CustomAlertDialog(OtherBankCardsActivity.this);
            customAlertDialog.getBtnOk().setText(getString(R.string.retry));
            customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.GPRS)) {
                        DoGPRSProcessGetAll();
                    }
                }
            });
            customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    customAlertDialog.dismiss();

                }
            });
            customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
            customAlertDialog.getTitle().setText(message);
            customAlertDialog.show();

        }
    }

    final void DoSMSProcessDel(final String cardNo) {
        isTouched = true;
        smsTimeOut = 600;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        // The post-decrement shows 600 and leaves 599, so the countdown starts from the full
        // limit.
        customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
        customWaitingDialog.show();
        smsString = getApplicationContext().getString(R.string.loadingWait);
        // Cleared before the wait so that a reply left over from an earlier request is not taken
        // as the reply to this one.
        response = null;
        // Stays false while the request is built and is set true only when the request is ready.
        // The cancel handler clears it, which makes the worker return without a dialog.
        Inproc = false;
        new Thread() {
            @Override
            public void run() {
                try {
                    // prepares the request kept in myReq
                    getJsonStrDel(cardNo);
                } catch (Exception e) {
                    // Any failure while building the request ends here. For example, an empty
                    // confirm type list makes get(0) throw. The dialog then sends the user to
                    // Login with isLogOut set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc),
                                    DirectionType.LogOut);
                        }
                    });
                    return;
                }
                Inproc = true;
                try {
                    // waits for the reply or until the user cancels
                    while (smsTimeOut > 0 && Inproc && response == null) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Several posted ticks can be queued at once; this check keeps the
                                // counter from going below zero.
                                if (smsTimeOut > 0) {
                                    customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
                                    customWaitingDialog.getMessage().setText(smsString);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError),
                                    DirectionType.NoChange);
                        }
                    });
                    return;
                }

                // Inproc is cleared only by the waiting dialog's button, which has already closed
                // the dialog, so nothing more is shown.
                if (!Inproc)
                    return;
                // Read once into a local so that every check below sees the same reply, even if
                // the static field changes meanwhile.
                final Response result = response;
                if (result == null) {
                    // A null reply with the counter at zero means the wait ran out. Retry is
                    // offered over SMS for the same card.
                    if (smsTimeOut <= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing()) {
                                    customWaitingDialog.dismiss();
                                }
                                OpenAlertDel(cardNo, Platform.SMS,
                                        getApplicationContext().getString(R.string.smsTimeOut));
                            }
                        });
                    } else {
                        // The reply is null but the counter is still above zero. This is reported
                        // as an SMS error with retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customWaitingDialog.isShowing()) {
                                    customWaitingDialog.dismiss();
                                }
                                OpenAlertDel(cardNo, Platform.SMS, getString(R.string.smsError));
                            }
                        });
                    }
                } else if (result.getResponseBodyObject() == null) {
                    // A reply without a body object is reported as the service being stopped for
                    // now, with no retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily),
                                    DirectionType.NoChange);
                        }
                    });
                } else if (result.getErrorCode() == 0) {
                    // Error code 0 means the delete succeeded, and the other-cards menu is opened
                    // again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            isTouched = false;
                            returnTo();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            MakeDialog(getString(R.string.error), getString(R.string.unKnownError),
                                    DirectionType.NoChange);
                        }
                    });
                }
            }
        }.start();
    }

    final void DoGPRSProcessDel(final String txt_card) {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // prepares the request kept in myReq
                    getJsonStrDel(txt_card);
                    // The loop ends only when the counter reaches zero or isTouched is cleared. If
                    // isTouched was cleared, the worker returns without a dialog.
                    while (gprsTimeOut > 0 && isTouched) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (gprsTimeOut > 0)
                                    customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                            }
                        });
                    }
                    if (!isTouched)
                        return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            // Reaching this point means the full wait ran out. The alert offers a
                            // GPRS retry for the same card.
                            OpenAlertDel(txt_card, Platform.GPRS, getString(R.string.GPRSTimeOut));
                        }
                    });

                } catch (final Exception e) {

                    // Every exception lands here, including one thrown while building the request,
                    // and shows the same timeout alert with retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlertDel(txt_card, Platform.GPRS, getString(R.string.GPRSTimeOut));

                        }
                    });
                }
            }
        }.start();
    }

    final void DoGPRSProcessGetAll() {
        isTouched = true;
        gprsTimeOut = 120;
        customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
        customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
        customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
        customWaitingDialog.show();
        new Thread() {

            @Override
            public void run() {
                try {
                    // prepares the request kept in myReq
                    getJsonStrGetAll();

                    // Same wait as the delete: the loop stops at zero or when isTouched is
                    // cleared.
                    while (gprsTimeOut > 0 && isTouched) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (gprsTimeOut > 0)
                                    customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
                            }
                        });
                    }
                    if (!isTouched)
                        return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlertGetAll(getString(R.string.GPRSTimeOut));
                        }
                    });

                } catch (final Exception e) {
                    // Any exception, including one from building the request, shows the timeout
                    // alert with retry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customWaitingDialog.isShowing()) {
                                customWaitingDialog.dismiss();
                            }
                            OpenAlertGetAll(getString(R.string.GPRSTimeOut));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Builds the delete request into myReq and returns it as JSON. On SMS, the inner body is
     * AES-encrypted and Base64-encoded with the key from KeyManager. On any other platform it is
     * sent as plain JSON. Throws if the confirm type list is empty or its first entry is not an
     * Integer.
     */
    final String getJsonStrDel(String cardNo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        OtherCard other = new OtherCard();
        other.setCardNumber(cardNo);
        other.setSessionID(Login.getCustomer().getSessionID());
        // Only the first confirm type from Login is sent.
        other.confirmTypeCode = new ArrayList<>(Arrays.asList(
                (Integer) Login.getConfirmTypeList().get(0)));
        other.setNickName(Login.getCustomer().getNickName());
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr = mapper.writeValueAsString(other);
        String encodedXml = jsonStr;
        Platform myPlatform = CommunicationPlatform.getPlatform(getApplicationContext());
        if (myPlatform.equals(Platform.SMS)) {
            String key = KeyManager.getKey(getApplicationContext());
            encodedXml = AESFunction.encBase64(jsonStr, key);
        }
        myReq = new Request();
        // The request version is 6. The request id is the server calendar's time in the Persian
        // calendar, and the device id is the SIM's IMSI.
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encodedXml);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        jsonStr = mapper.writeValueAsString(myReq);
        return jsonStr;
    }

    /**
     * Same as getJsonStrDel, except it asks for every card of the Shetab card source type instead
     * of naming one card number.
     */
    final String getJsonStrGetAll() throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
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
        if (myPlatform.equals(Platform.SMS)) {
            String key = KeyManager.getKey(getApplicationContext());
            encodedXml = AESFunction.encBase64(jsonStr, key);
        }

        myReq = new Request();
        myReq.setVersion(Integer.valueOf("6"));
        myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
        myReq.setBody(encodedXml);
        myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
        jsonStr = mapper.writeValueAsString(myReq);
        return jsonStr;
    }

}
