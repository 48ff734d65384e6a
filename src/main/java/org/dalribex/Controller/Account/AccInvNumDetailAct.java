/*
 * Shows one account statement line in detail. onCreate reads the account text, a Statement and a
 * Transaction from the launching Intent, styles the breadcrumb headers and fills a column of
 * label/value rows. Each optional row is shown only when its Statement field passes a null, blank
 * or non-positive check; otherwise the row is set to GONE together with its label. The bed, bes
 * and balance amounts are grouped by thousands. The underlined headers lead to the main menu,
 * account menu, account view or invoice screens, while the back key and the return button both go
 * through returnTo, which needs the acc and myTransaction fields that onCreate fills.
 */
package org.dalribex.Controller.Account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import general.enums.BankID;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

/**
 * Holds only the statement it renders plus the two values needed to rebuild the previous screen;
 * all of them come from the launching Intent in onCreate.
 */
public class AccInvNumDetailAct extends Activity {
    /**
     * Read from the "statement" extra and used by nearly every row below. onCreate dereferences it
     * without a null check, so every caller must supply it.
     */
    private Statement myStatement;
    /**
     * Read from the "account" extra. It is kept as a field because the header click handlers and
     * returnTo read it after onCreate has returned.
     */
    String acc;
    /**
     * Read from the "trans" extra. Nothing on this screen displays it; it is only handed back to
     * AccInvNumViewAct by returnTo.
     */
    private Transaction myTransaction;

    /**
     * Builds an Intent for AccInvNumViewAct carrying the same account and transaction extras this
     * screen received, then plays the left-to-right transition and finishes, so this detail screen
     * does not stay on the back stack. The statement is not passed back. The direct onStop call
     * only runs the superclass implementation here.
     */
    final void returnTo() {
        Intent intent = new Intent(this, AccInvNumViewAct.class);
        intent.putExtra("account", acc);
        intent.putExtra("trans", myTransaction);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Instead of the default finish, the back key takes the same path as the return button, so the
     * list screen is started again with its extras.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accinvnumdetail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both typefaces are loaded from assets on every creation. face1 is used only for the top
        // title; face2 is used for every other text and button on the screen.
        Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView txtView = (TextView) findViewById(R.id.lblTopHeader);
        txtView.setTextSize(25);
        txtView.setTypeface(face1);

        TextView textHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        textHeader.setTextSize(12);
        textHeader.setTypeface(face2);
        // Each breadcrumb header gets its whole text underlined, with the span running from 0 to
        // its length, so it reads as a link. Each click handler then starts its target, applies
        // the same transition, finishes this activity and calls onStop.
        SpannableString ss = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        textHeader.setText(ss);

        textHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The main menu is opened without any extras, so nothing about the current account
                // is carried there.
                Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        textHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        textHeader.setTextSize(12);
        textHeader.setTypeface(face2);
        ss = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        textHeader.setText(ss);
        textHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The account menu is likewise opened without the account extra.
                Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        textHeader = (TextView) findViewById(R.id.lblAccountHeader);
        // The account is read only at this point because the account header is the first view that
        // needs it. The click handlers set further down read the field at click time, so they see
        // this value.
        Intent intent = getIntent();
        acc = intent.getStringExtra("account");
        textHeader.setText(acc);


        textHeader.setTextSize(12);
        textHeader.setTypeface(face2);
        // This replaces the plain text set a few lines up with an underlined copy of the same
        // account string.
        ss = new SpannableString(acc);
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        textHeader.setText(ss);

        textHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The account view receives only the account, not the statement or transaction.
                Intent intent = new Intent(getApplicationContext(), AccAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        textHeader = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
        textHeader.setTextSize(12);
        textHeader.setTypeface(face2);
        ss = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        textHeader.setText(ss);

        textHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The invoice list receives only the account, which is all it needs to be rebuilt
                // from here.
                Intent intent = new Intent(getApplicationContext(), AccInvAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // This header is only styled. It gets no text or click listener here, so it keeps the
        // layout's own text and does not act as a link.
        textHeader = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);
        textHeader.setTextSize(12);
        textHeader.setTypeface(face2);

        TextView txtLabel = (TextView) findViewById(R.id.lblDate);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);


        // Both extras are cast from Serializable. If "statement" is missing, the first getCoreDate
        // call below throws a NullPointerException.
        myStatement = (Statement) intent.getSerializableExtra("statement");
        myTransaction = (Transaction) intent.getSerializableExtra("trans");

        TextView txtEntrance = (TextView) findViewById(R.id.txtDate);
        // The date row appears only when the value is non-null and positive; zero or a negative
        // value hides both the label and the value.
        if (myStatement.getCoreDate() != null && myStatement.getCoreDate().intValue() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtEntrance.setVisibility(View.VISIBLE);
            // The numeric date is turned into text and passed through Utils.fixLength with width
            // 8. The three substring calls need at least eight characters back, or they throw. For
            // example, 12345678 is displayed as "1234/56/78".
            String temp = Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
            txtEntrance.setText(temp.substring(0, 4) + "/" + temp.substring(4, 6) + "/" + temp.substring(6, 8));
            txtEntrance.setTextSize(13);
            txtEntrance.setTextColor(Color.parseColor("#fe7800"));
            txtEntrance.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtEntrance.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblTime);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        TextView txtTime = (TextView) findViewById(R.id.time);
        if (myStatement.getCoreTime() != null && myStatement.getCoreTime().intValue() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtTime.setVisibility(View.VISIBLE);
            // Time follows the same pattern with width 6: 123456 is displayed as "12:34:56". The
            // extra toString calls on temp return the same string.
            String temp = Utils.fixLength(myStatement.getCoreTime().toString(), 6);
            txtTime.setText(temp.substring(0, 2) + ":" + temp.toString().substring(2, 4) + ":" + temp.toString().substring(4, 6));
            txtTime.setTextSize(13);
            txtTime.setTextColor(Color.parseColor("#fe7800"));
            txtTime.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtTime.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblGate);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        TextView txtGate = (TextView) findViewById(R.id.gate);
        // The gate row only checks for null, then shows the gate type's getDesc text.
        if (myStatement.getGateType() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getGateType().getDesc());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblAquireImd);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.aquireImd);
        // The acquirer number must be non-null and positive; the comparison unboxes it.
        if (myStatement.getAcquirerImd() != null && myStatement.getAcquirerImd() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            // The number is looked up as a bank bin string. When BankID returns null, the row is
            // still shown, with the UnKnownDesc string in place of a bank name.
            BankID bankID = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
            String sourceBankName = getString(R.string.UnKnownDesc);
            if (bankID != null)
                sourceBankName = bankID.getLongDesc();

            txtGate.setText(sourceBankName);
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblAquireCode);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.aquireCode);
        // The acquire code and name rows only check for null, so a zero code or an empty name
        // still produces a visible row.
        if (myStatement.getAcquireCode() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getAcquireCode().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblAquireName);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.aquireName);
        if (myStatement.getAcquireName() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getAcquireName().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblTerminalNumber);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.terminalNumber);
        // The trimmed value must be neither empty nor "0" for the row to show, but the untrimmed
        // value is what gets displayed.
        if (myStatement.getTerminalNumber() != null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getTerminalNumber().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblDocNumber);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.docNumber);
        // The document number is shown only when it is positive; zero or a negative value hides
        // the row.
        if (myStatement.getDocNumber() != null && myStatement.getDocNumber() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getDocNumber().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblDesc);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.transDesc);
        // Shows the description code's getDesc text whenever the code is non-null.
        if (myStatement.getTransactionDescriptionCode() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getTransactionDescriptionCode().getDesc());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        TextView txtLbl = (TextView) findViewById(R.id.lblBed);
        txtLbl.setTextSize(13);
        txtLbl.setTypeface(face2);

        /*************************** DecimalFormat ***********************************/

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // The symbols start from the default locale, and only the grouping separator is forced to
        // a comma. The pattern groups by three, so 1234567 is displayed as "1,234,567".
        symbols.setGroupingSeparator(',');
        DecimalFormat formatterThreeDigit = new DecimalFormat("###,###", symbols);

        TextView txtPayamOno = (TextView) findViewById(R.id.bed);
        if (myStatement.getBed() != null) {
            // The amount goes through toString and Long.valueOf, so any value whose text is not a
            // whole number, such as one with a decimal point, throws NumberFormatException. The
            // rial string is appended after a space.
            txtPayamOno.setText(formatterThreeDigit.format(Long.valueOf(myStatement.getBed().toString())) + " " + getString(R.string.rial));
            txtPayamOno.setTextSize(13);
            txtPayamOno.setTextColor(Color.parseColor("#fe7800"));
            txtPayamOno.setTypeface(face2);
        } else {
            // Unlike the optional rows, a null bed keeps the row visible and shows a bare "0" with
            // no unit. The bes row below does the same.
            txtPayamOno.setText("0");
            txtPayamOno.setTextSize(13);
            txtPayamOno.setTextColor(Color.parseColor("#fe7800"));
            txtPayamOno.setTypeface(face2);
        }

        txtLbl = (TextView) findViewById(R.id.lblBes);
        txtLbl.setTextSize(13);
        txtLbl.setTypeface(face2);

        txtPayamOno = (TextView) findViewById(R.id.bes);
        if (myStatement.getBes() != null) {
            txtPayamOno.setText(formatterThreeDigit.format(Long.valueOf(myStatement.getBes().toString())) + " " + getString(R.string.rial));
            txtPayamOno.setTextSize(13);
            txtPayamOno.setTextColor(Color.parseColor("#fe7800"));
            txtPayamOno.setTypeface(face2);
        } else {
            txtPayamOno.setText("0");
            txtPayamOno.setTextSize(13);
            txtPayamOno.setTextColor(Color.parseColor("#fe7800"));
            txtPayamOno.setTypeface(face2);
        }

        txtLbl = (TextView) findViewById(R.id.lblBalanceAmount);
        txtLbl.setTextSize(13);
        txtLbl.setTypeface(face2);

        txtPayamOno = (TextView) findViewById(R.id.balanceAmount);
        // The balance behaves like the other optional rows: a null value hides both the label and
        // the amount, rather than showing "0".
        if (myStatement.getBalanceAmount() != null) {
            txtLbl.setVisibility(View.VISIBLE);
            txtPayamOno.setVisibility(View.VISIBLE);
            txtPayamOno.setText(formatterThreeDigit.format(Long.valueOf(myStatement.getBalanceAmount().toString())) + " " + getString(R.string.rial));
            txtPayamOno.setTextSize(13);
            txtPayamOno.setTextColor(Color.parseColor("#fe7800"));
            txtPayamOno.setTypeface(face2);
        } else {
            txtLbl.setVisibility(View.GONE);
            txtPayamOno.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblSideImd);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.sideImd);
        // The side number resolves through the same BankID lookup and UnKnownDesc fallback as the
        // acquirer row, and must also be positive.
        if (myStatement.getSideImd() != null && myStatement.getSideImd() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);

            BankID bankID = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
            String sourceBankName = getString(R.string.UnKnownDesc);
            if (bankID != null)
                sourceBankName = bankID.getLongDesc();

            txtGate.setText(sourceBankName);
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblSideAccNum);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.sideAccNum);
        // This uses the same rule as the terminal number: a trimmed value of "0" or an empty
        // string hides the row, and the raw value is shown otherwise.
        if (myStatement.getSideAccountNumber() != null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getSideAccountNumber().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblSideCardNum);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.sideCardNum);
        // The card number is converted with toString before trimming, so any non-null value whose
        // text is "0" or blank hides the row.
        if (myStatement.getSideCardNumber() != null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getSideCardNumber().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblSideName);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.sideName);
        // The side name must contain something other than whitespace to be shown.
        if (myStatement.getSideName() != null && !myStatement.getSideName().trim().equals("")) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getSideName().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblRrn);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.rrn);
        // The rrn row only checks for null; a non-null value is shown as its toString text.
        if (myStatement.getRrn() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getRrn().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblGateSequence);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.gateSequence);
        // The gate sequence must be non-null and positive, like the document number.
        if (myStatement.getGateSequence() != null && myStatement.getGateSequence() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getGateSequence().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblId);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.id);
        // A non-blank special number is required. String.valueOf on the non-null value displays
        // the same text as the value itself.
        if (myStatement.getSpecialNumber() != null && !myStatement.getSpecialNumber().trim().equals("")) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(String.valueOf(myStatement.getSpecialNumber()));
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        txtLabel = (TextView) findViewById(R.id.lblOptionalDesc);
        txtLabel.setTextSize(13);
        txtLabel.setTypeface(face2);

        txtGate = (TextView) findViewById(R.id.optionalDesc);
        // The optional description only checks for null, so an empty string leaves a visible but
        // empty row.
        if (myStatement.getOptionalDescription() != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtGate.setVisibility(View.VISIBLE);
            txtGate.setText(myStatement.getOptionalDescription().toString());
            txtGate.setTextSize(13);
            txtGate.setTextColor(Color.parseColor("#fe7800"));
            txtGate.setTypeface(face2);
        } else {
            txtLabel.setVisibility(View.GONE);
            txtGate.setVisibility(View.GONE);
        }

        TextView txtOtherNumber = (TextView) findViewById(R.id.copyRightText);
        txtOtherNumber.setTextSize(13);
        txtOtherNumber.setTypeface(face2);

        // The return button is looked up twice, once for styling and once to attach the listener.
        // Both lookups resolve to the same view, and a click reaches returnTo.
        Button btnReturn = (Button) findViewById(R.id.returnButton);
        btnReturn.setTextSize(15);
        btnReturn.setTypeface(face2);

        ((Button) findViewById(R.id.returnButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnTo();
            }
        });

    }

    /**
     * This only delegates to the superclass. It is also the method each navigation handler calls
     * right after finish.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
