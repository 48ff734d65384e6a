/*
 * Shows the statements of one bill-payment transaction as a table, with links back to the report
 * menu and the main menu. onCreate reads the transaction from the launching Intent's "trans"
 * extra, loads the fonts and styles the header labels, then calls ReportViewTableRowInit to build
 * a header row and one row per statement. Clicking the amount or date header sorts the
 * transaction's statement list in place and rebuilds the whole table, keeping a toggle in static
 * flags on BillPaymentStatement. Clicking a row's detail icon opens ReportBillDetailAct for that
 * statement and finishes this screen.
 */
package org.dalribex.Controller.Report;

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

public class ReportBillViewAct extends Activity {
    /**
     * Font for the table cells and the navigation labels; onCreate assigns it before the first
     * table build, so any rebuild reuses the same typeface.
     */
    private Typeface tf2;
    /**
     * Transaction whose statement list is rendered; the sort handlers reorder this same list in
     * place, so each rebuild shows the new order.
     */
    BillPaymentTransaction myBillPaymentTransaction;
    /**
     * Table filled by ReportViewTableRowInit and emptied by the sort handlers before each rebuild.
     */
    TableLayout tl;

    /**
     * Goes to the report menu with the left-to-right animation pair and finishes this activity;
     * used by both the back key and the return button.
     */
    final void returnTo() {
        Intent localIntent = new Intent(ReportBillViewAct.this,
                ReportMenuAct.class);
        startActivity(localIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        ReportBillViewAct.this.finish();
        onStop();
    }

    /**
     * Always appends a fresh header at position 0 and one row per statement, so callers other than
     * onCreate must call removeAllViews on tl first or the header and rows would appear twice.
     */
    public void ReportViewTableRowInit() {

        HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        hsv.setFillViewport(true);

        tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5, 0, 5, 0);

        // Header columns are detail, amount, time, date and index, in the same order that each
        // data row adds its icon and four text cells.
        TableRow row = new TableRow(this);
        TextView detailTitle = new TextView(this);
        detailTitle.setText(this.getString(R.string.DetailTitle));
        detailTitle.setPadding(5, 0, 5, 0);
        detailTitle.setGravity(Gravity.CENTER);
        detailTitle.setTextSize(10.0f);
        detailTitle.setTypeface(tf2);
        detailTitle.setBackgroundResource(R.drawable.border);
        row.addView(detailTitle);

        TextView transTitle = new TextView(this);
        // The underline marks the headers that react to clicks: this one (amount) and the date
        // header.
        SpannableString content = new SpannableString(
                this.getApplicationContext().getResources()
                        .getString(R.string.TransTitle));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        transTitle.setText(content);
        transTitle.setPadding(5, 0, 5, 0);
        transTitle.setGravity(Gravity.CENTER);
        transTitle.setTextSize(10.0f);
        transTitle.setTypeface(tf2);
        transTitle.setBackgroundResource(R.drawable.border);

        transTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each branch sorts the shared statement list with StuAmount, clears and rebuilds
                // the table, then stores the opposite value in the static sortByAmount flag. The
                // rebuild runs inside this listener and attaches new header listeners, so later
                // clicks go to the new views.
                if (BillPaymentStatement.sortByAmount) {
                    Collections.sort(
                            myBillPaymentTransaction.getBillPaymentStatementList(),
                            BillPaymentStatement.StuAmount);
                    tl.removeAllViews();
                    ReportViewTableRowInit();
                    BillPaymentStatement.sortByAmount = false;
                } else {
                    Collections.sort(

                            myBillPaymentTransaction.getBillPaymentStatementList(),
                            BillPaymentStatement.StuAmount);
                    tl.removeAllViews();
                    ReportViewTableRowInit();
                    BillPaymentStatement.sortByAmount = true;
                }
            }
        });

        TextView timeTitle = new TextView(this);
        timeTitle.setText(this.getString(R.string.TimeTitle));
        timeTitle.setPadding(5, 0, 5, 0);
        timeTitle.setGravity(Gravity.CENTER);
        timeTitle.setTextSize(10.0f);
        timeTitle.setTypeface(tf2);
        timeTitle.setBackgroundResource(R.drawable.border);

        TextView dateTitle = new TextView(this);
        SpannableString dat = new SpannableString(
                this.getApplicationContext().getResources()
                        .getString(R.string.DateTitle));
        dat.setSpan(new UnderlineSpan(), 0, dat.length(), 0);
        dateTitle.setText(dat);
        dateTitle.setPadding(5, 0, 5, 0);
        dateTitle.setGravity(Gravity.CENTER);
        dateTitle.setTextSize(10.0f);
        dateTitle.setTypeface(tf2);
        dateTitle.setBackgroundResource(R.drawable.border);

        dateTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern as the amount header, using the StuDate comparator and the static
                // sortByDate flag.
                if (BillPaymentStatement.sortByDate) {
                    Collections.sort(
                            myBillPaymentTransaction.getBillPaymentStatementList(),
                            BillPaymentStatement.StuDate);
                    tl.removeAllViews();
                    ReportViewTableRowInit();
                    BillPaymentStatement.sortByDate = false;
                } else {
                    Collections.sort(
                            myBillPaymentTransaction.getBillPaymentStatementList(),
                            BillPaymentStatement.StuDate);
                    tl.removeAllViews();
                    ReportViewTableRowInit();
                    BillPaymentStatement.sortByDate = true;
                }
            }
        });

        TextView indexTitle = new TextView(this);
        indexTitle.setText(this.getString(R.string.index));
        indexTitle.setPadding(5, 0, 5, 0);
        indexTitle.setGravity(Gravity.CENTER);
        indexTitle.setTextSize(10.0f);
        indexTitle.setTypeface(tf2);
        indexTitle.setBackgroundResource(R.drawable.border);

        row.addView(transTitle);
        row.addView(timeTitle);
        row.addView(dateTitle);
        row.addView(indexTitle);
        // Header goes at child index 0; data rows are then inserted at 1, 2, 3 and so on.
        tl.addView(row, 0);

        // i is both the visible row number and the child index for tl.addView, starting at 1
        // because the header occupies index 0.
        int i = 1;
        for (final BillPaymentStatement statement : myBillPaymentTransaction.getBillPaymentStatementList()) {

            TableRow tr2 = new TableRow(this.getApplicationContext());

            ImageView ImageDetail = new ImageView(this.getApplicationContext());
            ImageDetail.setImageResource(R.drawable.detail);
            ImageDetail.setPadding(0, 4, 0, 4);
            TextView text1 = new TextView(this);

            // Odd rows use border1 and even rows border2, giving alternating row backgrounds; the
            // icon's background is set again with each cell below to the same choice.
            if (i % 2 == 1) {
                ImageDetail.setBackgroundResource(R.drawable.border1);
                text1.setBackgroundResource(R.drawable.border1);
            } else {
                ImageDetail.setBackgroundResource(R.drawable.border2);
                text1.setBackgroundResource(R.drawable.border2);
            }
            tr2.addView(ImageDetail);

            TextView Amount = new TextView(this);

            if (i % 2 == 1) {
                ImageDetail.setBackgroundResource(R.drawable.border1);
                Amount.setBackgroundResource(R.drawable.border1);
            } else {
                ImageDetail.setBackgroundResource(R.drawable.border2);
                Amount.setBackgroundResource(R.drawable.border2);
            }
            // Amount is turned into text and parsed as a Long, so its text form must be a whole
            // number or Long.valueOf throws NumberFormatException.
            String Amou = String.valueOf(statement.getAmount());

            DecimalFormatSymbols myDecimalFormatSymbols = DecimalFormatSymbols.getInstance();
            // Comma grouping in groups of three with no decimals, e.g. 1234567 is shown as
            // "1,234,567" and 950 as "950".
            myDecimalFormatSymbols.setGroupingSeparator(',');

            String PatternAmo = "###,###";
            DecimalFormat myFormatterTo = new DecimalFormat(PatternAmo, myDecimalFormatSymbols);

            Long valuesumamo = Long.valueOf(Amou);

            Amount.setText(myFormatterTo.format(valuesumamo));
            Amount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Amount.setPadding(5, 0, 5, 0);
            Amount.setTextSize(10);
            Amount.setTypeface(tf2);
            tr2.addView(Amount);

            TextView time = new TextView(this);
            if (i % 2 == 1) {
                ImageDetail.setBackgroundResource(R.drawable.border1);
                time.setBackgroundResource(R.drawable.border1);
            } else {
                ImageDetail.setBackgroundResource(R.drawable.border2);
                time.setBackgroundResource(R.drawable.border2);
            }
            // The result of fixLength is cut into three pairs, e.g. "093015" becomes "09:30:15"; a
            // result shorter than six characters would make substring throw.
            String tim = Utils.fixLength(statement.getBillTime().toString(), 6);
            String sumtim = tim.substring(0, 2) + ":" + tim.toString().substring(2, 4) + ":" + tim.toString().substring(4, 6);
            time.setText(sumtim);
            time.setGravity(Gravity.CENTER);
            time.setPadding(5, 0, 5, 0);
            time.setTextSize(10);
            time.setTypeface(tf2);
            tr2.addView(time);

            TextView date = new TextView(this);
            if (i % 2 == 1) {
                ImageDetail.setBackgroundResource(R.drawable.border1);
                date.setBackgroundResource(R.drawable.border1);
            } else {
                ImageDetail.setBackgroundResource(R.drawable.border2);
                date.setBackgroundResource(R.drawable.border2);
            }
            String dateToView = String.valueOf(statement.getBillDate());
            // The eight characters are split 4/2/2 with slashes, e.g. "12345678" becomes
            // "1234/56/78"; fewer than eight characters would make substring throw.
            String da = Utils.fixLength(dateToView, 8);
            String sumda = da.substring(0, 4) + "/" + da.substring(4, 6) + "/" + da.substring(6, 8);
            date.setText(sumda);
            date.setGravity(Gravity.CENTER);
            date.setPadding(5, 0, 5, 0);
            date.setTextSize(10);
            date.setTypeface(tf2);
            tr2.addView(date);

            TextView index = new TextView(this);
            if (i % 2 == 1) {
                ImageDetail.setBackgroundResource(R.drawable.border1);
                index.setBackgroundResource(R.drawable.border1);
            } else {
                ImageDetail.setBackgroundResource(R.drawable.border2);
                index.setBackgroundResource(R.drawable.border2);
            }
            // Shows the 1-based position after the current sort, not any stored identifier of the
            // statement.
            index.setText(String.valueOf((i)));
            index.setGravity(Gravity.CENTER);
            index.setPadding(5, 0, 5, 0);
            index.setTextSize(10);
            index.setTypeface(tf2);
            tr2.addView(index);

            // Inserting at i keeps rows in list order directly below the header.
            tl.addView(tr2, i);

            // statement is final so this listener keeps the statement of its own row. Both the
            // transaction and that statement are passed as extras, so they must be serializable.
            // This screen finishes on the way out, which means ReportBillDetailAct has to start a
            // new instance to come back.
            ImageDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent localIntentDetail = new Intent(
                            ReportBillViewAct.this, ReportBillDetailAct.class);
                    localIntentDetail.putExtra("trans", myBillPaymentTransaction);
                    localIntentDetail.putExtra("statement", statement);

                    startActivity(localIntentDetail);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    ReportBillViewAct.this.finish();
                    onStop();
                }
            });
            i++;
        }
    }

    /**
     * Back goes to the report menu through returnTo instead of the default back behaviour.
     */
    public void onBackPressed() {
        this.returnTo();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportbillview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The sort flags are static and outlive this activity, so they are reset here and each
        // opening starts from the same toggle state.
        BillPaymentStatement.sortByDate = false;
        BillPaymentStatement.sortByAmount = false;
        // Read before ReportViewTableRowInit, whose loop iterates this transaction's statement
        // list.
        myBillPaymentTransaction = (BillPaymentTransaction) getIntent()
                .getSerializableExtra("trans");
        Typeface localTypeface2 = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        TextView Top_reports = (TextView) findViewById(R.id.lblTopHeader);
        Top_reports.setTextSize(25.0f);
        Top_reports.setTypeface(localTypeface2);
        // tf2 is created here, before ReportViewTableRowInit runs at the end of onCreate, so the
        // table cells get this font.
        tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView MainMenu = (TextView) findViewById(R.id.lblMainMenuHeader);
        MainMenu.setTextSize(12.0f);
        MainMenu.setTypeface(tf2);

        SpannableString content = new SpannableString(
                this.getApplicationContext().getResources()
                        .getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        MainMenu.setText(content);
        // Underlined link that jumps to the main menu and finishes this screen.
        MainMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent localIntent = new Intent(ReportBillViewAct.this
                        .getApplicationContext(), MainMenuAct.class);
                startActivity(localIntent);
                ReportBillViewAct.this.overridePendingTransition(R.anim.ltr1,
                        R.anim.ltr2);
                ReportBillViewAct.this.finish();
                onStop();
            }
        });
        TextView Reports = (TextView) findViewById(R.id.lblreports);
        Reports.setTextSize(12.0f);
        Reports.setTypeface(tf2);

        SpannableString dat = new SpannableString(
                this.getApplicationContext().getResources()
                        .getString(R.string.lblReports));
        dat.setSpan(new UnderlineSpan(), 0, dat.length(), 0);
        Reports.setText(dat);
        // Underlined link with the same effect as returnTo, built with the application context.
        Reports.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent localIntent = new Intent(ReportBillViewAct.this
                        .getApplicationContext(), ReportMenuAct.class);
                startActivity(localIntent);
                ReportBillViewAct.this.overridePendingTransition(R.anim.ltr1,
                        R.anim.ltr2);
                ReportBillViewAct.this.finish();
                onStop();
            }
        });

        TextView AllBillReport = (TextView) findViewById(R.id.lblAllBillReport);
        AllBillReport.setTextSize(12.0f);
        AllBillReport.setTypeface(tf2);

        TextView rights = (TextView) findViewById(R.id.copyRightText);
        rights.setTextSize(13.0f);
        rights.setTypeface(tf2);

        // Runs only after the transaction and tf2 are set, since the table build needs both.
        ReportViewTableRowInit();

        // The return button shares returnTo with the back key, so both leave the same way.
        Button locButtonReturn = (Button) findViewById(R.id.returnButton);
        locButtonReturn.setTextSize(15.0f);
        locButtonReturn.setTypeface(tf2);
        locButtonReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ReportBillViewAct.this.returnTo();
            }
        });
    }

    protected void onStop() {
        super.onStop();
    }

}
