/*
 * Shows one account's statements as a table with a detail icon, signed amount, time, date and row
 * number for each, built from the Transaction passed in the launching intent. onCreate reads the
 * account string and that Transaction, styles the breadcrumb headers, then calls
 * accInvDateViewTableRowInit to fill the TableLayout tl. Tapping the amount or date header sorts
 * the Transaction's statement list with a comparator from Statement, empties tl and rebuilds it
 * with the same method. Tapping a row's icon opens AccInvDateDetailAct for that statement, and the
 * header links, the return button and the back key each start another screen and finish this one.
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

public class AccInvDateViewAct extends Activity {
    /**
     * Deserialized from the "trans" extra in onCreate; its statement list is both the source of
     * the table rows and the list that the header taps sort in place, so it must be set before the
     * table is built.
     */
    Transaction myTransaction;
    /**
     * Font shared by the breadcrumb labels and every table cell; accInvDateViewTableRowInit reads
     * it, so it has to be loaded before the first table build.
     */
    private Typeface tf2;
    /**
     * Table being filled; kept as a field so the sort listeners can clear it before rebuilding.
     */
    TableLayout tl;
    /**
     * Static, so every instance of this screen shares one value; onCreate overwrites it from the
     * "account" extra, and each navigation listener reads it at click time to pass the account on
     * to the next screen.
     */
    public static String acc="";

    /**
     * Adds one header row at index 0 and then one row per statement at indices 1, 2, 3 and so on,
     * so tl must be empty on entry or the indices and rows pile up; the sort listeners call
     * removeAllViews first for this reason, and the rebuild makes a fresh header with fresh
     * listeners.
     */
    final void accInvDateViewTableRowInit() {


        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // Stretches the table to the scroll view's width when it is narrower, which together with
        // setStretchAllColumns spreads the five columns across the screen.
        horizontalScrollView.setFillViewport(true);

        tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5,0,5,0);
        TableRow row = new TableRow(this);

        TextView viewAmount = new TextView(this);
        viewAmount.setText(getString(R.string.DetailTitle));
        viewAmount.setPadding(5, 0, 5, 0);
        viewAmount.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        viewAmount.setTextSize(10);
        viewAmount.setTypeface(tf2);
        viewAmount.setBackgroundResource(R.drawable.border);

        TextView viewBes = new TextView(this);
        SpannableString contentBes = new SpannableString(getApplicationContext().getResources().getString(R.string.TransTitle));
        contentBes.setSpan(new UnderlineSpan(), 0, contentBes.length(), 0);
        viewBes.setText(contentBes);
        viewBes.setPadding(5, 0, 5, 0);
        viewBes.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        viewBes.setTextSize(10);
        viewBes.setTypeface(tf2);
        viewBes.setBackgroundResource(R.drawable.border);

        // Tapping the underlined amount header sorts the statement list in place with
        // Statement.StuAmount, rebuilds the table from the new order and then flips the shared
        // Statement.sortByAmount flag, which onCreate resets to true.
        viewBes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Statement.sortByAmount) {

                    Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                    // The rows must be removed before the rebuild because
                    // accInvDateViewTableRowInit only adds views; without this the header and all
                    // rows would appear twice.
                    tl.removeAllViews();
                    accInvDateViewTableRowInit();
                    Statement.sortByAmount = false;
                } else {

                    Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                    tl.removeAllViews();
                    accInvDateViewTableRowInit();
                    Statement.sortByAmount = true;
                }

            }
        });

        TextView viewTime = new TextView(this);
        viewTime.setText(getString(R.string.TimeTitle));
        viewTime.setPadding(5, 0, 5, 0);
        viewTime.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        viewTime.setTextSize(10);
        viewTime.setTypeface(tf2);
        viewTime.setBackgroundResource(R.drawable.border);

        TextView viewDate = new TextView(this);
        SpannableString contentDate = new SpannableString(getApplicationContext().getResources().getString(R.string.DateTitle));
        contentDate.setSpan(new UnderlineSpan(), 0, contentDate.length(), 0);
        viewDate.setText(contentDate);
        viewDate.setPadding(5, 0, 5, 0);
        viewDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        viewDate.setTextSize(10);
        viewDate.setTypeface(tf2);
        viewDate.setBackgroundResource(R.drawable.border);

        // Same pattern as the amount header, but it sorts with Statement.StuDate and flips
        // Statement.sortByDate.
        viewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Statement.sortByDate) {

                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                    tl.removeAllViews();
                    accInvDateViewTableRowInit();
                    Statement.sortByDate = false;
                } else {

                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                    tl.removeAllViews();
                    accInvDateViewTableRowInit();
                    Statement.sortByDate = true;
                }

            }
        });

        TextView viewIndex = new TextView(this);
        viewIndex.setText(getString(R.string.index));
        viewIndex.setPadding(5, 0, 5, 0);
        viewIndex.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        viewIndex.setTextSize(10);
        viewIndex.setTypeface(tf2);
        viewIndex.setBackgroundResource(R.drawable.border);

        // Header order must match the order in which each data row adds its cells below: icon,
        // amount, time, date, index.
        row.addView(viewAmount);
        row.addView(viewBes);
        row.addView(viewTime);
        row.addView(viewDate);
        row.addView(viewIndex);

        tl.addView(row, 0);


        // Counter that is both the row's position in tl (the header holds 0) and the number shown
        // in the index column; its parity picks the striped background.
        int i = 1;

        for (final Statement statement : myTransaction.getStatementList()) {
            final TableRow row2 = new TableRow(getApplicationContext());

            ImageView imgDetail = new ImageView(getApplicationContext());
            imgDetail.setImageResource(R.drawable.detail);
            imgDetail.setPadding(0, 4, 0, 4);

            final TextView labelDetail = new TextView(this);
            // Odd rows (the first data row is 1) get border1 and even rows get border2, giving
            // alternating stripes across the icon and each label.
            if (i % 2 == 1) {
                imgDetail.setBackgroundResource(R.drawable.border1);
                labelDetail.setBackgroundResource(R.drawable.border1);
            } else {
                imgDetail.setBackgroundResource(R.drawable.border2);
                labelDetail.setBackgroundResource(R.drawable.border2);
            }

            row2.addView(imgDetail);

            TextView labelAmount = new TextView(this);
            if (i % 2 == 1) {
                imgDetail.setBackgroundResource(R.drawable.border1);
                labelAmount.setBackgroundResource(R.drawable.border1);
            } else {
                imgDetail.setBackgroundResource(R.drawable.border2);
                labelAmount.setBackgroundResource(R.drawable.border2);
            }
            // Debits are shown as negative amounts, otherwise the credit is shown.
            String s;
            if (statement.getBed() == null || statement.getBed().equals(0L)) {
                s = statement.getBes().toString();
            } else {
                // Example: a debit of 1500 gives the string "-1500", while a zero or null debit
                // with a credit of 2500000 gives "2500000".
                s = String.valueOf(-1L * statement.getBed());
            }

            // The grouping separator is forced to a comma whatever the device locale, and the
            // pattern groups by three digits with no decimals; "-1500" parses to -1500 and prints
            // as "-1,500", and "2500000" prints as "2,500,000".
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            symbols.setGroupingSeparator(',');
            DecimalFormat decimalFormat = new DecimalFormat("###,###", symbols);

            // Long.valueOf throws NumberFormatException if s is not a whole number, so both getBed
            // and getBes must hold integral values.
            String item1 = decimalFormat.format(Long.valueOf(s));

            labelAmount.setText(item1);
            labelAmount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            labelAmount.setPadding(5, 0, 5, 0);
            labelAmount.setTextSize(10);
            labelAmount.setTypeface(tf2);
            row2.addView(labelAmount);

            TextView labelTime = new TextView(this);
            if (i % 2 == 1) {
                imgDetail.setBackgroundResource(R.drawable.border1);
                labelTime.setBackgroundResource(R.drawable.border1);
            } else {
                imgDetail.setBackgroundResource(R.drawable.border2);
                labelTime.setBackgroundResource(R.drawable.border2);
            }
            // The digits are cut into pairs for hours, minutes and seconds, so "093015" becomes
            // "09:30:15"; the substring calls need a string of at least six characters, or they
            // throw StringIndexOutOfBoundsException.
            String time = Utils.fixLength(statement.getCoreTime().toString(), 6);
            String visualTime = time.substring(0, 2) + ":" + time.toString().substring(2, 4) + ":" + time.toString().substring(4, 6);
            labelTime.setText(visualTime);
            labelTime.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            labelTime.setPadding(5, 0, 5, 0);
            labelTime.setTextSize(10);
            labelTime.setTypeface(tf2);
            row2.addView(labelTime);

            TextView labelDate = new TextView(this);
            if (i % 2 == 1) {
                imgDetail.setBackgroundResource(R.drawable.border1);
                labelDate.setBackgroundResource(R.drawable.border1);
            } else {
                imgDetail.setBackgroundResource(R.drawable.border2);
                labelDate.setBackgroundResource(R.drawable.border2);
            }
            // Same approach for the date: eight digits in the form YYYYMMDD are shown as
            // YYYY/MM/DD, and anything shorter than eight characters makes the substring calls
            // throw.
            String date = Utils.fixLength(String.valueOf(statement.getCoreDate()), 8);
            String visualDate = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
            labelDate.setText(visualDate);
            labelDate.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            labelDate.setPadding(5, 0, 5, 0);
            labelDate.setTextSize(10);
            labelDate.setTypeface(tf2);
            row2.addView(labelDate);

            TextView labelIndex = new TextView(this);
            if (i % 2 == 1) {
                imgDetail.setBackgroundResource(R.drawable.border1);
                labelIndex.setBackgroundResource(R.drawable.border1);
            } else {
                imgDetail.setBackgroundResource(R.drawable.border2);
                labelIndex.setBackgroundResource(R.drawable.border2);
            }
            // Shows the 1-based position in the current order, so after a sort the numbers follow
            // the new order rather than staying with a statement.
            labelIndex.setText(String.valueOf(i));
            labelIndex.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            labelIndex.setPadding(5, 0, 5, 0);
            labelIndex.setTextSize(10);
            labelIndex.setTypeface(tf2);
            row2.addView(labelIndex);

            // Inserting at index i puts each statement straight after the header and the rows
            // before it, in list order.
            tl.addView(row2, i);

            // Only the icon opens the detail screen; it passes the account, the tapped statement
            // (captured as final by the loop) and the whole Transaction, so that screen gets the
            // data it needs without this one.
            imgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AccInvDateViewAct.this, AccInvDateDetailAct.class);
                    intent.putExtra("account", acc);
                    intent.putExtra("statement", statement);
                    intent.putExtra("trans", myTransaction);
                    startActivity(intent);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    onStop();
                }
            });

            i++;

        }
    }

    /**
     * Goes back to AccInvAct with the account, using the left-to-right animation pair, and
     * finishes this activity so it does not stay on the back stack.
     */
    final void returnTo() {
        Intent intent = new Intent(AccInvDateViewAct.this, AccInvAct.class);
        intent.putExtra("account", acc);
        startActivity(intent);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    /**
     * Overrides the default back behaviour so that leaving this screen always goes through
     * returnTo and AccInvAct receives the account extra.
     */
    @Override
    public void onBackPressed() {
        returnTo();
    }

    /**
     * The order of the steps matters: the sort flags are reset, tf2 is loaded and myTransaction is
     * read from the intent before accInvDateViewTableRowInit runs, because the table build uses
     * all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accinvdateview);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These are static flags on Statement, so they are shared with any other screen that reads
        // them; both start as true each time this screen is created.
        Statement.sortByDate = true;
        Statement.sortByAmount = true;

        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tf1);

        // Loaded here rather than in accInvDateViewTableRowInit so that each rebuild after a sort
        // reuses the same Typeface instead of creating a new one from the asset.
        tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(tf2);
        SpannableString contentMainMenuHeader = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        contentMainMenuHeader.setSpan(new UnderlineSpan(), 0, contentMainMenuHeader.length(), 0);
        lblMainMenuHeader.setText(contentMainMenuHeader);
        // The main-menu and account-menu links start their screens without any extra, unlike the
        // account and invoice links below, which forward acc.
        lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();

            }
        });

        TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        lblAccountMenuHeader.setTextSize(12);
        lblAccountMenuHeader.setTypeface(tf2);
        SpannableString contentAccountMenuHeader = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        contentAccountMenuHeader.setSpan(new UnderlineSpan(), 0, contentAccountMenuHeader.length(), 0);
        lblAccountMenuHeader.setText(contentAccountMenuHeader);
        lblAccountMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();

            }
        });

        TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
        // The same intent supplies both the account name shown in the header and the Transaction
        // whose statements fill the table; a missing "trans" extra leaves myTransaction null, and
        // the table build then fails on getStatementList.
        final Intent intent = getIntent();
        acc = intent.getStringExtra("account");
        myTransaction = (Transaction) intent.getSerializableExtra("trans");
        lblAccountHeader.setText(acc);
        lblAccountHeader.setTextSize(12);
        lblAccountHeader.setTypeface(tf2);
        SpannableString contentAccountHeader = new SpannableString(acc);
        contentAccountHeader.setSpan(new UnderlineSpan(), 0, contentAccountHeader.length(), 0);
        lblAccountHeader.setText(contentAccountHeader);
        // Returns to AccAct for the same account, passing acc so that screen knows which account
        // to show.
        lblAccountHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AccAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountInvoiceHeader = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
        lblAccountInvoiceHeader.setTextSize(12);
        lblAccountInvoiceHeader.setTypeface(tf2);
        SpannableString contentAccountInvoiceHeader = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        contentAccountInvoiceHeader.setSpan(new UnderlineSpan(), 0, contentAccountInvoiceHeader.length(), 0);
        lblAccountInvoiceHeader.setText(contentAccountInvoiceHeader);
        // Same destination and extra as returnTo, reached from the breadcrumb instead of the
        // button.
        lblAccountInvoiceHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AccInvAct.class);
                intent.putExtra("account", acc);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView lblAccountInvoiceNumHeader = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);
        lblAccountInvoiceNumHeader.setTextSize(12);
        lblAccountInvoiceNumHeader.setTypeface(tf2);

        TextView TextCopyRight = (TextView) findViewById(R.id.copyRightText);
        TextCopyRight.setTextSize(13);
        TextCopyRight.setTypeface(tf2);

        // Runs only after myTransaction and tf2 are set above, since every row reads both.
        accInvDateViewTableRowInit();

        Button buttonReturn = (Button) findViewById(R.id.returnButton);
        buttonReturn.setTextSize(15);
        buttonReturn.setTypeface(tf2);
        // The on-screen return button and the back key both go through returnTo, so they lead to
        // the same place.
        buttonReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
    }


    /**
     * Only passes through to the framework; the navigation handlers call it directly after
     * finish().
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
