/*
 * Shows the full detail of one card statement entry on a single screen. onCreate reads a card
 * string, a Statement and a Transaction from the launching intent, styles a row of underlined
 * breadcrumb headers that jump to other screens, then fills each detail row from the Statement,
 * usually hiding the label and value pair when the field is absent, zero or blank. The Transaction
 * is never displayed; it is only kept so returnTo can hand it back to CardInvSpecialIdViewAct,
 * which both the back key and the return button call. The static card field is set in onCreate and
 * read later by click listeners and returnTo, so onCreate must run before any of them.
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

public class CardInvSpecialIdDetailAct extends Activity {

    /**
     * Static, so it is shared by every instance of this activity and overwritten on each onCreate;
     * the breadcrumb listeners and returnTo read it at click time rather than capturing their own
     * copy.
     */
    public static String card;
    /**
     * Set from the "statement" intent extra in onCreate; every detail row is read from it, and
     * onCreate calls methods on it with no null check, so the launching intent must carry that
     * extra.
     */
    private Statement myStatement;
    /**
     * Set from the "trans" extra and only passed back out in returnTo; if the extra was absent it
     * stays null and is forwarded as null.
     */
    private Transaction myTransaction;

    /**
     * Goes back to CardInvSpecialIdViewAct with the same card and transaction this screen
     * received, then finishes this activity so it does not stay on the back stack. The Statement
     * is not sent back, so the receiving screen gets only the card and transaction.
     */
    final void returnTo() {
        Intent myIntent = new Intent(this, CardInvSpecialIdViewAct.class);
        myIntent.putExtra("card", card);
        myIntent.putExtra("trans", myTransaction);
        startActivity(myIntent);
        // overridePendingTransition has to come straight after startActivity to affect that
        // transition; every navigation path in this class uses the same ltr1 and ltr2 pair.
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.finish();
        this.onStop();
    }

    /**
     * Replaces the default back behaviour, which would just finish this activity, with an explicit
     * start of the list screen carrying the card and transaction.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardinvspecialiddetail);
        // Keeps the display on for as long as this window is visible, without holding a wake lock.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Two asset fonts are loaded on each creation: the first styles only the top header, the
        // second every other label, value and the return button.
        Typeface myTypefaceB = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
        Typeface myTypefaceR = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");

        TextView lblTopHeader = (TextView) this.findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(myTypefaceB);

        TextView lblMainMenuHeader = (TextView) this.findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(myTypefaceR);
        // Breadcrumb headers get an UnderlineSpan over their whole text, from index zero to the
        // length; the spanString variable is reused for each header below.
        SpannableString spanString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblMainMenuHeader.setText(spanString);
        // The main menu and card menu breadcrumbs start their screens with no extras, while the
        // card and invoice breadcrumbs below pass the static card along.
        lblMainMenuHeader.setOnClickListener (new OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
                CardInvSpecialIdDetailAct.this.startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                CardInvSpecialIdDetailAct.this.finish();
                CardInvSpecialIdDetailAct.this.onStop();
            }
        });

        TextView lblCardMenuHeader = (TextView) this.findViewById(R.id.lblCardMenuHeader);
        lblCardMenuHeader.setTextSize(12);
        lblCardMenuHeader.setTypeface(myTypefaceR);
        spanString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblCardMenuHeader.setText(spanString);
        lblCardMenuHeader.setOnClickListener (new OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), CardMenuAct.class);
                CardInvSpecialIdDetailAct.this.startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                CardInvSpecialIdDetailAct.this.finish();
                CardInvSpecialIdDetailAct.this.onStop();
            }
        });

        TextView lblCardHeader = (TextView) this.findViewById(R.id.lblCardHeader);
        Intent myIntent = getIntent();
        // The static field must be assigned here before any listener or returnTo runs, because
        // they all read card when clicked.
        card = myIntent.getStringExtra("card");
        // This plain text is replaced a few lines below by the underlined span built from the same
        // card string.
        lblCardHeader.setText(card);
        lblCardHeader.setTextSize(12);
        lblCardHeader.setTypeface(myTypefaceR);
        spanString = new SpannableString(card);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblCardHeader.setText(spanString);
        // Opens CardAct with the card extra so that screen shows the same card.
        lblCardHeader.setOnClickListener (new OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), CardAct.class);
                myIntent.putExtra("card", card);
                CardInvSpecialIdDetailAct.this.startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                CardInvSpecialIdDetailAct.this.finish();
                CardInvSpecialIdDetailAct.this.onStop();
            }
        });

        TextView lblCardInvoiceHeader = (TextView) this.findViewById(R.id.lblCardInvoiceHeader);
        lblCardInvoiceHeader.setTextSize(12);
        lblCardInvoiceHeader.setTypeface(myTypefaceR);
        spanString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        lblCardInvoiceHeader.setText(spanString);
        // Opens CardInvAct with the card extra, leaving this screen finished.
        lblCardInvoiceHeader.setOnClickListener (new OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), CardInvAct.class);
                myIntent.putExtra("card", card);
                CardInvSpecialIdDetailAct.this.startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                CardInvSpecialIdDetailAct.this.finish();
                CardInvSpecialIdDetailAct.this.onStop();
            }
        });

        TextView lblInvoiceSpecialIdDetailHeader = (TextView) this.findViewById(R.id.lblInvoiceSpecialIdDetailHeader);
        lblInvoiceSpecialIdDetailHeader.setTextSize(12);
        lblInvoiceSpecialIdDetailHeader.setTypeface(myTypefaceR);

        TextView lblDate = (TextView) this.findViewById(R.id.lblDate);
        lblDate.setTextSize(13);
        lblDate.setTypeface(myTypefaceR);

        // Both extras come from the same intent that supplied card; each cast throws
        // ClassCastException if a different serializable type is stored under that key.
        myStatement = (Statement) myIntent.getSerializableExtra("statement");
        myTransaction = (Transaction) myIntent.getSerializableExtra("trans");

        TextView txtDate = (TextView) this.findViewById(R.id.txtDate);
        // A date is shown only when present and positive; the string from Utils.fixLength with
        // length 8 is cut into groups of four, two and two characters joined by slashes, so it
        // must have at least eight characters or substring throws.
        if (myStatement.getCoreDate() != null && myStatement.getCoreDate().intValue() > 0) {
            lblDate.setVisibility(View.VISIBLE);
            txtDate.setVisibility(View.VISIBLE);
            String strdate = Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
            txtDate.setText(strdate.substring(0, 4) + "/" + strdate.substring(4, 6) + "/" + strdate.substring(6, 8));
            txtDate.setTextSize(13);
            // Every shown value uses this same text color, size 13 and the second font; hidden
            // rows skip the styling since they are GONE.
            txtDate.setTextColor(Color.parseColor("#fe7800"));
            txtDate.setTypeface(myTypefaceR);
        } else {
            lblDate.setVisibility(View.GONE);
            txtDate.setVisibility(View.GONE);
        }

        TextView lblTime = (TextView) this.findViewById(R.id.lblTime);
        lblTime.setTextSize(13);
        lblTime.setTypeface(myTypefaceR);
        TextView time = (TextView) this.findViewById(R.id.time);
        // Time follows the date pattern: it must be present and positive, goes through
        // Utils.fixLength with length 6, then is cut into three pairs joined by colons, so a value
        // of 143015 becomes 14:30:15.
        if (myStatement.getCoreTime() != null && myStatement.getCoreTime().intValue() > 0) {
            lblTime.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            String strTime = Utils.fixLength(myStatement.getCoreTime().toString(), 6);
            time.setText(strTime.substring(0, 2) + ":" + strTime.toString().substring(2, 4) + ":" + strTime.toString().substring(4, 6));
            time.setTextSize(13);
            time.setTextColor(Color.parseColor("#fe7800"));
            time.setTypeface(myTypefaceR);
        } else {
            lblTime.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }

        TextView lblGate = (TextView) this.findViewById(R.id.lblGate);
        lblGate.setTextSize(13);
        lblGate.setTypeface(myTypefaceR);
        TextView gate = (TextView) this.findViewById(R.id.gate);
        // The gate row shows getGateType().getDesc(); only a null gate type hides it, with no zero
        // or blank check.
        if (myStatement.getGateType() != null) {
            lblGate.setVisibility(View.VISIBLE);
            gate.setVisibility(View.VISIBLE);
            gate.setText(myStatement.getGateType().getDesc());
            gate.setTextSize(13);
            gate.setTextColor(Color.parseColor("#fe7800"));
            gate.setTypeface(myTypefaceR);
        } else {
            lblGate.setVisibility(View.GONE);
            gate.setVisibility(View.GONE);
        }

        TextView lblAquireImd = (TextView) this.findViewById(R.id.lblAquireImd);
        lblAquireImd.setTextSize(13);
        lblAquireImd.setTypeface(myTypefaceR);
        TextView aquireImd = (TextView) this.findViewById(R.id.aquireImd);
        // The acquirer number must be non-null and positive; its decimal string is looked up with
        // BankID.getBankIDByBankBin, and a null lookup result shows the UnKnownDesc string rather
        // than failing.
        if (myStatement.getAcquirerImd() != null && myStatement.getAcquirerImd() > 0) {
            lblAquireImd.setVisibility(View.VISIBLE);
            aquireImd.setVisibility(View.VISIBLE);
            BankID bankID = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
            String unKnownDesc = getString(R.string.UnKnownDesc);
            aquireImd.setText(bankID != null ? bankID.getLongDesc() : unKnownDesc);
            aquireImd.setTextSize(13);
            aquireImd.setTextColor(Color.parseColor("#fe7800"));
            aquireImd.setTypeface(myTypefaceR);
        } else {
            lblAquireImd.setVisibility(View.GONE);
            aquireImd.setVisibility(View.GONE);
        }

        TextView lblAquireCode = (TextView) this.findViewById(R.id.lblAquireCode);
        lblAquireCode.setTextSize(13);
        lblAquireCode.setTypeface(myTypefaceR);
        TextView aquireCode = (TextView) this.findViewById(R.id.aquireCode);
        // The acquire code and acquire name rows are hidden only on null; an empty value still
        // shows the label with blank text.
        if (myStatement.getAcquireCode() != null) {
            lblAquireCode.setVisibility(View.VISIBLE);
            aquireCode.setVisibility(View.VISIBLE);
            aquireCode.setText(myStatement.getAcquireCode().toString());
            aquireCode.setTextSize(13);
            aquireCode.setTextColor(Color.parseColor("#fe7800"));
            aquireCode.setTypeface(myTypefaceR);
        } else {
            lblAquireCode.setVisibility(View.GONE);
            aquireCode.setVisibility(View.GONE);
        }

        TextView lblAquireName = (TextView) this.findViewById(R.id.lblAquireName);
        lblAquireName.setTextSize(13);
        lblAquireName.setTypeface(myTypefaceR);
        TextView aquireName = (TextView) this.findViewById(R.id.aquireName);
        if (myStatement.getAcquireName() != null) {
            lblAquireName.setVisibility(View.VISIBLE);
            aquireName.setVisibility(View.VISIBLE);
            aquireName.setText(myStatement.getAcquireName().toString());
            aquireName.setTextSize(13);
            aquireName.setTextColor(Color.parseColor("#fe7800"));
            aquireName.setTypeface(myTypefaceR);
        } else {
            lblAquireName.setVisibility(View.GONE);
            aquireName.setVisibility(View.GONE);
        }

        TextView lblTerminalNumber = (TextView) this.findViewById(R.id.lblTerminalNumber);
        lblTerminalNumber.setTextSize(13);
        lblTerminalNumber.setTypeface(myTypefaceR);
        TextView terminalNumber = (TextView) this.findViewById(R.id.terminalNumber);
        // Hidden when null, empty after trimming, or exactly "0" after trimming; so " 0 " is
        // hidden while "00" is shown. The null test comes first so trim is never called on null.
        if (myStatement.getTerminalNumber() != null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")) {
            lblTerminalNumber.setVisibility(View.VISIBLE);
            terminalNumber.setVisibility(View.VISIBLE);
            terminalNumber.setText(myStatement.getTerminalNumber().toString());
            terminalNumber.setTextSize(13);
            terminalNumber.setTextColor(Color.parseColor("#fe7800"));
            terminalNumber.setTypeface(myTypefaceR);
        } else {
            lblTerminalNumber.setVisibility(View.GONE);
            terminalNumber.setVisibility(View.GONE);
        }

        TextView lblDocNumber = (TextView) this.findViewById(R.id.lblDocNumber);
        lblDocNumber.setTextSize(13);
        lblDocNumber.setTypeface(myTypefaceR);
        TextView docNumber = (TextView) this.findViewById(R.id.docNumber);
        // Uses a numeric check: a null or non-positive document number hides the row.
        if (myStatement.getDocNumber() != null && myStatement.getDocNumber() > 0) {
            lblDocNumber.setVisibility(View.VISIBLE);
            docNumber.setVisibility(View.VISIBLE);
            docNumber.setText(myStatement.getDocNumber().toString());
            docNumber.setTextSize(13);
            docNumber.setTextColor(Color.parseColor("#fe7800"));
            docNumber.setTypeface(myTypefaceR);
        } else {
            lblDocNumber.setVisibility(View.GONE);
            docNumber.setVisibility(View.GONE);
        }

        TextView lblDesc = (TextView) this.findViewById(R.id.lblDesc);
        lblDesc.setTextSize(13);
        lblDesc.setTypeface(myTypefaceR);
        TextView transDesc = (TextView) this.findViewById(R.id.transDesc);
        // Description text comes from getTransactionDescriptionCode().getDesc(); only a null code
        // hides the row.
        if (myStatement.getTransactionDescriptionCode() != null) {
            lblDesc.setVisibility(View.VISIBLE);
            transDesc.setVisibility(View.VISIBLE);
            transDesc.setText(myStatement.getTransactionDescriptionCode().getDesc());
            transDesc.setTextSize(13);
            transDesc.setTextColor(Color.parseColor("#fe7800"));
            transDesc.setTypeface(myTypefaceR);
        } else {
            lblDesc.setVisibility(View.GONE);
            transDesc.setVisibility(View.GONE);
        }

        TextView lblBed = (TextView) this.findViewById(R.id.lblBed);
        lblBed.setTextSize(13);
        lblBed.setTypeface(myTypefaceR);
        // One formatter serves the three amount rows; the grouping separator is forced to a comma
        // while other symbols follow the default locale, so 1234567 prints as 1,234,567.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###", symbols);
        TextView bed = (TextView) this.findViewById(R.id.bed);
        // Unlike most rows, bed and bes are never hidden: a null amount shows a bare "0" with no
        // rial suffix. A present amount goes through toString and Long.valueOf, so its string form
        // must be a plain integer or NumberFormatException is thrown.
        if (myStatement.getBed() != null) {
            bed.setText(formatter.format(Long.valueOf(myStatement.getBed().toString())) + " " + getString(R.string.rial));
            bed.setTextSize(13);
            bed.setTextColor(Color.parseColor("#fe7800"));
            bed.setTypeface(myTypefaceR);
        } else {
            bed.setText("0");
            bed.setTextSize(13);
            bed.setTextColor(Color.parseColor("#fe7800"));
            bed.setTypeface(myTypefaceR);
        }

        TextView lblBes = (TextView) this.findViewById(R.id.lblBes);
        lblBes.setTextSize(13);
        lblBes.setTypeface(myTypefaceR);
        TextView bes = (TextView) this.findViewById(R.id.bes);
        // Same rule as bed: the row is shown in every case, with "0" when the amount is null.
        if (myStatement.getBes() != null) {
            bes.setText(formatter.format(Long.valueOf(myStatement.getBes().toString())) + " " + getString(R.string.rial));
            bes.setTextSize(13);
            bes.setTextColor(Color.parseColor("#fe7800"));
            bes.setTypeface(myTypefaceR);
        } else {
            bes.setText("0");
            bes.setTextSize(13);
            bes.setTextColor(Color.parseColor("#fe7800"));
            bes.setTypeface(myTypefaceR);
        }

        TextView lblBalanceAmount = (TextView) this.findViewById(R.id.lblBalanceAmount);
        lblBalanceAmount.setTextSize(13);
        lblBalanceAmount.setTypeface(myTypefaceR);
        TextView balanceAmount = (TextView) this.findViewById(R.id.balanceAmount);
        // Balance uses the same formatter and rial suffix as bed and bes but, unlike them, hides
        // its row when null.
        if (myStatement.getBalanceAmount() != null) {
            lblBalanceAmount.setVisibility(View.VISIBLE);
            balanceAmount.setVisibility(View.VISIBLE);
            balanceAmount.setText(formatter.format(Long.valueOf(myStatement.getBalanceAmount().toString())) + " " + getString(R.string.rial));
            balanceAmount.setTextSize(13);
            balanceAmount.setTextColor(Color.parseColor("#fe7800"));
            balanceAmount.setTypeface(myTypefaceR);
        } else {
            lblBalanceAmount.setVisibility(View.GONE);
            balanceAmount.setVisibility(View.GONE);
        }

        TextView lblSideImd = (TextView) this.findViewById(R.id.lblSideImd);
        lblSideImd.setTextSize(13);
        lblSideImd.setTypeface(myTypefaceR);
        TextView sideImd = (TextView) this.findViewById(R.id.sideImd);
        // The side number is resolved to a bank description exactly like the acquirer number
        // above, including the positive check and the UnKnownDesc fallback.
        if (myStatement.getSideImd() != null && myStatement.getSideImd() > 0) {
            lblSideImd.setVisibility(View.VISIBLE);
            sideImd.setVisibility(View.VISIBLE);
            BankID bankID = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
            String unKnownDesc = getString(R.string.UnKnownDesc);
            sideImd.setText(bankID != null ? bankID.getLongDesc() : unKnownDesc);
            sideImd.setTextSize(13);
            sideImd.setTextColor(Color.parseColor("#fe7800"));
            sideImd.setTypeface(myTypefaceR);
        } else {
            lblSideImd.setVisibility(View.GONE);
            sideImd.setVisibility(View.GONE);
        }

        TextView lblSideAccNum = (TextView) this.findViewById(R.id.lblSideAccNum);
        lblSideAccNum.setTextSize(13);
        lblSideAccNum.setTypeface(myTypefaceR);
        TextView sideAccNum = (TextView) this.findViewById(R.id.sideAccNum);
        // Hidden when null, or when the trimmed text is "0" or empty; null is tested first so trim
        // is never called on null.
        if (myStatement.getSideAccountNumber() != null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")) {
            lblSideAccNum.setVisibility(View.VISIBLE);
            sideAccNum.setVisibility(View.VISIBLE);
            sideAccNum.setText(myStatement.getSideAccountNumber().toString());
            sideAccNum.setTextSize(13);
            sideAccNum.setTextColor(Color.parseColor("#fe7800"));
            sideAccNum.setTypeface(myTypefaceR);
        } else {
            lblSideAccNum.setVisibility(View.GONE);
            sideAccNum.setVisibility(View.GONE);
        }

        TextView lblSideCardNum = (TextView) this.findViewById(R.id.lblSideCardNum);
        lblSideCardNum.setTextSize(13);
        lblSideCardNum.setTypeface(myTypefaceR);
        TextView sideCardNum = (TextView) this.findViewById(R.id.sideCardNum);
        // Compared through toString, so the check works whatever type getSideCardNumber returns;
        // trimmed "0" and empty text hide the row as for the account number.
        if (myStatement.getSideCardNumber() != null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")) {
            lblSideCardNum.setVisibility(View.VISIBLE);
            sideCardNum.setVisibility(View.VISIBLE);
            sideCardNum.setText(myStatement.getSideCardNumber().toString());
            sideCardNum.setTextSize(13);
            sideCardNum.setTextColor(Color.parseColor("#fe7800"));
            sideCardNum.setTypeface(myTypefaceR);
        } else {
            lblSideCardNum.setVisibility(View.GONE);
            sideCardNum.setVisibility(View.GONE);
        }

        TextView lblSideName = (TextView) this.findViewById(R.id.lblSideName);
        lblSideName.setTextSize(13);
        lblSideName.setTypeface(myTypefaceR);
        TextView sideName = (TextView) this.findViewById(R.id.sideName);
        // A name made only of spaces is hidden, since it is trimmed before the empty check.
        if (myStatement.getSideName() != null && !myStatement.getSideName().trim().equals("")) {
            lblSideName.setVisibility(View.VISIBLE);
            sideName.setVisibility(View.VISIBLE);
            sideName.setText(myStatement.getSideName().toString());
            sideName.setTextSize(13);
            sideName.setTextColor(Color.parseColor("#fe7800"));
            sideName.setTypeface(myTypefaceR);
        } else {
            lblSideName.setVisibility(View.GONE);
            sideName.setVisibility(View.GONE);
        }

        TextView lblRrn = (TextView) this.findViewById(R.id.lblRrn);
        lblRrn.setTextSize(13);
        lblRrn.setTypeface(myTypefaceR);
        TextView rrn = (TextView) this.findViewById(R.id.rrn);
        // Hidden only when null; a zero or empty rrn still shows its row.
        if (myStatement.getRrn() != null) {
            lblRrn.setVisibility(View.VISIBLE);
            rrn.setVisibility(View.VISIBLE);
            rrn.setText(myStatement.getRrn().toString());
            rrn.setTextSize(13);
            rrn.setTextColor(Color.parseColor("#fe7800"));
            rrn.setTypeface(myTypefaceR);
        } else {
            lblRrn.setVisibility(View.GONE);
            rrn.setVisibility(View.GONE);
        }

        TextView lblGateSequence = (TextView) this.findViewById(R.id.lblGateSequence);
        lblGateSequence.setTextSize(13);
        lblGateSequence.setTypeface(myTypefaceR);
        TextView gateSequence = (TextView) this.findViewById(R.id.gateSequence);
        // Needs a positive gate sequence, so zero hides the row just like null.
        if (myStatement.getGateSequence() != null && myStatement.getGateSequence() > 0) {
            lblGateSequence.setVisibility(View.VISIBLE);
            gateSequence.setVisibility(View.VISIBLE);
            gateSequence.setText(myStatement.getGateSequence().toString());
            gateSequence.setTextSize(13);
            gateSequence.setTextColor(Color.parseColor("#fe7800"));
            gateSequence.setTypeface(myTypefaceR);
        } else {
            lblGateSequence.setVisibility(View.GONE);
            gateSequence.setVisibility(View.GONE);
        }

        TextView lblId = (TextView) this.findViewById(R.id.lblId);
        lblId.setTextSize(13);
        lblId.setTypeface(myTypefaceR);
        TextView id = (TextView) this.findViewById(R.id.id);
        // Shown when non-blank after trimming; String.valueOf on a non-null string returns the
        // same text.
        if (myStatement.getSpecialNumber() != null && !myStatement.getSpecialNumber().trim().equals("")) {
            lblId.setVisibility(View.VISIBLE);
            id.setVisibility(View.VISIBLE);
            id.setText(String.valueOf(myStatement.getSpecialNumber()));
            id.setTextSize(13);
            id.setTextColor(Color.parseColor("#fe7800"));
            id.setTypeface(myTypefaceR);
        } else {
            lblId.setVisibility(View.GONE);
            id.setVisibility(View.GONE);
        }

        TextView lblOptionalDesc = (TextView) this.findViewById(R.id.lblOptionalDesc);
        lblOptionalDesc.setTextSize(13);
        lblOptionalDesc.setTypeface(myTypefaceR);
        TextView optionalDesc = (TextView) this.findViewById(R.id.optionalDesc);
        // Hidden only on null; empty text keeps the label visible with a blank value.
        if (myStatement.getOptionalDescription() != null) {
            lblOptionalDesc.setVisibility(View.VISIBLE);
            optionalDesc.setVisibility(View.VISIBLE);
            optionalDesc.setText(myStatement.getOptionalDescription().toString());
            optionalDesc.setTextSize(13);
            optionalDesc.setTextColor(Color.parseColor("#fe7800"));
            optionalDesc.setTypeface(myTypefaceR);
        } else {
            lblOptionalDesc.setVisibility(View.GONE);
            optionalDesc.setVisibility(View.GONE);
        }

        TextView copyRightText = (TextView) this.findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(myTypefaceR);

        // The return button is styled here and wired below to returnTo, so a tap behaves the same
        // as the back key.
        Button returnButton = (Button) this.findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(myTypefaceR);
        Button btnReturnButton = (Button) this.findViewById(R.id.returnButton);
        btnReturnButton.setOnClickListener (new OnClickListener() {
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    /**
     * Adds nothing beyond the superclass; the navigation handlers above call it directly right
     * after finish.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
