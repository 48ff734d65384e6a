/*
 * Shows the details of one card statement entry. onCreate reads the card text, a serialized
 * Statement and a Transaction from the launching Intent, styles every label with two asset fonts,
 * and fills one label/value pair per Statement field. Most pairs are hidden with GONE when their
 * field is null, zero, blank or "0", but the two amount rows bed and bes have no visibility change
 * and show "0" instead. Four underlined header labels form a breadcrumb; each one starts another
 * screen and finishes this one, and only the card and invoice screens get the card as the "card"
 * extra. The return button and the back key both go through returnTo, which reopens
 * CardInvNumViewAct with the card and the same Transaction.
 */
package org.dalribex.Controller.Card;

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
 * The three fields carry state from onCreate to returnTo and to the click listeners, which run
 * later; nothing else is kept between callbacks.
 */
public class CardInvNumDetailAct extends Activity {

    /**
     * Card text from the "card" extra; it is a field rather than a local because the card and
     * invoice header listeners and returnTo read it after onCreate has returned.
     */
    String card;
    /**
     * Source of every detail row below; the "statement" extra must be present, because onCreate
     * calls its getters without checking it for null.
     */
    private Statement myStatement;
    /**
     * Only handed back to CardInvNumViewAct in returnTo; this screen never reads its contents.
     */
    private Transaction myTransaction;

    /**
     * Rebuilds the previous list screen instead of relying on the back stack: it passes back the
     * same "card" and "trans" extras, plays the ltr1/ltr2 transition, and finishes this activity
     * so it does not stay under the new one.
     */
    final void returnTo() {
        final Intent i = new Intent(this, CardInvNumViewAct.class);
        i.putExtra("card", card);
        i.putExtra("trans", myTransaction);
        startActivity(i);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        this.onStop();
    }

    /**
     * Does not call super, so the back key never simply pops this activity; it always goes through
     * returnTo, the same path as the return button.
     */
    public void onBackPressed() {
        returnTo();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardinvnumdetail);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // font1 is used only for the top header; font2 styles every other label, value and button
        // on the screen.
        final Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        final Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        final TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(font1);

        final TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(font2);
        // The underline span covers the whole string, from index 0 to its length, so the full
        // label reads as a link.
        SpannableString str = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        lblMainMenuHeader.setText(str);

        // Goes to the main menu with no extras, so the card is not carried there.
        lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent i = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        final TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
        lblCardMenuHeader.setTextSize(12);
        lblCardMenuHeader.setTypeface(font2);
        str = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        lblCardMenuHeader.setText(str);

        lblCardMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent i = new Intent(getApplicationContext(), CardMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // The card header is first set to the plain card text and then replaced by the underlined
        // span built from the same text.
        final TextView lblCardHeader = (TextView) findViewById(R.id.lblCardHeader);
        final Intent intent = getIntent();
        card = intent.getStringExtra("card");
        lblCardHeader.setText(card);
        lblCardHeader.setTextSize(12);
        lblCardHeader.setTypeface(font2);
        final SpannableString content4 = new SpannableString(card);
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        lblCardHeader.setText(content4);

        // Opens the card screen for this card; the card must be read from the field at click time,
        // as the listener outlives onCreate.
        lblCardHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent i = new Intent(getApplicationContext(), CardAct.class);
                i.putExtra("card", card);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        final TextView lblCardInvoiceHeader = (TextView) findViewById(R.id.lblCardInvoiceHeader);
        lblCardInvoiceHeader.setTextSize(12);
        lblCardInvoiceHeader.setTypeface(font2);
        str = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        lblCardInvoiceHeader.setText(str);

        // Opens the invoice screen for the same card, skipping the view screen that returnTo goes
        // back to.
        lblCardInvoiceHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent i = new Intent(getApplicationContext(), CardInvAct.class);
                i.putExtra("card", card);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        // Styled like the other breadcrumb labels but given no click listener, so it does nothing
        // when tapped.
        final TextView lblCardInvoiceNumHeader = (TextView) findViewById(R.id.lblCardInvoiceNumHeader);
        lblCardInvoiceNumHeader.setTextSize(12);
        lblCardInvoiceNumHeader.setTypeface(font2);

        final TextView lblDate = (TextView) findViewById(R.id.lblDate);
        lblDate.setTextSize(13);
        lblDate.setTypeface(font2);

        // Both extras are cast directly; an extra of another Serializable type would fail here
        // with a ClassCastException.
        myStatement = (Statement) intent.getSerializableExtra("statement");
        myTransaction = (Transaction) intent.getSerializableExtra("trans");
        TextView edt1 = (TextView) findViewById(R.id.txtDate);
        // The null check comes first so that the > 0 comparison never unboxes a null; zero is
        // treated like a missing date and hides both label and value.
        if (myStatement.getCoreDate() != null && myStatement.getCoreDate() > 0) {
            lblDate.setVisibility(View.VISIBLE);
            edt1.setVisibility(View.VISIBLE);
            // The date number is padded by fixLength and sliced at positions 0-4, 4-6 and 6-8 into
            // a slash-separated text, so fixLength must return at least eight characters.
            final String trandate = Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
            edt1.setText(trandate.substring(0, 4) + "/" + trandate.substring(4, 6) + "/" + trandate.substring(6, 8));
            edt1.setTextSize(13);
            edt1.setTextColor(Color.parseColor("#fe7800"));
            edt1.setTypeface(font2);
        } else {
            lblDate.setVisibility(View.GONE);
            edt1.setVisibility(View.GONE);
        }

        final TextView lblTime = (TextView) findViewById(R.id.lblTime);
        lblTime.setTextSize(13);
        lblTime.setTypeface(font2);

        final TextView tme = (TextView) findViewById(R.id.time);
        // Same rule as the date: a null or non-positive time hides both the label and the value.
        if (myStatement.getCoreTime() != null && myStatement.getCoreTime() > 0) {
            lblTime.setVisibility(View.VISIBLE);
            tme.setVisibility(View.VISIBLE);
            final Integer time = myStatement.getCoreTime();
            // Sliced into three pairs of digits joined by colons; for example, if fixLength turns
            // 93005 into "093005", the shown text is "09:30:05".
            final String st1 = Utils.fixLength(time.toString(), 6);
            tme.setText(st1.substring(0, 2) + ":" + st1.toString().substring(2, 4) + ":" + st1.toString().substring(4, 6));
            tme.setTextSize(13);
            tme.setTextColor(Color.parseColor("#fe7800"));
            tme.setTypeface(font2);
        } else {
            lblTime.setVisibility(View.GONE);
            tme.setVisibility(View.GONE);
        }

        final TextView lblGate = (TextView) findViewById(R.id.lblGate);
        lblGate.setTextSize(13);
        lblGate.setTypeface(font2);

        final TextView gate = (TextView) findViewById(R.id.gate);
        // Only null hides the gate row; any gate type that is present shows its description text.
        if (myStatement.getGateType() != null) {
            lblGate.setVisibility(View.VISIBLE);
            gate.setVisibility(View.VISIBLE);
            gate.setText(myStatement.getGateType().getDesc());
            gate.setTextSize(13);
            gate.setTextColor(Color.parseColor("#fe7800"));
            gate.setTypeface(font2);
        } else {
            lblGate.setVisibility(View.GONE);
            gate.setVisibility(View.GONE);
        }

        final TextView lblAquireImd = (TextView) findViewById(R.id.lblAquireImd);
        lblAquireImd.setTextSize(13);
        lblAquireImd.setTypeface(font2);

        final TextView aquireImd = (TextView) findViewById(R.id.aquireImd);
        // The acquirer number is looked up as a bank BIN string; when the lookup returns null, the
        // UnKnownDesc resource text is shown instead of leaving the row empty.
        if (myStatement.getAcquirerImd() != null && myStatement.getAcquirerImd() > 0) {
            lblAquireImd.setVisibility(View.VISIBLE);
            aquireImd.setVisibility(View.VISIBLE);
            final BankID value = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
            final String nullValue = getString(R.string.UnKnownDesc);
            final String desc = (value != null) ? value.getLongDesc() : nullValue;
            aquireImd.setText(desc);
            aquireImd.setTextSize(13);
            aquireImd.setTextColor(Color.parseColor("#fe7800"));
            aquireImd.setTypeface(font2);
        } else {
            lblAquireImd.setVisibility(View.GONE);
            aquireImd.setVisibility(View.GONE);
        }

        final TextView lblAquireCode = (TextView) findViewById(R.id.lblAquireCode);
        lblAquireCode.setTextSize(13);
        lblAquireCode.setTypeface(font2);

        final TextView aquireCode = (TextView) findViewById(R.id.aquireCode);
        // Only null is checked, so an empty or zero acquire code is still shown as text.
        if (myStatement.getAcquireCode() != null) {
            lblAquireCode.setVisibility(View.VISIBLE);
            aquireCode.setVisibility(View.VISIBLE);
            aquireCode.setText(myStatement.getAcquireCode().toString());
            aquireCode.setTextSize(13);
            aquireCode.setTextColor(Color.parseColor("#fe7800"));
            aquireCode.setTypeface(font2);
        } else {
            lblAquireCode.setVisibility(View.GONE);
            aquireCode.setVisibility(View.GONE);
        }

        final TextView lblAquireName = (TextView) findViewById(R.id.lblAquireName);
        lblAquireName.setTextSize(13);
        lblAquireName.setTypeface(font2);

        final TextView aquireName = (TextView) findViewById(R.id.aquireName);
        // As with the code, only null hides the name row; an empty name shows as an empty value
        // with its label.
        if (myStatement.getAcquireName() != null) {
            lblAquireName.setVisibility(View.VISIBLE);
            aquireName.setVisibility(View.VISIBLE);
            aquireName.setText(myStatement.getAcquireName().toString());
            aquireName.setTextSize(13);
            aquireName.setTextColor(Color.parseColor("#fe7800"));
            aquireName.setTypeface(font2);
        } else {
            lblAquireName.setVisibility(View.GONE);
            aquireName.setVisibility(View.GONE);
        }

        final TextView lblTerminalNumber = (TextView) findViewById(R.id.lblTerminalNumber);
        lblTerminalNumber.setTextSize(13);
        lblTerminalNumber.setTypeface(font2);

        final TextView terminalNumber = (TextView) findViewById(R.id.terminalNumber);
        // The number is trimmed before the checks, so null, blank or "0" (even with spaces around
        // it) hides the terminal row.
        if (myStatement.getTerminalNumber() != null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")) {
            lblTerminalNumber.setVisibility(View.VISIBLE);
            terminalNumber.setVisibility(View.VISIBLE);
            terminalNumber.setText(myStatement.getTerminalNumber().toString());
            terminalNumber.setTextSize(13);
            terminalNumber.setTextColor(Color.parseColor("#fe7800"));
            terminalNumber.setTypeface(font2);
        } else {
            lblTerminalNumber.setVisibility(View.GONE);
            terminalNumber.setVisibility(View.GONE);
        }

        final TextView lblDocNumber = (TextView) findViewById(R.id.lblDocNumber);
        lblDocNumber.setTextSize(13);
        lblDocNumber.setTypeface(font2);

        final TextView docNumber = (TextView) findViewById(R.id.docNumber);
        // A null, zero or negative document number hides the row.
        if (myStatement.getDocNumber() != null && myStatement.getDocNumber() > 0) {
            lblDocNumber.setVisibility(View.VISIBLE);
            docNumber.setVisibility(View.VISIBLE);
            docNumber.setText(myStatement.getDocNumber().toString());
            docNumber.setTextSize(13);
            docNumber.setTextColor(Color.parseColor("#fe7800"));
            docNumber.setTypeface(font2);
        } else {
            lblDocNumber.setVisibility(View.GONE);
            docNumber.setVisibility(View.GONE);
        }

        final TextView lblDesc = (TextView) findViewById(R.id.lblDesc);
        lblDesc.setTextSize(13);
        lblDesc.setTypeface(font2);

        final TextView transDesc = (TextView) findViewById(R.id.transDesc);
        // The row shows the description of the transaction description code object; only a null
        // code hides it.
        if (myStatement.getTransactionDescriptionCode() != null) {
            lblDesc.setVisibility(View.VISIBLE);
            transDesc.setVisibility(View.VISIBLE);
            transDesc.setText(myStatement.getTransactionDescriptionCode().getDesc());
            transDesc.setTextSize(13);
            transDesc.setTextColor(Color.parseColor("#fe7800"));
            transDesc.setTypeface(font2);
        } else {
            lblDesc.setVisibility(View.GONE);
            transDesc.setVisibility(View.GONE);
        }

        final TextView lblBed = (TextView) findViewById(R.id.lblBed);
        lblBed.setTextSize(13);
        lblBed.setTypeface(font2);
        // The grouping separator is forced to ',' whatever the default locale uses, and the
        // pattern groups digits by three: 1234567 formats as "1,234,567". All three amount rows
        // share this formatter.
        final DecimalFormatSymbols unusualSymbols = DecimalFormatSymbols.getInstance();
        unusualSymbols.setGroupingSeparator(',');
        final DecimalFormat formatter = new DecimalFormat("###,###", unusualSymbols);

        final TextView bed = (TextView) findViewById(R.id.bed);
        // Unlike the other rows, bed never changes visibility: a null value shows "0" with no rial
        // suffix, while a present one is followed by a space and the rial string.
        if (myStatement.getBed() != null) {
            // The value is converted through its text, so that text must parse as a whole long
            // number.
            bed.setText(formatter.format(Long.valueOf(myStatement.getBed().toString())) + " " + this.getString(R.string.rial));
            bed.setTextSize(13);
            bed.setTextColor(Color.parseColor("#fe7800"));
            bed.setTypeface(font2);
        } else {
            bed.setText("0");
            bed.setTextSize(13);
            bed.setTextColor(Color.parseColor("#fe7800"));
            bed.setTypeface(font2);
        }

        final TextView lblBes = (TextView) findViewById(R.id.lblBes);
        lblBes.setTextSize(13);
        lblBes.setTypeface(font2);

        final TextView bes = (TextView) findViewById(R.id.bes);
        // Same handling as bed: the row stays visible and shows "0" with no currency suffix when
        // the value is null.
        if (myStatement.getBes() != null) {
            bes.setText(formatter.format(Long.valueOf(myStatement.getBes().toString())) + " " + this.getString(R.string.rial));
            bes.setTextSize(13);
            bes.setTextColor(Color.parseColor("#fe7800"));
            bes.setTypeface(font2);
        } else {
            bes.setText("0");
            bes.setTextSize(13);
            bes.setTextColor(Color.parseColor("#fe7800"));
            bes.setTypeface(font2);
        }

        final TextView lblBalanceAmount = (TextView) findViewById(R.id.lblBalanceAmount);
        lblBalanceAmount.setTextSize(13);
        lblBalanceAmount.setTypeface(font2);

        final TextView balanceAmount = (TextView) findViewById(R.id.balanceAmount);
        // Only null hides the balance; a zero balance still shows as "0" followed by the rial
        // string.
        if (myStatement.getBalanceAmount() != null) {
            lblBalanceAmount.setVisibility(View.VISIBLE);
            balanceAmount.setVisibility(View.VISIBLE);
            balanceAmount.setText(formatter.format(Long.valueOf(myStatement.getBalanceAmount().toString())) + " " + this.getString(R.string.rial));
            balanceAmount.setTextSize(13);
            balanceAmount.setTextColor(Color.parseColor("#fe7800"));
            balanceAmount.setTypeface(font2);
        } else {
            lblBalanceAmount.setVisibility(View.GONE);
            balanceAmount.setVisibility(View.GONE);
        }

        final TextView lblSideImd = (TextView) findViewById(R.id.lblSideImd);
        lblSideImd.setTextSize(13);
        lblSideImd.setTypeface(font2);

        final TextView sideImd = (TextView) findViewById(R.id.sideImd);
        // Same lookup as the acquirer row: a positive number is resolved through the BIN table and
        // falls back to the UnKnownDesc text when it is not found.
        if (myStatement.getSideImd() != null && myStatement.getSideImd() > 0) {
            lblSideImd.setVisibility(View.VISIBLE);
            sideImd.setVisibility(View.VISIBLE);
            final BankID value = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
            final String nullValue = getString(R.string.UnKnownDesc);
            final String desc = (value != null) ? value.getLongDesc() : nullValue;
            sideImd.setText(desc);
            sideImd.setTextSize(13);
            sideImd.setTextColor(Color.parseColor("#fe7800"));
            sideImd.setTypeface(font2);
        } else {
            lblSideImd.setVisibility(View.GONE);
            sideImd.setVisibility(View.GONE);
        }

        final TextView lblSideAccNum = (TextView) findViewById(R.id.lblSideAccNum);
        lblSideAccNum.setTextSize(13);
        lblSideAccNum.setTypeface(font2);

        final TextView sideAccNum = (TextView) findViewById(R.id.sideAccNum);
        // The trimmed account number must be neither "0" nor empty to show; null also hides the
        // row.
        if (myStatement.getSideAccountNumber() != null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")) {
            lblSideAccNum.setVisibility(View.VISIBLE);
            sideAccNum.setVisibility(View.VISIBLE);
            sideAccNum.setText(myStatement.getSideAccountNumber().toString());
            sideAccNum.setTextSize(13);
            sideAccNum.setTextColor(Color.parseColor("#fe7800"));
            sideAccNum.setTypeface(font2);
        } else {
            lblSideAccNum.setVisibility(View.GONE);
            sideAccNum.setVisibility(View.GONE);
        }

        final TextView lblSideCardNum = (TextView) findViewById(R.id.lblSideCardNum);
        lblSideCardNum.setTextSize(13);
        lblSideCardNum.setTypeface(font2);

        final TextView sideCardNum = (TextView) findViewById(R.id.sideCardNum);
        // The card number is compared through its toString form, so it is hidden when that text,
        // trimmed, is "0" or empty.
        if (myStatement.getSideCardNumber() != null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")) {
            lblSideCardNum.setVisibility(View.VISIBLE);
            sideCardNum.setVisibility(View.VISIBLE);
            sideCardNum.setText(myStatement.getSideCardNumber().toString());
            sideCardNum.setTextSize(13);
            sideCardNum.setTextColor(Color.parseColor("#fe7800"));
            sideCardNum.setTypeface(font2);
        } else {
            lblSideCardNum.setVisibility(View.GONE);
            sideCardNum.setVisibility(View.GONE);
        }

        final TextView lblSideName = (TextView) findViewById(R.id.lblSideName);
        lblSideName.setTextSize(13);
        lblSideName.setTypeface(font2);

        final TextView sideName = (TextView) findViewById(R.id.sideName);
        // A name made only of spaces counts as blank and hides the row.
        if (myStatement.getSideName() != null && !myStatement.getSideName().trim().equals("")) {
            lblSideName.setVisibility(View.VISIBLE);
            sideName.setVisibility(View.VISIBLE);
            sideName.setText(myStatement.getSideName().toString());
            sideName.setTextSize(13);
            sideName.setTextColor(Color.parseColor("#fe7800"));
            sideName.setTypeface(font2);
        } else {
            lblSideName.setVisibility(View.GONE);
            sideName.setVisibility(View.GONE);
        }

        final TextView lblRrn = (TextView) findViewById(R.id.lblRrn);
        lblRrn.setTextSize(13);
        lblRrn.setTypeface(font2);

        final TextView rrn = (TextView) findViewById(R.id.rrn);
        // Only null hides the RRN; any present value is shown as its text, with no zero or blank
        // check.
        if (myStatement.getRrn() != null) {
            lblRrn.setVisibility(View.VISIBLE);
            rrn.setVisibility(View.VISIBLE);
            rrn.setText(myStatement.getRrn().toString());
            rrn.setTextSize(13);
            rrn.setTextColor(Color.parseColor("#fe7800"));
            rrn.setTypeface(font2);
        } else {
            lblRrn.setVisibility(View.GONE);
            rrn.setVisibility(View.GONE);
        }

        final TextView lblGateSequence = (TextView) findViewById(R.id.lblGateSequence);
        lblGateSequence.setTextSize(13);
        lblGateSequence.setTypeface(font2);

        final TextView gateSequence = (TextView) findViewById(R.id.gateSequence);
        // A null, zero or negative gate sequence hides the row.
        if (myStatement.getGateSequence() != null && myStatement.getGateSequence() > 0) {
            lblGateSequence.setVisibility(View.VISIBLE);
            gateSequence.setVisibility(View.VISIBLE);
            gateSequence.setText(myStatement.getGateSequence().toString());
            gateSequence.setTextSize(13);
            gateSequence.setTextColor(Color.parseColor("#fe7800"));
            gateSequence.setTypeface(font2);
        } else {
            lblGateSequence.setVisibility(View.GONE);
            gateSequence.setVisibility(View.GONE);
        }

        final TextView lblId = (TextView) findViewById(R.id.lblId);
        lblId.setTextSize(13);
        lblId.setTypeface(font2);

        final TextView id = (TextView) findViewById(R.id.id);
        // Blank special numbers, after trimming, hide the row together with null ones.
        if (myStatement.getSpecialNumber() != null && !myStatement.getSpecialNumber().trim().equals("")) {
            lblId.setVisibility(View.VISIBLE);
            id.setVisibility(View.VISIBLE);
            id.setText(String.valueOf(myStatement.getSpecialNumber()));
            id.setTextSize(13);
            id.setTextColor(Color.parseColor("#fe7800"));
            id.setTypeface(font2);
        } else {
            lblId.setVisibility(View.GONE);
            id.setVisibility(View.GONE);
        }

        final TextView lblOptionalDesc = (TextView) findViewById(R.id.lblOptionalDesc);
        lblOptionalDesc.setTextSize(13);
        lblOptionalDesc.setTypeface(font2);

        final TextView optionalDesc = (TextView) findViewById(R.id.optionalDesc);
        // Only null hides the optional description; an empty string still shows the label with an
        // empty value.
        if (myStatement.getOptionalDescription() != null) {
            lblOptionalDesc.setVisibility(View.VISIBLE);
            optionalDesc.setVisibility(View.VISIBLE);
            optionalDesc.setText(myStatement.getOptionalDescription().toString());
            optionalDesc.setTextSize(13);
            optionalDesc.setTextColor(Color.parseColor("#fe7800"));
            optionalDesc.setTypeface(font2);
        } else {
            lblOptionalDesc.setVisibility(View.GONE);
            optionalDesc.setVisibility(View.GONE);
        }

        final TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(font2);

        final Button returnButton = (Button) findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(font2);

        // Looks up the same returnButton view a second time; tapping it calls returnTo, the same
        // path as the back key.
        final Button bk = (Button) findViewById(R.id.returnButton);
        bk.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                returnTo();
            }
        });
    }

    /**
     * Only calls super; returnTo and the breadcrumb listeners also call it directly right after
     * finish().
     */
    protected void onStop() {
        super.onStop();
    }
}
