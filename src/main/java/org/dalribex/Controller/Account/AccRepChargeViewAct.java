/*
 * Shows the charge statements of a BillChargeTransaction, received as the "trans" intent extra, as
 * a table with one row per statement, plus header links that lead to other menus. onCreate reads
 * the extras, loads fonts for the fixed labels and then calls accRepChargeViewTableRowInit, which
 * puts the header row and the statement rows into the TableLayout. Clicking the amount or date
 * header sorts the shared statement list in place and rebuilds the whole table. Clicking a row's
 * detail icon opens AccRepChargeDetailAct. Every exit starts the next activity, sets a slide
 * animation and finishes this one, and the account is passed to the report menu, account and
 * detail screens.
 */
package org.dalribex.Controller.Account;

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
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class AccRepChargeViewAct extends Activity {
    /**
     * Second typeface, loaded in onCreate; every text cell of the table uses it, so the table must
     * be built after it is set.
     */
    private Typeface tf2;
    /**
     * Table filled by accRepChargeViewTableRowInit; the sort handlers empty it before they refill
     * it.
     */
    TableLayout tl;
    /**
     * Transaction read from the "trans" extra; its statement list supplies the rows and is also
     * the list the sort handlers reorder in place.
     */
    BillChargeTransaction myBillChargeTransaction;
    /**
     * Account text from the "account" extra, static so every instance shares it; it is passed on
     * to the report menu, account and detail screens.
     */
    public static String acc = "";
    /**
     * Goes back to the report menu with the current account, sliding left to right, and finishes
     * this activity so it does not stay under the menu.
     */
    final void returnTo() {
        Intent myIntent = new Intent(this,
                AccRepMenuAct.class);
        myIntent.putExtra("account", acc);
        AccRepChargeViewAct.this
                .startActivity(myIntent);
        AccRepChargeViewAct.this
                .overridePendingTransition(
                        R.anim.ltr1, R.anim.ltr2);
        AccRepChargeViewAct.this.finish();
        AccRepChargeViewAct.this.onStop();
    }
    /**
     * Builds the header row at index 0 and then one row per statement at indices 1, 2, … in the
     * list's current order. It adds to whatever the table already holds, so a caller that rebuilds
     * must clear the table first.
     */
    public void accRepChargeViewTableRowInit() {
        HorizontalScrollView hs=(HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        hs.setFillViewport(true);
        tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5, 0, 5, 0);
        TableRow tr = new TableRow(this);
        final TextView Detail = new TextView(this);
        Detail.setText(getString(R.string.DetailTitle));
        Detail.setPadding(5, 0, 5, 0);
        Detail.setGravity(Gravity.CENTER);
        Detail.setTextSize(10);
        Detail.setTypeface(tf2);
        Detail.setBackgroundResource(R.drawable.border);
        final TextView Trans = new TextView(this);
        // The amount and date titles are underlined because they are the two clickable, sortable
        // headers; the other titles are plain.
        SpannableString trans_underlined = new SpannableString(getApplicationContext().getResources().getString(R.string.TransTitle));
        trans_underlined.setSpan(new UnderlineSpan(), 0, trans_underlined.length(), 0);
        Trans.setText(trans_underlined);
        Trans.setPadding(5, 0, 5, 0);
        Trans.setGravity(Gravity.CENTER);
        Trans.setTextSize(10);
        Trans.setTypeface(tf2);
        Trans.setBackgroundResource(R.drawable.border);
        Trans.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches sort the list in place with StuAmount, clear and rebuild the
                // table, and then flip sortByAmount. Starting from false after onCreate, the flag
                // reads true after the first click and false after the second. The flip happens
                // after the sort.
                if (BillChargeStatement.sortByAmount == true) {
                    Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuAmount);
                    // Clearing is needed because the rebuild adds a new header and new rows;
                    // without it the old rows would stay below the new ones.
                    tl.removeAllViews();
                    accRepChargeViewTableRowInit();
                    BillChargeStatement.sortByAmount=false;
                } else {
                    Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuAmount);
                    tl.removeAllViews();
                    accRepChargeViewTableRowInit();
                    BillChargeStatement.sortByAmount=true;
                }
            }
        });

        final TextView Time = new TextView(this);
        Time.setText(getString(R.string.TimeTitle));
        Time.setPadding(5, 0, 5, 0);
        Time.setGravity(Gravity.CENTER);
        Time.setTextSize(10);
        Time.setTypeface(tf2);
        Time.setBackgroundResource(R.drawable.border);
        final TextView Date = new TextView(this);
        SpannableString date_underlined = new SpannableString(getApplicationContext().getResources().getString(R.string.DateTitle));
        date_underlined.setSpan(new UnderlineSpan(), 0, date_underlined.length(), 0);
        Date.setText(date_underlined);
        Date.setPadding(5, 0, 5, 0);
        Date.setGravity(Gravity.CENTER);
        Date.setTextSize(10);
        Date.setTypeface(tf2);
        Date.setBackgroundResource(R.drawable.border);
        Date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern as the amount header, using the StuDate comparator and the
                // sortByDate flag.
                if (BillChargeStatement.sortByDate== true) {
                    Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuDate);
                    tl.removeAllViews();
                    accRepChargeViewTableRowInit();
                    BillChargeStatement.sortByDate=false;
                } else {
                    Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuDate);
                    tl.removeAllViews();
                    accRepChargeViewTableRowInit();
                    BillChargeStatement.sortByDate=true;
                }
            }
        });

        final TextView index = new TextView(this);
        index.setText(getString(R.string.index));
        index.setPadding(5, 0, 5, 0);
        index.setGravity(Gravity.CENTER);
        index.setTextSize(10);
        index.setTypeface(tf2);
        index.setBackgroundResource(R.drawable.border);

        tr.addView(Detail);
        tr.addView(Trans);
        tr.addView(Time);
        tr.addView(Date);
        tr.addView(index);

        tl.addView(tr, 0);

        // j is both the row's table index, just after the header, and the number shown in the last
        // column. Odd values get border1 and even values get border2, so the first statement row
        // uses border1 and rows alternate from there.
        int j = 1;
        for (final BillChargeStatement statement : myBillChargeTransaction.getBillChargeStatementList()) {

            TableRow tr2 = new TableRow(getApplicationContext());

            final ImageView Detail2 = new ImageView(getApplicationContext());
            Detail2.setImageResource(R.drawable.detail);
            Detail2.setPadding(0, 4, 0, 4);

            final TextView Trans2 = new TextView(this);
            if (j % 2 == 1) {
                Detail2.setBackgroundResource(R.drawable.border1);
                Trans2.setBackgroundResource(R.drawable.border1);
            } else {
                Detail2.setBackgroundResource(R.drawable.border2);
                Trans2.setBackgroundResource(R.drawable.border2);
            }
            tr2.addView(Detail2);
            final TextView Amount = new TextView(this);

            if (j % 2 == 1) {
                Detail2.setBackgroundResource(R.drawable.border1);
                Amount.setBackgroundResource(R.drawable.border1);
            } else {
                Detail2.setBackgroundResource(R.drawable.border2);
                Amount.setBackgroundResource(R.drawable.border2);
            }
            // The amount is parsed from its text by Long.valueOf, so that text must be a plain
            // integer or NumberFormatException is thrown. With ',' as the grouping separator and
            // the pattern ###,###, 1234567 shows as 1,234,567.
            String Money = String.valueOf(statement.getAmount());
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            symbols.setGroupingSeparator(',');
            String pattern = "###,###";
            DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
            String formattedString2 = decimalFormat.format(Long.valueOf(Money));
            Amount.setText(formattedString2);
            Amount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Amount.setPadding(5, 0, 5, 0);
            Amount.setTextSize(10);
            Amount.setTypeface(tf2);
            tr2.addView(Amount);

            final TextView Time2 = new TextView(this);
            if (j % 2 == 1) {
                Detail2.setBackgroundResource(R.drawable.border1);
                Time2.setBackgroundResource(R.drawable.border1);
            } else {
                Detail2.setBackgroundResource(R.drawable.border2);
                Time2.setBackgroundResource(R.drawable.border2);
            }
            // Charge time is forced to six characters by Utils.fixLength and split into pairs, so
            // 093015 shows as 09:30:15; the substrings need at least six characters.
            String Time22 = Utils.fixLength(statement.getChargeTime().toString(), 6);
            Time2.setText(Time22.substring(0, 2) + ":" + Time22.toString().substring(2, 4) + ":"
                    + Time22.toString().substring(4, 6));
            Time2.setGravity(Gravity.CENTER);
            Time2.setPadding(5, 0, 5, 0);
            Time2.setTextSize(10);
            Time2.setTypeface(tf2);
            tr2.addView(Time2);

            final TextView Date2 = new TextView(this);
            if (j % 2 == 1) {
                Detail2.setBackgroundResource(R.drawable.border1);
                Date2.setBackgroundResource(R.drawable.border1);
            } else {
                Detail2.setBackgroundResource(R.drawable.border2);
                Date2.setBackgroundResource(R.drawable.border2);
            }
            // Charge date is forced to eight characters and split 4-2-2, so 12345678 shows as
            // 1234/56/78.
            String Date22 = Utils.fixLength(String.valueOf(statement.getChargeDate()), 8);
            Date2.setText(Date22.substring(0, 4) + "/" + Date22.substring(4, 6) + "/"
                    + Date22.substring(6, 8));
            Date2.setGravity(Gravity.CENTER);
            Date2.setPadding(5, 0, 5, 0);
            Date2.setTextSize(10);
            Date2.setTypeface(tf2);
            tr2.addView(Date2);

            final TextView TrCnt = new TextView(this);
            if (j % 2 == 1) {
                Detail2.setBackgroundResource(R.drawable.border1);
                TrCnt.setBackgroundResource(R.drawable.border1);
            } else {
                Detail2.setBackgroundResource(R.drawable.border2);
                TrCnt.setBackgroundResource(R.drawable.border2);
            }
            TrCnt.setText(String.valueOf(j));
            TrCnt.setGravity(Gravity.CENTER);
            TrCnt.setPadding(5, 0, 5, 0);
            TrCnt.setTextSize(10);
            TrCnt.setTypeface(tf2);
            tr2.addView(TrCnt);
            // Inserting at j keeps the rows in list order right after the header at index 0.
            tl.addView(tr2, j);

            // The listener captures this row's statement, so each icon opens the detail screen for
            // its own statement, together with the whole transaction and the account. It slides
            // right to left, the reverse of the return path, and finishes this screen.
            Detail2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent myIntent = new Intent(
                            AccRepChargeViewAct.this,
                            AccRepChargeDetailAct.class);
                    myIntent.putExtra("trans", myBillChargeTransaction);
                    myIntent.putExtra("statement", statement);
                    myIntent.putExtra("account", acc);
                    AccRepChargeViewAct.this
                            .startActivity(myIntent);
                    AccRepChargeViewAct.this
                            .overridePendingTransition(
                                    R.anim.rtl1,
                                    R.anim.rtl2);
                    AccRepChargeViewAct.this.finish();
                    AccRepChargeViewAct.this.onStop();
                }
            });

            j++;
        }
    }
    /**
     * Back goes to the report menu through returnTo instead of the default back-stack behaviour.
     */
    @Override
    public void onBackPressed() {
        this.returnTo();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accrepchargeview);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The sort flags are static on BillChargeStatement, so they are reset here and each visit
        // starts from false whatever clicks a previous screen made.
        BillChargeStatement.sortByDate=false;
        BillChargeStatement.sortByAmount=false;
        Intent msgIntent = getIntent();
        // A missing "trans" extra leaves this null, and the table build below then fails when it
        // reads the statement list.
        myBillChargeTransaction = (BillChargeTransaction) msgIntent.getSerializableExtra("trans");
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/font1.ttf");
        TextView tv = (TextView) findViewById(R.id.lblTopHeader);
        tv.setTextSize(25);
        tv.setTypeface(tf);
        tf2 = Typeface.createFromAsset(getAssets(),
                "fonts/font2.ttf");
        TextView textView1 = (TextView) findViewById(R.id.lblMainMenuHeader);
        textView1.setTextSize(12);
        textView1.setTypeface(tf2);
        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView1.setText(content);
        // Main menu link: opens MainMenuAct without extras, slides left to right and finishes this
        // screen.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(
                        getApplicationContext(),
                        MainMenuAct.class);
                AccRepChargeViewAct.this
                        .startActivity(myIntent);
                AccRepChargeViewAct.this
                        .overridePendingTransition(
                                R.anim.ltr1,
                                R.anim.ltr2);
                AccRepChargeViewAct.this.finish();
                AccRepChargeViewAct.this.onStop();
            }
        });
        TextView textView2 = (TextView) findViewById(R.id.lblAccountMenuHeader);
        textView2.setTextSize(12);
        textView2.setTypeface(tf2);
        SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        textView2.setText(content2);
        // Account menu link: opens AccMenuAct without extras, in the same way as the main menu
        // link.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(
                        getApplicationContext(),
                        AccMenuAct.class);
                AccRepChargeViewAct.this
                        .startActivity(myIntent);
                AccRepChargeViewAct.this
                        .overridePendingTransition(
                                R.anim.ltr1,
                                R.anim.ltr2);
                AccRepChargeViewAct.this.finish();
                AccRepChargeViewAct.this.onStop();
            }
        });
        TextView textView3 = (TextView) findViewById(R.id.lblAccountHeader);
        // acc is set here, before the table is built, so returnTo and the row click handlers use
        // this screen's account.
        acc = msgIntent.getStringExtra("account");
        textView3.setText(acc);
        textView3.setTextSize(12);
        textView3.setTypeface(tf2);
        SpannableString content3 = new SpannableString(acc);
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        textView3.setText(content3);
        // Account link reopens AccAct for the same account.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent(
                        getApplicationContext(), AccAct.class);
                myIntent.putExtra("account", acc);
                AccRepChargeViewAct.this
                        .startActivity(myIntent);
                AccRepChargeViewAct.this
                        .overridePendingTransition(
                                R.anim.ltr1,
                                R.anim.ltr2);
                AccRepChargeViewAct.this.finish();
                AccRepChargeViewAct.this.onStop();
            }
        });
        TextView textView4 = (TextView) findViewById(R.id.lblReportsHeader);
        textView4.setTextSize(12);
        textView4.setTypeface(tf2);
        SpannableString content4 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblReports));
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        textView4.setText(content4);
        // Reports link does the same as returnTo: it opens AccRepMenuAct with the account, slides
        // left to right and finishes.
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent(
                        getApplicationContext(), AccRepMenuAct.class);
                myIntent.putExtra("account", acc);
                AccRepChargeViewAct.this
                        .startActivity(myIntent);
                AccRepChargeViewAct.this
                        .overridePendingTransition(
                                R.anim.ltr1,
                                R.anim.ltr2);
                AccRepChargeViewAct.this.finish();
                AccRepChargeViewAct.this.onStop();
            }
        });
        TextView textView5 = (TextView) findViewById(R.id.lblAccReportsChargeBought);
        textView5.setTextSize(12);
        textView5.setTypeface(tf2);
        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(tf2);
        // The table is built only after tf2 is loaded, because every text cell takes that
        // typeface.
        accRepChargeViewTableRowInit();
        Button returnButton = (Button) findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(tf2);
        // The return button uses returnTo, the same path as the back key.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnTo();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
