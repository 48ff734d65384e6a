/*
 * Shows a fetched batch of account statements as a table with sortable columns, and links to a
 * detail screen and to parent screens. onCreate reads the account and Transaction from the
 * launching intent and styles the header links back to the main menu, account menu, account and
 * invoice screens. It then calls accInvNumViewTableRowInit to draw the table. Clicking the amount
 * or date header sorts the Transaction's statement list in place and redraws the whole table
 * through that same method. Every navigation starts the target activity and finishes this one.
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
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

@SuppressWarnings("ConstantConditions")
public class AccInvNumViewAct extends Activity {
    private Typeface tf2;
    /**
     * Static, so its value is shared by every instance. onCreate overwrites it from the "account"
     * extra, and the detail, account and invoice intents pass it on.
     */
    public static String acc = "";
    TableLayout tl;
    /**
     * Set from the "trans" extra in onCreate before the table is built. Its statement list
     * supplies the rows, and the sort headers reorder that list.
     */
    Transaction myTransaction;

    /**
     * Builds the header row at index 0 and one row per statement below it. The method adds rows by
     * position and never removes old ones, so a redraw must clear tl first. Requires tf2 and
     * myTransaction to be set.
     */
    final void accInvNumViewTableRowInit() {
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        horizontalScrollView.setFillViewport(true);
        tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5, 0, 5, 0);
        TableRow tr1 = new TableRow(this);
        TextView tv10 = new TextView(this);
        tv10.setText(getString(R.string.DetailTitle));
        tv10.setPadding(5, 0, 5, 0);
        tv10.setGravity(Gravity.CENTER);
        tv10.setTextSize(10);
        tv10.setTypeface(tf2);
        tv10.setBackgroundResource(R.drawable.border);
        tr1.addView(tv10);
        TextView tv11 = new TextView(this);
        SpannableString content11 = new SpannableString(
                getApplicationContext().getResources().getString(
                        R.string.TransTitle));
        content11.setSpan(new UnderlineSpan(), 0, content11.length(), 0);
        tv11.setText(content11);
        tv11.setPadding(5, 0, 5, 0);
        tv11.setGravity(Gravity.CENTER);
        tv11.setTextSize(10);
        tv11.setTypeface(tf2);
        tv11.setBackgroundResource(R.drawable.border);
        // Sorts the list with Statement.StuAmount, rebuilds the table from it, then flips the
        // static sortByAmount flag. The flag changes only after the redraw.
        tv11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Statement.sortByAmount) {
                    Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                    tl.removeAllViews();
                    accInvNumViewTableRowInit();
                    Statement.sortByAmount = false;
                } else {
                    Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                    tl.removeAllViews();
                    accInvNumViewTableRowInit();
                    Statement.sortByAmount = true;
                }
            }
        });
        TextView tv12 = new TextView(this);
        tv12.setText(getString(R.string.TimeTitle));
        tv12.setPadding(5, 0, 5, 0);
        tv12.setGravity(Gravity.CENTER);
        tv12.setTextSize(10);
        tv12.setTypeface(tf2);
        tv12.setBackgroundResource(R.drawable.border);
        TextView tv13 = new TextView(this);
        SpannableString content13 = new SpannableString(
                getApplicationContext().getResources().getString(
                        R.string.DateTitle));
        content13.setSpan(new UnderlineSpan(), 0, content13.length(), 0);
        tv13.setText(content13);
        tv13.setPadding(5, 0, 5, 0);
        tv13.setGravity(Gravity.CENTER);
        tv13.setTextSize(10);
        tv13.setTypeface(tf2);
        tv13.setBackgroundResource(R.drawable.border);
        // Same pattern for dates: sort with Statement.StuDate, clear and rebuild, then flip
        // sortByDate.
        tv13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Statement.sortByDate) {
                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                    tl.removeAllViews();
                    accInvNumViewTableRowInit();
                    Statement.sortByDate = false;
                } else {
                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                    tl.removeAllViews();
                    accInvNumViewTableRowInit();
                    Statement.sortByDate = true;
                }
            }
        });
        TextView tv14 = new TextView(this);
        tv14.setText(getString(R.string.index));
        tv14.setPadding(5, 0, 5, 0);
        tv14.setGravity(Gravity.CENTER);
        tv14.setTextSize(10);
        tv14.setTypeface(tf2);
        tv14.setBackgroundResource(R.drawable.border);
        // Header columns go in this order: detail, amount, time, date, index. Each data row below
        // uses the same order.
        tr1.addView(tv11);
        tr1.addView(tv12);
        tr1.addView(tv13);
        tr1.addView(tv14);
        tl.addView(tr1, 0);
        // The row counter starts at 1 because position 0 holds the header. It is also the
        // displayed index and the row's position in tl.
        int c = 1;
        for (final Statement statement : myTransaction.getStatementList()) {
            TableRow tr = new TableRow(
                    getApplicationContext());
            ImageView button6 = new ImageView(
                    getApplicationContext());
            button6.setImageResource(R.drawable.detail);
            button6.setPadding(0, 4, 0, 4);
            TextView tv7 = new TextView(this);
            // Odd rows use border1 and even rows border2, giving alternating shading, e.g. rows 1
            // and 3 share one look and row 2 the other.
            if (c % 2 == 1) {
                button6.setBackgroundResource(R.drawable.border1);
                tv7.setBackgroundResource(R.drawable.border1);
            } else {
                button6.setBackgroundResource(R.drawable.border2);
                tv7.setBackgroundResource(R.drawable.border2);
            }
            tr.addView(button6);
            TextView tv6 = new TextView(this);
            if (c % 2 == 1) {
                button6.setBackgroundResource(R.drawable.border1);
                tv6.setBackgroundResource(R.drawable.border1);
            } else {
                button6.setBackgroundResource(R.drawable.border2);
                tv6.setBackgroundResource(R.drawable.border2);
            }
            // A null or zero bed means the entry is a bes amount, shown as is. Otherwise bed is
            // shown negated, e.g. bed 1500 gives "-1500".
            String amount = (statement.getBed() == null || statement.getBed().equals(0L)) ? statement.getBes().toString() : String.valueOf(-1 * statement.getBed());
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
            // The grouping separator is forced to a comma whatever the device locale, and
            // "###,###" groups every three digits. So -1500 prints as "-1,500" and 250000 as
            // "250,000".
            otherSymbols.setGroupingSeparator(',');
            DecimalFormat formatter = new DecimalFormat("###,###", otherSymbols);
            // Long.valueOf parses the text built above, so bes must render as a plain integer
            // string.
            tv6.setText(formatter.format(Long.valueOf(amount)));
            tv6.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tv6.setPadding(5, 0, 5, 0);
            tv6.setTextSize(10);
            tv6.setTypeface(tf2);
            tr.addView(tv6);
            TextView tv5 = new TextView(this);
            if (c % 2 == 1) {
                button6.setBackgroundResource(R.drawable.border1);
                tv5.setBackgroundResource(R.drawable.border1);
            } else {
                button6.setBackgroundResource(R.drawable.border2);
                tv5.setBackgroundResource(R.drawable.border2);
            }
            // The time is treated as six characters split into pairs, e.g. "093015" becomes
            // "09:30:15".
            String time1 = Utils.fixLength(statement.getCoreTime().toString(), 6);
            time1 = time1.substring(0, 2) + ":" + time1.toString().substring(2, 4) + ":" + time1.toString().substring(4, 6);
            tv5.setText(time1);
            tv5.setGravity(Gravity.CENTER);
            tv5.setPadding(5, 0, 5, 0);
            tv5.setTextSize(10);
            tv5.setTypeface(tf2);
            tr.addView(tv5);
            TextView tv4 = new TextView(this);
            if (c % 2 == 1) {
                button6.setBackgroundResource(R.drawable.border1);
                tv4.setBackgroundResource(R.drawable.border1);
            } else {
                button6.setBackgroundResource(R.drawable.border2);
                tv4.setBackgroundResource(R.drawable.border2);
            }
            // The date is treated as eight characters: the first four, the next two and the last
            // two, joined by slashes.
            String date1 = Utils.fixLength(String.valueOf(statement.getCoreDate()), 8);
            date1 = date1.substring(0, 4) + "/" + date1.substring(4, 6) + "/" + date1.substring(6, 8);
            tv4.setText(date1);
            tv4.setGravity(Gravity.CENTER);
            tv4.setPadding(5, 0, 5, 0);
            tv4.setTextSize(10);
            tv4.setTypeface(tf2);
            tr.addView(tv4);
            TextView tv3 = new TextView(this);
            if (c % 2 == 1) {
                button6.setBackgroundResource(R.drawable.border1);
                tv3.setBackgroundResource(R.drawable.border1);
            } else {
                button6.setBackgroundResource(R.drawable.border2);
                tv3.setBackgroundResource(R.drawable.border2);
            }
            tv3.setText(String.valueOf(c));
            tv3.setGravity(Gravity.CENTER);
            tv3.setPadding(5, 0, 5, 0);
            tv3.setTextSize(10);
            tv3.setTypeface(tf2);
            tr.addView(tv3);
            // Inserting at position c keeps rows in list order directly below the header.
            tl.addView(tr, c);
            // Opens the detail screen for this row's statement and also passes the account and the
            // whole Transaction; this screen then finishes. The loop variable is final, so each
            // listener keeps its own row's statement.
            button6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent detailIntent = new Intent(AccInvNumViewAct.this, AccInvNumDetailAct.class);
                    detailIntent.putExtra("account", acc);
                    detailIntent.putExtra("statement", statement);
                    detailIntent.putExtra("trans", myTransaction);
                    startActivity(detailIntent);
                    overridePendingTransition(R.anim.rtl1,
                            R.anim.rtl2);
                    finish();
                    onStop();
                }
            });
            c++;
        }
    }

    /**
     * Goes back to the invoice screen with the current account and closes this one. Both the back
     * key and the return button use it.
     */
    final void returnTo() {
        Intent accountIntent = new Intent(this,
                AccInvAct.class);
        accountIntent.putExtra("account", acc);
        startActivity(accountIntent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed() {
        returnTo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accinvnumview);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both static sort flags are reset to true each time the screen is created, so flags left
        // by an earlier visit do not carry over.
        Statement.sortByDate = Statement.sortByAmount = true;
        Typeface tf1 = Typeface.createFromAsset(
                getAssets(), "fonts/font1.ttf");
        TextView LabelTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        LabelTopHeader.setTextSize(25);
        LabelTopHeader.setTypeface(tf1);
        // Must be loaded before accInvNumViewTableRowInit runs, since every table cell uses it.
        tf2 = Typeface.createFromAsset(
                getAssets(), "fonts/font2.ttf");
        TextView Header = (TextView) findViewById(R.id.lblMainMenuHeader);
        Header.setTextSize(12);
        Header.setTypeface(tf2);
        SpannableString content1 = new SpannableString(
                getApplicationContext().getResources().getString(
                        R.string.lblMainMenuHeader));
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        Header.setText(content1);
        Header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(
                        getApplicationContext(), MainMenuAct.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView Header1 = (TextView) findViewById(R.id.lblAccountMenuHeader);
        Header1.setTextSize(12);
        Header1.setTypeface(tf2);
        SpannableString content2 = new SpannableString(
                getApplicationContext().getResources().getString(
                        R.string.lblAccountMenuHeader));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        Header1.setText(content2);
        Header1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent accountIntent = new Intent(
                        getApplicationContext(), AccMenuAct.class);
                startActivity(accountIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView Header2 = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);
        // Both extras are read here, before the table is built at the end of onCreate, because the
        // table needs myTransaction.
        Intent tempIntent = getIntent();
        acc = tempIntent.getStringExtra("account");
        myTransaction = (Transaction) tempIntent.getSerializableExtra("trans");
        Header2.setText(acc);
        Header2.setTextSize(12);
        Header2.setTypeface(tf2);
        SpannableString content3 = new SpannableString(
                acc);
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        Header2.setText(content3);
        // Tapping the account number returns to the account screen for that same account.
        Header2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent transIntent = new Intent(
                        getApplicationContext(), AccAct.class);
                transIntent.putExtra("account", acc);
                startActivity(transIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView Header3 = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
        Header3.setTextSize(12);
        Header3.setTypeface(tf2);
        SpannableString content4 = new SpannableString(
                getApplicationContext().getResources().getString(
                        R.string.lblInvoice));
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        Header3.setText(content4);
        Header3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(
                        getApplicationContext(), AccInvAct.class);
                mainIntent.putExtra("account", acc);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });
        TextView myText = (TextView) findViewById(R.id.lblAccInvNum);
        myText.setTextSize(12);
        myText.setTypeface(tf2);
        TextView myText1 = (TextView) findViewById(R.id.copyRightText);
        myText1.setTextSize(13);
        myText1.setTypeface(tf2);
        accInvNumViewTableRowInit();
        Button ReturnButton = (Button) findViewById(R.id.returnButton);
        ReturnButton.setTextSize(15);
        ReturnButton.setTypeface(tf2);
        ReturnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
