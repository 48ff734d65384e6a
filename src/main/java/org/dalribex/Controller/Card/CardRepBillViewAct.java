/*
 * Shows the bill payment statements of one transaction as a table, one row per statement, and lets
 * the user open the details of a single statement. onCreate reads the transaction and the card
 * string from the launching Intent, styles the header links and then calls
 * cardRepBillViewTableRowInit to build the table. Tapping the amount or date header sorts the
 * statement list in place with a comparator from BillPaymentStatement, clears the table and
 * rebuilds it, so the list held in myBillPaymentTransaction is what every redraw reads. Each
 * navigation path starts the next activity, passes the card string where the target takes it, and
 * finishes this one.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

/**
 * Keeps the loaded transaction and the table layout in fields between redraws, so that the sort
 * handlers can rebuild the rows without reading the Intent again.
 */
public class CardRepBillViewAct extends Activity {
    /**
     * Card string read from the "card" extra in onCreate and forwarded to the screens opened from
     * here; being static, it is shared by every instance of this class and holds the last value
     * assigned.
     */
    static public String card = "";
    // --------------------------------------------------------------font
    private Typeface tf2;
    // -------------------------------------------------------------tablelayout
    TableLayout tl;
    /**
     * Read from the "trans" extra; its statement list is what the table shows, what the sort
     * handlers reorder, and what is sent on to the detail screen.
     */
    BillPaymentTransaction myBillPaymentTransaction;

    // ------------------------------------------------------------------Back
    // Key
    @Override
    public void onBackPressed() {
        // Back is routed through returnTo, so it opens the card reports menu with the card string
        // instead of doing the default back behaviour.
        returnTo();
    }

    // ------------------------------------------------------------------Return
    final void returnTo() {
        // The card goes under the "card" key, the same key onCreate reads it from on this screen.
        Intent i = new Intent(CardRepBillViewAct.this, CardRepMenuAct.class);
        // --------------------------------------------------------card
        i.putExtra("card", card);
        startActivity(i);
        // The ltr animation pair is used for every move back to a menu, while opening a
        // statement's details uses the rtl pair.
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        // Finishing removes this screen, so it does not stay open beneath the menu that was just
        // started.
        finish();
        onStop();
    }

    // -------------------------------------------------------------------show
    // TableRow
    public void cardRepBillViewTableRowInit() {
        // -------------------------------------------------HorizontalScroll
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // setFillViewport stretches the table to the width of the scroll view when it is narrower,
        // and together with setStretchAllColumns below this spreads the five columns across the
        // screen.
        horizontalScrollView.setFillViewport(true);
        // -------------------------------------------------TableLayout
        tl = (TableLayout) findViewById(R.id.cardInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5, 0, 5, 0);
        // One TextView variable is reused; each column gets a new instance before its settings are
        // applied, so no cell shares a view with another.
        TextView tv;
        // -------------------------------------------------TR Head
        TableRow tr_head = new TableRow(this);
        // --------------------------------------------------------Col 1
        tv = new TextView(this);
        tv.setText(getString(R.string.DetailTitle));
        tv.setPadding(5, 0, 5, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(tf2);
        tv.setBackgroundResource(R.drawable.border);
        tr_head.addView(tv);
        // --------------------------------------------------------Col 2
        tv = new TextView(this);
        // The underline marks this header as clickable for sorting by amount; the plain-text
        // headers get no listener.
        SpannableString spanString2 = new SpannableString(this.getApplicationContext().getResources().getString(R.string.TransTitle));
        spanString2.setSpan(new UnderlineSpan(), 0, spanString2.length(), 0);
        tv.setText(spanString2);
        tv.setPadding(5, 0, 5, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(tf2);
        tv.setBackgroundResource(R.drawable.border);
        tr_head.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sorts the shared statement list in place with StuAmount, clears the
                // table, calls this method again to redraw, and then flips sortByAmount; onCreate
                // sets the flag to false, so the first click runs the else branch.
                if (BillPaymentStatement.sortByAmount) {
                    Collections.sort(myBillPaymentTransaction
                            .getBillPaymentStatementList(), BillPaymentStatement.StuAmount);
                    // Clearing is needed before the recursive rebuild, because the rebuild adds a
                    // fresh header row and a fresh row per statement; without it the old rows
                    // would stay in the table next to the new ones.
                    tl.removeAllViews();
                    cardRepBillViewTableRowInit();
                    BillPaymentStatement.sortByAmount = false;
                } else {
                    Collections.sort(myBillPaymentTransaction
                            .getBillPaymentStatementList(), BillPaymentStatement.StuAmount);
                    tl.removeAllViews();
                    cardRepBillViewTableRowInit();
                    BillPaymentStatement.sortByAmount = true;
                }
            }
        });
        // --------------------------------------------------------Col 3
        tv = new TextView(this);
        tv.setText(getString(R.string.TimeTitle));
        tv.setPadding(5, 0, 5, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(tf2);
        tv.setBackgroundResource(R.drawable.border);
        tr_head.addView(tv);
        // --------------------------------------------------------Col 4
        tv = new TextView(this);
        SpannableString spanString3 = new SpannableString(this.getApplicationContext().getResources().getString(R.string.DateTitle));
        spanString3.setSpan(new UnderlineSpan(), 0, spanString3.length(), 0);
        tv.setText(spanString3);
        tv.setPadding(5, 0, 5, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(tf2);
        tv.setBackgroundResource(R.drawable.border);
        tr_head.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the amount header, but uses the StuDate comparator and flips
                // sortByDate.
                if (BillPaymentStatement.sortByDate) {
                    Collections.sort(myBillPaymentTransaction
                            .getBillPaymentStatementList(), BillPaymentStatement.StuDate);
                    tl.removeAllViews();
                    cardRepBillViewTableRowInit();
                    BillPaymentStatement.sortByDate = false;
                } else {
                    Collections.sort(myBillPaymentTransaction
                            .getBillPaymentStatementList(), BillPaymentStatement.StuDate);
                    tl.removeAllViews();
                    cardRepBillViewTableRowInit();
                    BillPaymentStatement.sortByDate = true;
                }
            }
        });
        // --------------------------------------------------------Col 5
        tv = new TextView(this);
        tv.setText(getString(R.string.index));
        tv.setPadding(5, 0, 5, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(tf2);
        tv.setBackgroundResource(R.drawable.border);
        tr_head.addView(tv);
        // The header is inserted at index 0, which is why the row counter below starts at 1.
        tl.addView(tr_head, 0);
        // The counter is both the position each data row is inserted at and the number shown in
        // the last column; for example the third statement in the list goes to position 3 and
        // shows "3".
        int i = 1;
        for (final BillPaymentStatement b : myBillPaymentTransaction
                .getBillPaymentStatementList()) {
            // Rows are built in the list's current order, so after a sort the table follows the
            // new order.
            final TableRow tr = new TableRow(getApplicationContext());

            // --------------------------------------------------------Col 1
            ImageView img = new ImageView(getApplicationContext());
            img.setImageResource(R.drawable.detail);
            img.setPadding(0, 4, 0, 4);
            tv = new TextView(this);
            // Odd rows use border1 and even rows border2, so the backgrounds alternate: row 1 gets
            // border1, row 2 border2, row 3 border1 again.
            if ((i % 2) == 1) {
                img.setBackgroundResource(R.drawable.border1);
                tv.setBackgroundResource(R.drawable.border1);
            } else {
                img.setBackgroundResource(R.drawable.border2);
                tv.setBackgroundResource(R.drawable.border2);
            }
            // The first cell is the detail icon, which gets the click handler that opens this
            // statement.
            tr.addView(img);
            // --------------------------------------------------------Col 2
            tv = new TextView(this);
            if ((i % 2) == 1) {
                img.setBackgroundResource(R.drawable.border1);
                tv.setBackgroundResource(R.drawable.border1);
            } else {
                img.setBackgroundResource(R.drawable.border2);
                tv.setBackgroundResource(R.drawable.border2);
            }
            // The amount passes through its string form into Long.valueOf, so it must print as a
            // whole number; any other text makes Long.valueOf throw NumberFormatException.
            String f = String.valueOf(b.getAmount());
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols
                    .getInstance();
            // The grouping separator is forced to a comma whatever the locale default is, and the
            // pattern groups by three digits, so 1234567 becomes "1,234,567" and 950 stays "950".
            otherSymbols.setGroupingSeparator(',');
            DecimalFormat formatter = new DecimalFormat("###,###",
                    otherSymbols);
            String output = formatter.format(Long.valueOf(f));
            tv.setText(output);
            tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv.setPadding(5, 0, 5, 0);
            tv.setTextSize(10);
            tv.setTypeface(tf2);
            tr.addView(tv);
            // --------------------------------------------------------Col 3
            tv = new TextView(this);
            if ((i % 2) == 1) {
                img.setBackgroundResource(R.drawable.border1);
                tv.setBackgroundResource(R.drawable.border1);
            } else {
                img.setBackgroundResource(R.drawable.border2);
                tv.setBackgroundResource(R.drawable.border2);
            }
            // The substrings below need at least six characters from Utils.fixLength, otherwise
            // substring throws StringIndexOutOfBoundsException; a result of "093015" is shown as
            // "09:30:15".
            String F_Time = Utils
                    .fixLength(b.getBillTime().toString(), 6);
            tv.setText(F_Time.substring(0, 2) + ":"
                    + F_Time.toString().substring(2, 4) + ":"
                    + F_Time.toString().substring(4, 6));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(5, 0, 5, 0);
            tv.setTextSize(10);
            tv.setTypeface(tf2);
            tr.addView(tv);
            // --------------------------------------------------------Col 4
            tv = new TextView(this);
            if ((i % 2) == 1) {
                img.setBackgroundResource(R.drawable.border1);
                tv.setBackgroundResource(R.drawable.border1);
            } else {
                img.setBackgroundResource(R.drawable.border2);
                tv.setBackgroundResource(R.drawable.border2);
            }
            // Same approach as the time column, with eight characters split as four, two and two
            // and joined by slashes.
            String F_Date = Utils.fixLength(
                    String.valueOf(b.getBillDate()), 8);
            tv.setText(F_Date.substring(0, 4) + "/" + F_Date.substring(4, 6) + "/"
                    + F_Date.substring(6, 8));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(5, 0, 5, 0);
            tv.setTextSize(10);
            tv.setTypeface(tf2);
            tr.addView(tv);
            // --------------------------------------------------------Col 5
            tv = new TextView(this);
            if ((i % 2) == 1) {
                img.setBackgroundResource(R.drawable.border1);
                tv.setBackgroundResource(R.drawable.border1);
            } else {
                img.setBackgroundResource(R.drawable.border2);
                tv.setBackgroundResource(R.drawable.border2);
            }
            tv.setText(String.valueOf(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(5, 0, 5, 0);
            tv.setTextSize(10);
            tv.setTypeface(tf2);
            tr.addView(tv);
            // Inserting at the counter keeps the data rows after the header and in list order.
            tl.addView(tr, i);
            i++;
            // The handler uses only the final loop value b and the fields, so incrementing the
            // counter before attaching it does not change which statement it opens.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CardRepBillViewAct.this,
                            CardRepBillDetailAct.class);
                    // The whole transaction goes to the detail screen together with the tapped
                    // statement b and the card string, under the keys "trans", "statement" and
                    // "card".
                    i.putExtra("trans", myBillPaymentTransaction);
                    i.putExtra("statement", b);
                    i.putExtra("card", card);
                    startActivity(i);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    onStop();
                }

            });
        }
    }

    // ------------------------------------------------------------------onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardrepbillview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both static sort flags are reset on every creation, so values left by an earlier visit
        // do not carry over; with both false, the first click on either header takes its else
        // branch.
        BillPaymentStatement.sortByDate = false;
        BillPaymentStatement.sortByAmount = false;
        // The "trans" extra must be present, because cardRepBillViewTableRowInit reads its
        // statement list without a null check, and a missing extra ends in a NullPointerException
        // when the table is built.
        Intent i = getIntent();
        // --------------------------------------------------------------myBillPaymentTransaction
        myBillPaymentTransaction = (BillPaymentTransaction) i
                .getSerializableExtra("trans");
        // --------------------------------------------------------------fonts
        final Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        // tf1 stays local because only the top header uses it; tf2 is kept in a field because the
        // table cells reuse it, and it has to be assigned before cardRepBillViewTableRowInit runs.
        TextView tvTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        tvTopHeader.setTextSize(25);
        tvTopHeader.setTypeface(tf1);
        tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        // --------------------------------------------------------------main
        // menu
        final TextView tvMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        tvMainMenuHeader.setTextSize(12);
        tvMainMenuHeader.setTypeface(tf2);
        SpannableString spanString = new SpannableString(this
                .getApplicationContext().getResources()
                .getString(R.string.lblMainMenuHeader));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        tvMainMenuHeader.setText(spanString);
        // Unlike the card, card-screen and reports links, this link sends no card extra to the
        // main menu.
        tvMainMenuHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -------------------------------------------------------------------go
                Intent i = new Intent(getApplicationContext(),
                        MainMenuAct.class);
                // --------------------------------------------------------------kill
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }

        });
        // --------------------------------------------------------------card
        // menu
        TextView tvCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
        tvCardMenuHeader.setTextSize(12);
        tvCardMenuHeader.setTypeface(tf2);
        SpannableString spanString2 = new SpannableString(this
                .getApplicationContext().getResources()
                .getString(R.string.lblCardMenuHeader));
        spanString2.setSpan(new UnderlineSpan(), 0, spanString2.length(), 0);
        tvCardMenuHeader.setText(spanString2);
        // The card menu link also starts its screen without the card extra.
        tvCardMenuHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -------------------------------------------------------------------go
                Intent i = new Intent(getApplicationContext(),
                        CardMenuAct.class);
                // --------------------------------------------------------------kill
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }

        });
        // --------------------------------------------------------------card
        TextView tvCardHeader = (TextView) findViewById(R.id.lblCardHeader);
        // --------------------------------------------------------------card
        card = i.getStringExtra("card");
        // card is assigned here, before the table is built and before any link can forward it; the
        // plain text set here is then replaced by the underlined version below.
        tvCardHeader.setText(card);
        tvCardHeader.setTextSize(12);
        tvCardHeader.setTypeface(tf2);
        SpannableString spanString3 = new SpannableString(card);
        spanString3.setSpan(new UnderlineSpan(), 0, spanString3.length(), 0);
        tvCardHeader.setText(spanString3);
        tvCardHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -------------------------------------------------------------------go
                Intent i = new Intent(getApplicationContext(), CardAct.class);
                // --------------------------------------------------------------card
                i.putExtra("card", card);
                // --------------------------------------------------------------kill
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }

        });
        // --------------------------------------------------------------reports
        TextView tvReportsHeader = (TextView) findViewById(R.id.lblReportsHeader);
        tvReportsHeader.setTextSize(12);
        tvReportsHeader.setTypeface(tf2);
        SpannableString spanString5 = new SpannableString(this
                .getApplicationContext().getResources()
                .getString(R.string.lblReports));
        spanString5.setSpan(new UnderlineSpan(), 0, spanString5.length(), 0);
        tvReportsHeader.setText(spanString5);
        // This link opens the same target as returnTo and the back key, with the card string
        // attached.
        tvReportsHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // -------------------------------------------------------------------go
                Intent i = new Intent(getApplicationContext(),
                        CardRepMenuAct.class);
                // --------------------------------------------------------------card
                i.putExtra("card", card);
                // --------------------------------------------------------------kill
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }

        });
        // --------------------------------------------------------------reports
        // bill
        TextView tvReportsBill = (TextView) findViewById(R.id.lblCardReportsBill);
        // The bill reports label is only styled; it gets no click handler.
        tvReportsBill.setTextSize(12);
        tvReportsBill.setTypeface(tf2);
        // --------------------------------------------------------------main
        // text
        TextView tvCopyRightText = (TextView) findViewById(R.id.copyRightText);
        tvCopyRightText.setTextSize(13);
        tvCopyRightText.setTypeface(tf2);
        // --------------------------------------------------------------show
        // details
        cardRepBillViewTableRowInit();
        // --------------------------------------------------------------return
        final Button returnButton = (Button) findViewById(R.id.returnButton);
        // The return button calls returnTo, the same as the back key.
        returnButton.setTextSize(15);
        returnButton.setTypeface(tf2);
        returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    // ------------------------------------------------------------------onStop
    @Override
    protected void onStop() {
        // The override only delegates to the superclass, so the direct onStop calls after finish
        // in the navigation handlers run just this super call.
        super.onStop();
    }

}
