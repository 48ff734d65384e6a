/*
 * Shows the full detail of one statement entry and lets the user navigate away from it. onCreate
 * reads the "account", "statement" and "trans" extras from the launching intent. It styles a row
 * of underlined header links, then fills one label/value pair per statement field, hiding the pair
 * when the field holds no data. The account string is kept in a static field, so each click
 * handler and returnTo read it at click time and pass it to the screen they open. The transaction
 * is never displayed; it is only handed back to AccInvDateViewAct when the user returns.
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
import android.view.View.OnClickListener;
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

public class AccInvDateDetailAct extends Activity {
    /**
     * Set from the "statement" extra in onCreate and read by every field section below, so the
     * launching intent must carry it; if it is absent, the first getCoreDate call throws a
     * NullPointerException.
     */
    private Statement myStatement;

    /**
     * Not shown on this screen; it is read from the "trans" extra only so returnTo can send it
     * back to AccInvDateViewAct under the same key.
     */
    private Transaction myTransaction;
    /**
     * Static, so it is shared by every instance of this activity and holds whatever the most
     * recent onCreate read; the anonymous listeners and returnTo read it when they run, not when
     * they are created.
     */
    public static String acc;

    /**
     * Shared by the back key and the return button, so both leave by the same route: they reopen
     * AccInvDateViewAct with the account and transaction extras, play the same transition
     * animations as the header links, and finish this activity so it does not stay on the back
     * stack.
     */
    final void returnTo() {
        Intent myIntent = new Intent(AccInvDateDetailAct.this, AccInvDateViewAct.class);
        myIntent.putExtra("account", acc);
        myIntent.putExtra("trans", myTransaction);
        startActivity(myIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Without this override the default back behaviour would only finish the activity and would
     * not restart AccInvDateViewAct with its extras.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accinvdatedetail);

        // The flag applies only while this activity's window is showing, so the screen stays on
        // while the user reads the details.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //font face
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        TextView tmp = (TextView) findViewById(R.id.lblTopHeader);
        tmp.setTextSize(25);
        tmp.setTypeface(tf1);

        //link config
        tmp = (TextView) findViewById(R.id.lblMainMenuHeader);
        tmp.setTextSize(12);
        tmp.setTypeface(tf2);
        // The whole string is underlined, from 0 to its length, so the header reads as a link; the
        // account and invoice headers below use the same pattern.
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tmp.setText(content);

        // Opens the main menu without extras and finishes this screen, so pressing back there does
        // not return here.
        tmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        tmp = (TextView) findViewById(R.id.lblAccountMenuHeader);
        tmp.setTextSize(12);
        tmp.setTypeface(tf2);
        content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tmp.setText(content);

        // Opens the account menu without extras; unlike the account and invoice links it does not
        // pass acc.
        tmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        tmp = (TextView) findViewById(R.id.lblAccountHeader);
        Intent myIntent = getIntent();
        // acc must be set here, before any click can happen, because the account and invoice link
        // handlers and returnTo all forward it as the "account" extra.
        acc = myIntent.getStringExtra("account");
        // This plain text is immediately replaced at the setText below by the underlined copy of
        // the same string.
        tmp.setText(acc);
        tmp.setTextSize(12);
        tmp.setTypeface(tf2);
        content = new SpannableString(acc);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tmp.setText(content);

        // Opens the account screen for the same account, forwarding acc so that screen knows which
        // account to show.
        tmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), AccAct.class);
                myIntent.putExtra("account", acc);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        tmp = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
        tmp.setTextSize(12);
        tmp.setTypeface(tf2);
        content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tmp.setText(content);

        // Opens the invoice screen for the same account, forwarding acc as well.
        tmp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent myIntent = new Intent(getApplicationContext(), AccInvAct.class);
                myIntent.putExtra("account", acc);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // Only the font is set here; the text of this header comes from the layout.
        tmp = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);
        tmp.setTextSize(12);
        tmp.setTypeface(tf2);

        tmp = (TextView) findViewById(R.id.lblDate);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        // Both extras come from the same intent that supplied "account", so the previous screen
        // must put all three.
        myStatement = (Statement) myIntent.getSerializableExtra("statement");
        myTransaction = (Transaction) myIntent.getSerializableExtra("trans");

        // Every section from here follows one pattern: tmp is the caption and tmp1 the value, and
        // both are hidden together when the field has nothing to show, so no caption is left
        // standing without a value.
        TextView tmp1 = (TextView) findViewById(R.id.txtDate);
        // A null or non-positive date counts as missing.
        if (myStatement.getCoreDate() == null || myStatement.getCoreDate().intValue() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            // The number is passed through Utils.fixLength with width 8 and then cut at 4 and 6;
            // for example, a returned string of 12345678 is shown as 1234/56/78. The substring
            // calls need at least eight characters in the returned string.
            String tmp2 = Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
            tmp2 = tmp2.substring(0, 4) + "/" + tmp2.substring(4, 6) + "/" + tmp2.substring(6, 8);
            tmp1.setText(tmp2);
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblTime);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.time);
        if (myStatement.getCoreTime() == null || myStatement.getCoreTime().intValue() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            // The same approach is used with width 6 and cuts at 2 and 4; for example, 123456
            // becomes 12:34:56.
            String tmp2 = Utils.fixLength(myStatement.getCoreTime().toString(), 6);
            tmp2 = tmp2.substring(0, 2) + ":" + tmp2.toString().substring(2, 4) + ":" + tmp2.toString().substring(4, 6);
            tmp1.setText(tmp2);
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblGate);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.gate);
        // Only a null gate type hides the row; otherwise its getDesc text is shown.
        if (myStatement.getGateType() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getGateType().getDesc());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblAquireImd);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.aquireImd);
        // A positive value is converted to its decimal string and looked up with
        // BankID.getBankIDByBankBin; when no bank matches, the lookup returns null and the
        // UnKnownDesc resource string is shown instead of a long description.
        if (myStatement.getAcquirerImd() == null || myStatement.getAcquirerImd() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            BankID bank = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
            String unknownDesc = getString(R.string.UnKnownDesc);
            tmp1.setText(bank == null ? unknownDesc : bank.getLongDesc());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblAquireCode);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.aquireCode);
        // Only null hides this row, so a code of zero is still displayed.
        if (myStatement.getAcquireCode() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getAcquireCode().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblAquireName);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.aquireName);
        if (myStatement.getAcquireName() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getAcquireName().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblTerminalNumber);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.terminalNumber);
        // The row is hidden for null, for a blank string after trimming, and for the literal "0".
        if (myStatement.getTerminalNumber() == null || myStatement.getTerminalNumber().trim().equals("") || myStatement.getTerminalNumber().trim().equals("0")) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getTerminalNumber().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblDocNumber);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.docNumber);
        // A null, zero or negative document number counts as missing.
        if (myStatement.getDocNumber() == null || myStatement.getDocNumber() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getDocNumber().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblDesc);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.transDesc);
        // The value is an object with getDesc, and its description text is displayed rather than
        // the code itself.
        if (myStatement.getTransactionDescriptionCode() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getTransactionDescriptionCode().getDesc());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblBed);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);
        // The grouping separator is forced to a comma whatever the device locale, and "###,###"
        // groups digits in threes; for example, 1234567 is formatted as 1,234,567. The same
        // formatter is reused for the debit, credit and balance amounts.
        DecimalFormatSymbols custom = DecimalFormatSymbols.getInstance();
        custom.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###", custom);

        tmp1 = (TextView) findViewById(R.id.bed);
        // Unlike the other rows, this pair is never hidden: a null amount shows a bare "0" without
        // the currency suffix.
        if (myStatement.getBed() == null) {
            tmp1.setText("0");
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        } else {
            // The amount's string form must parse as a long before formatting. For example,
            // 2500000 is shown as "2,500,000" followed by the rial string.
            tmp1.setText(formatter.format(Long.valueOf(myStatement.getBed().toString())) + " " + getString(R.string.rial));
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblBes);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.bes);
        // This amount follows the same rule as the one above: the row stays visible, and a null
        // amount shows "0" with no currency suffix.
        if (myStatement.getBes() == null) {
            tmp1.setText("0");
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        } else {
            tmp1.setText(formatter.format(Long.valueOf(myStatement.getBes().toString())) + " " + getString(R.string.rial));
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }


        tmp = (TextView) findViewById(R.id.lblBalanceAmount);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.balanceAmount);
        // Unlike the two amounts above, a null balance hides the row entirely instead of showing
        // 0.
        if (myStatement.getBalanceAmount() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(formatter.format(Long.valueOf(myStatement.getBalanceAmount().toString())) + " " + getString(R.string.rial));
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblSideImd);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.sideImd);
        // The counterparty bank is resolved exactly as the acquirer bank above, including the
        // UnKnownDesc fallback when no bank matches.
        if (myStatement.getSideImd() == null || myStatement.getSideImd() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            BankID bank = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
            String unknownDesc = getString(R.string.UnKnownDesc);
            tmp1.setText(bank == null ? unknownDesc : bank.getLongDesc());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblSideAccNum);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.sideAccNum);
        // The same blank and "0" tests are used as for the terminal number, applied here to the
        // counterparty account.
        if (myStatement.getSideAccountNumber() == null || myStatement.getSideAccountNumber().trim().equals("0") || myStatement.getSideAccountNumber().trim().equals("")) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getSideAccountNumber().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblSideCardNum);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.sideCardNum);
        // The card number is converted with toString before trimming, so these checks work on its
        // text form.
        if (myStatement.getSideCardNumber() == null || myStatement.getSideCardNumber().toString().trim().equals("0") || myStatement.getSideCardNumber().toString().trim().equals("")) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getSideCardNumber().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblSideName);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.sideName);
        // A name that is blank after trimming is treated as missing.
        if (myStatement.getSideName() == null || myStatement.getSideName().trim().equals("")) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getSideName().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblRrn);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.rrn);
        // Only null hides the reference number; its toString text is shown as is.
        if (myStatement.getRrn() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getRrn().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblGateSequence);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.gateSequence);
        // A zero or negative sequence number counts as missing.
        if (myStatement.getGateSequence() == null || myStatement.getGateSequence() <= 0) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getGateSequence().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblId);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.id);
        // The row is hidden for a null or blank value, but a "0" value is still shown, unlike the
        // account and card numbers.
        if (myStatement.getSpecialNumber() == null || myStatement.getSpecialNumber().trim().equals("")) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(String.valueOf(myStatement.getSpecialNumber()));
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        tmp = (TextView) findViewById(R.id.lblOptionalDesc);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        tmp1 = (TextView) findViewById(R.id.optionalDesc);
        // Only null hides this row, so an empty description leaves a visible caption with no text.
        if (myStatement.getOptionalDescription() == null) {
            tmp.setVisibility(View.GONE);
            tmp1.setVisibility(View.GONE);
        } else {
            tmp.setVisibility(View.VISIBLE);
            tmp1.setVisibility(View.VISIBLE);

            tmp1.setText(myStatement.getOptionalDescription().toString());
            tmp1.setTextSize(13);
            tmp1.setTextColor(Color.parseColor("#fe7800"));
            tmp1.setTypeface(tf2);
        }

        // Only the font and size are set; the text comes from the layout.
        tmp = (TextView) findViewById(R.id.copyRightText);
        tmp.setTextSize(13);
        tmp.setTypeface(tf2);

        // The button goes through returnTo, so it behaves exactly like the back key.
        Button tmp2 = (Button) findViewById(R.id.returnButton);
        tmp2.setTextSize(15);
        tmp2.setTypeface(tf2);
        tmp2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    /**
     * This override only delegates to the framework; the navigation handlers call it directly
     * right after finish().
     */
    @Override
    protected void onStop() {
        super.onStop();
    }


}
