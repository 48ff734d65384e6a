/*
 * Shows a bought mobile top-up (operator name, trace number, serial and PIN) and lets the user
 * dial the PIN as a USSD code, send it by SMS, or go back. onCreate reads the "x" extra to learn
 * which of three entry paths (account, card or no-login card) it serves, turns the purchase into
 * one BillCharge, and builds the header links for that path. returnTo, run by both Back and
 * Cancel, uses the static ac, accCard and button values set in onCreate to rebuild the intent for
 * the screen the user came from.
 */
package org.dalribex.Controller.Charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.Model.Entity.BillCharge;
import org.dalribex.Model.Entity.ShetabCardBillCharge;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

import unnamed.MobileOperator;

public class ChargeView extends Activity {

    /**
     * The one purchase record that every later display and button reads; on the no-login path it
     * is built by copying fields, otherwise it is taken straight from the intent.
     */
    BillCharge billCharge;
    /**
     * Only set on the no-login path, where the caller sends this type instead of BillCharge; it is
     * read once, to fill billCharge.
     */
    private ShetabCardBillCharge shetabCardBillCharge;

    /**
     * Static, so it is shared by every instance and outlives the activity; returnTo is only
     * correct after onCreate has set it.
     */
    public static String ac;                    // where to return: "account", "card" or "nologin"
    public static String accCard;               // number of account or card

    // passed back to NoLoginBillCard when we came from there so it can return correctly
    private static String button = "buycharge";



    /**
     *  this fun is used to provide returning to feature
     */
    final void returnTo() {
        // Picks the target screen from ac and passes back the same "x" value plus the account or
        // card number, so the target knows its own context; only the three values checked below
        // start a screen.
        Intent intent = null;
        if (ac.equals("account")) {
            intent = new Intent(getApplicationContext(), AccAct.class);
            intent.putExtra("account", accCard);
            intent.putExtra("x", ac);
        } else if (ac.equals("card")) {
            intent = new Intent(getApplicationContext(), CardAct.class);
            intent.putExtra("card", accCard);
            intent.putExtra("x", ac);
        }else
            if(ac.equals("nologin")){
                intent = new Intent(getApplicationContext(), NoLoginBillCard.class);
                intent.putExtra("card", accCard);
                intent.putExtra("x", ac);
                intent.putExtra("button",button);
            }
        // The slide animation must be set right after startActivity so it applies to this switch;
        // finish then removes this screen from the back stack.
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();

    }

    @Override
    public void onBackPressed() {
        // Back does the same as Cancel: it opens the calling screen again instead of only popping
        // this one.
        returnTo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargeview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        /** from previous view*/

        Intent intent = getIntent();
        // "x" must be present: if it is missing, ac is null and the equals call below throws a
        // NullPointerException.
        accCard = intent.getStringExtra("x");
        // ac keeps the origin value, because accCard is overwritten with the account or card
        // number further down; this copy must come before that overwrite.
        ac = accCard;


        /* Check where we come from */
        if(ac.equals("nologin")){
            // The no-login caller sends a ShetabCardBillCharge under the same "billCharge" key;
            // only operator code, trace number, serial and PIN are copied, which are all the
            // fields this screen reads.
            shetabCardBillCharge=(ShetabCardBillCharge ) intent.getSerializableExtra("billCharge");
            billCharge=new BillCharge();
            billCharge.setOperatorCode(shetabCardBillCharge.getOperatorCode());
            billCharge.setTraceNumber(shetabCardBillCharge.getTraceNumber());
            billCharge.setSerialNumber(shetabCardBillCharge.getSerialNumber());
            billCharge.setPinCharge(shetabCardBillCharge.getPinCharge());
        }else {
            // The cast fails with a ClassCastException if the extra is not a BillCharge.
            billCharge  = (BillCharge) intent.getSerializableExtra("billCharge");
        }

        final Typeface my_font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblMainHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblMainHeader.setTextSize(25.0F);
        lblMainHeader.setTypeface(my_font1);

        final Typeface my_font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblHeader.setTextSize(11.0F);
        lblHeader.setTypeface(my_font2);
        // Without a login there is no main menu to go to, so the header shows a plain card-service
        // label and gets no click handler.
        if (ac.equals("nologin")){
            lblHeader.setText(getString(R.string.lblCardService));
        }else{
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        lblHeader.setText(content);
        // The underlined header works as a link back to the main menu.
        lblHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        }
        // accCard still holds the "x" value here, so these checks pick the breadcrumb layout; each
        // branch then replaces it with the real number.
        if (accCard.equals("account")) {
            // From here on accCard is the account number, which returnTo and the number link pass
            // back as the "account" extra.
            accCard = intent.getStringExtra("account");
            TextView lblMyAccCard = (TextView) findViewById(R.id.lblMyAccCard);
            lblMyAccCard.setTextSize(11.0F);
            lblMyAccCard.setTypeface(my_font2);
            SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            lblMyAccCard.setText(content1);
            lblMyAccCard.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });
            TextView lblCardNum = (TextView) findViewById(R.id.lblAccCardNum);
            lblCardNum.setText(accCard);
            lblCardNum.setTextSize(11.0F);
            lblCardNum.setTypeface(my_font2);
            SpannableString content2 = new SpannableString(accCard);
            content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
            lblCardNum.setText(content2);
            // Tapping the number opens that account's screen, giving a two-level breadcrumb:
            // account menu, then this account.
            lblCardNum.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AccAct.class);
                    intent.putExtra("account", accCard);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                    finish();
                    onStop();
                }
            });

        }else {
            if (accCard.equals("card")) {
                // For the card path the number comes from the "card" extra, the key CardAct
                // expects back.
                accCard = intent.getStringExtra("card");
                TextView lblMyCard = (TextView) findViewById(R.id.lblMyAccCard);
                lblMyCard.setTextSize(11.0F);
                lblMyCard.setTypeface(my_font2);
                SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
                content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
                lblMyCard.setText(content1);
                lblMyCard.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                    }
                });
                TextView lblCardNum = (TextView) findViewById(R.id.lblAccCardNum);
                lblCardNum.setText(accCard);
                lblCardNum.setTextSize(10.0F);
                lblCardNum.setTypeface(my_font2);
                SpannableString content2 = new SpannableString(accCard);
                content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
                lblCardNum.setText(content2);
                lblCardNum.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), CardAct.class);
                        intent.putExtra("card", accCard);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();

                    }
                });
            }else{
                // The no-login path shows the card number without a link and hides the menu label
                // and its arrow image, since there are no menus to go back to.
                if (accCard.equals("nologin")){
                    accCard = intent.getStringExtra("card");
                    // Kept statically so returnTo can hand it back to NoLoginBillCard; if the
                    // extra is missing this sets button to null.
                    button=intent.getStringExtra("button");
                    TextView lblMyCard = (TextView) findViewById(R.id.lblMyAccCard);
                    lblMyCard.setVisibility(View.GONE);
                    ImageView flesh = (ImageView) findViewById(R.id.fleshImg2);
                    flesh.setVisibility(View.GONE);
                    TextView lblCardNum = (TextView) findViewById(R.id.lblAccCardNum);
                    lblCardNum.setText(accCard);
                    lblCardNum.setTextSize(10.0F);
                    lblCardNum.setTypeface(my_font2);
                }
            }
        }
        TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
        txtTopic.setTextSize(15.0F);
        txtTopic.setTypeface(my_font2);

        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13.0F);
        copyRightText.setTypeface(my_font2);

        TextView lblAccCardBill = (TextView) findViewById(R.id.lblAccCardBill);
        lblAccCardBill.setTextSize(11.0F);
        lblAccCardBill.setTypeface(my_font2);

        TextView txtOperatorName = (TextView) findViewById(R.id.txtOperatorName);
        txtOperatorName.setTextSize(15.0F);
        txtOperatorName.setTypeface(my_font2);

        // The operator code must not be null; a code that matches none of the three named
        // operators falls through to the last label.
        if (billCharge.getOperatorCode().equals(MobileOperator.IRANCELL.getCode())) {
            txtOperatorName.setText(getString(R.string.operatorName) + " " + getString(R.string.irancell));
        } else if (billCharge.getOperatorCode().equals(MobileOperator.HAMRAHEAVAL.getCode())) {
            txtOperatorName.setText(getString(R.string.operatorName) + " " + getString(R.string.mci));
        } else if (billCharge.getOperatorCode().equals(MobileOperator.RIGHTEL.getCode())) {
            txtOperatorName.setText(getString(R.string.operatorName) + " " + getString(R.string.rightel));
        }else{
            txtOperatorName.setText(getString(R.string.operatorName) + " " + getString(R.string.taliya));
        }


        TextView txtTraceNumber = (TextView) findViewById(R.id.txtTraceNumber);
        txtTraceNumber.setTextSize(15.0F);
        txtTraceNumber.setTypeface(my_font2);
        txtTraceNumber.setText(getString(R.string.traceNumber) + " " + billCharge.getTraceNumber());


        TextView txtSerialCharge = (TextView) findViewById(R.id.txtSerialcharge);
        txtSerialCharge.setTextSize(15.0F);
        txtSerialCharge.setTypeface(my_font2);
        txtSerialCharge.setText(getString(R.string.ChargeSerial) + " " + billCharge.getSerialNumber());

        TextView lblPincharge = (TextView) findViewById(R.id.lblPincharge);
        lblPincharge.setTextSize(15.0F);
        lblPincharge.setTypeface(my_font2);

        TextView txtPincharge = (TextView) findViewById(R.id.txtPincharge);
        txtPincharge.setTextSize(18.0F);
        txtPincharge.setTextColor(Color.parseColor("#fe7800"));
        // The PIN is shown in the operator's own format from Utils, and the same string is what
        // the SMS button sends.
        txtPincharge.setText(Utils.GetOperatorPinFormat(billCharge.getOperatorCode(), billCharge.getPinCharge()));


        Button btnPay = (Button) findViewById(R.id.btnChargeMyPhone);
        btnPay.setTextSize(15.0F);
        btnPay.setTypeface(my_font2);
        btnPay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dialing the USSD string lets the user apply the charge to this phone; the
                // operator decides its layout through Utils.getUSSDFormat.
                String ussdCode = Utils.getUSSDFormat(billCharge.getOperatorCode(), billCharge.getPinCharge());
                // ACTION_CALL places the call at once instead of opening the dialer, so on Android
                // it needs the CALL_PHONE permission.
                Intent myActivity = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussdCode));
                startActivity(myActivity);

            }
        });

        Button btnSend = (Button) findViewById(R.id.btnChargeSend);
        btnSend.setTextSize(15.0F);
        btnSend.setTypeface(my_font2);

        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a messaging app with the formatted PIN filled in as the message body
                // through the "sms_body" extra; no number is set, so the user picks the recipient.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                String verificationCode = Utils.GetOperatorPinFormat(billCharge.getOperatorCode(), billCharge.getPinCharge());
                sendIntent.putExtra("sms_body", verificationCode);
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);


            }
        });


        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextSize(15.0F);
        btnCancel.setTypeface(my_font2);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Cancel leaves through the same path as the hardware back key.
                returnTo();
            }
        });


    }

    /**
     * Only calls the parent; the click handlers above also call it directly after finish.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
