/*
 * Shows the statements of one Transaction as a table and links back to the screens above it.
 * onCreate reads the "account" and "trans" extras, keeps the account in the static acc and fills
 * the header labels. Four of these labels are underlined breadcrumbs that open the main menu, the
 * account menu, the account screen or AccInvAct. accInvSpecViewTableRowInit then adds one row per
 * statement, and each row's icon opens AccInvDocNumberDetailAct with the account, that statement
 * and the whole transaction. The Back key and the return button both go through returnTo, which
 * reopens AccInvAct for the same account.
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

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class AccInvDocNumberViewAct extends Activity {
    /**
     * Static, so it is shared by every instance and keeps its value after this activity finishes.
     * onCreate sets it from the intent, and returnTo and the click listeners read it when they
     * start the next screen.
     */
    public static String acc = "";

    Transaction myTransaction;

    @Override
    public void onBackPressed() {
        returnTo();
    }

    /**
     * Reopens AccInvAct for the current account with the left-to-right animation, then finishes
     * this screen so it does not stay on the back stack.
     */
    final void returnTo() {

        Intent myIntent = new Intent(this, AccInvAct.class);

        myIntent.putExtra("account", acc);

        startActivity(myIntent);

        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);

        finish();

        // call onStop
        onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accinvdocnumberview);

        // keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Load header font
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");

        // Set lblTopHeader style
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(font);

        // Load body font
        font = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");

        // Set lblMainMenuHeader style
        TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(12);
        lblMainMenuHeader.setTypeface(font);
        SpannableString spanMainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        spanMainMenu.setSpan(new UnderlineSpan(), 0, spanMainMenu.length(), 0);
        lblMainMenuHeader.setText(spanMainMenu);
        lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();

                // call onStop
                onStop();
            }

        });

        // Set lblAccountMenuHeader style
        TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
        lblAccountMenuHeader.setTextSize(12);
        lblAccountMenuHeader.setTypeface(font);
        SpannableString spanAccountMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
        spanAccountMenu.setSpan(new UnderlineSpan(), 0, spanAccountMenu.length(), 0);
        lblAccountMenuHeader.setText(spanAccountMenu);
        lblAccountMenuHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AccMenuAct.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();

                // call onStop
                onStop();
            }

        });

        // Set lblAccountInvoiceNumHeader style
        TextView lblAccountInvoiceNumHeader = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);
        Intent intent = getIntent();
        // Both extras must be read before the table is built, because accInvSpecViewTableRowInit
        // iterates myTransaction.getStatementList(). The intent must therefore carry a Transaction
        // under "trans".
        acc = intent.getStringExtra("account");
        myTransaction = (Transaction) intent
                .getSerializableExtra("trans");
        lblAccountInvoiceNumHeader.setText(acc);
        lblAccountInvoiceNumHeader.setTextSize(12);
        lblAccountInvoiceNumHeader.setTypeface(font);
        // The plain setText just above is replaced by this underlined copy of the account, which
        // matches the other breadcrumb labels.
        SpannableString spanAccount = new SpannableString(acc);
        spanAccount
                .setSpan(new UnderlineSpan(), 0, spanAccount.length(), 0);
        lblAccountInvoiceNumHeader.setText(spanAccount);
        lblAccountInvoiceNumHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AccAct.class);
                myIntent.putExtra("account", acc);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();

                // call onStop
                onStop();
            }

        });

        // Set lblAccountInvoiceHeader style
        TextView lblAccountInvoiceHeader = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
        lblAccountInvoiceHeader.setTextSize(12);
        lblAccountInvoiceHeader.setTypeface(font);
        SpannableString spanAccountInvoiceMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        spanAccountInvoiceMenu.setSpan(new UnderlineSpan(), 0, spanAccountInvoiceMenu.length(), 0);
        lblAccountInvoiceHeader.setText(spanAccountInvoiceMenu);
        lblAccountInvoiceHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AccInvAct.class);
                myIntent.putExtra("account", acc);
                startActivity(myIntent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();

                // call onStop
                onStop();
            }

        });

        // Set lblAccInvSpec style
        TextView lblAccInvSpec = (TextView) findViewById(R.id.lblAccInvSpec);
        lblAccInvSpec.setTextSize(12);
        lblAccInvSpec.setTypeface(font);

        // Set copyRightText style
        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(font);

        // Build the statement table
        accInvSpecViewTableRowInit();

        // Set return button style
        Button returnButton = (Button) findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(font);

        // This looks up the same view as returnButton, so the return button does the same as the
        // Back key.
        final Button selectButton = (Button) findViewById(R.id.returnButton);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnTo();
            }
        });
    }

    /**
     * Builds a header row with the detail, transaction, time, date and index columns, then one row
     * per statement in the transaction's list order. Rows alternate between the border1 and
     * border2 backgrounds by their 1-based count.
     */
    public void accInvSpecViewTableRowInit() {

        // Load font
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");

        HorizontalScrollView accountStatementHScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        accountStatementHScrollView.setFillViewport(true);
        TableLayout accTableLayout = (TableLayout) findViewById(R.id.accInvoiceTableLayout);

        // numberOfRow is used only to put the header at position 0. numberOfRows counts statements
        // and is also each row's insertion index and its printed index.
        int numberOfRow = 0;
        int numberOfRows = 0;

        accTableLayout.setStretchAllColumns(true);
        accTableLayout.setPadding(5, 0, 5, 0);

        TableRow rowHeadCol = new TableRow(this);
        TextView detailColHead = new TextView(this);
        detailColHead.setText(getString(R.string.DetailTitle));
        detailColHead.setPadding(5, 0, 5, 0);
        detailColHead.setGravity(Gravity.CENTER);
        detailColHead.setTextSize(10);
        detailColHead.setTypeface(font);
        detailColHead.setBackgroundResource(R.drawable.border);
        rowHeadCol.addView(detailColHead);
        TextView transColHead = new TextView(this);
        transColHead.setText(getString(R.string.TransTitle));
        transColHead.setPadding(5, 0, 5, 0);
        transColHead.setGravity(Gravity.CENTER);
        transColHead.setTextSize(10);
        transColHead.setTypeface(font);
        transColHead.setBackgroundResource(R.drawable.border);
        TextView timeColHead = new TextView(this);
        timeColHead.setText(getString(R.string.TimeTitle));
        timeColHead.setPadding(5, 0, 5, 0);
        timeColHead.setGravity(Gravity.CENTER);
        timeColHead.setTextSize(10);
        timeColHead.setTypeface(font);
        timeColHead.setBackgroundResource(R.drawable.border);
        TextView dateColHead = new TextView(this);
        dateColHead.setText(getString(R.string.DateTitle));
        dateColHead.setPadding(5, 0, 5, 0);
        dateColHead.setGravity(Gravity.CENTER);
        dateColHead.setTextSize(10);
        dateColHead.setTypeface(font);
        dateColHead.setBackgroundResource(R.drawable.border);
        TextView indexColHead = new TextView(this);
        indexColHead.setText(getString(R.string.index));
        indexColHead.setPadding(5, 0, 5, 0);
        indexColHead.setGravity(Gravity.CENTER);
        indexColHead.setTextSize(10);
        indexColHead.setTypeface(font);
        indexColHead.setBackgroundResource(R.drawable.border);

        rowHeadCol.addView(transColHead);
        rowHeadCol.addView(timeColHead);
        rowHeadCol.addView(dateColHead);
        rowHeadCol.addView(indexColHead);
        accTableLayout.addView(rowHeadCol, numberOfRow++);

        for (final Statement statement : myTransaction.getStatementList()) {

            TableRow row = new TableRow(getApplicationContext());

            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(R.drawable.detail);
            imageView.setPadding(0, 4, 0, 4);
            TextView amountCol = new TextView(this);

            // The pre-increment makes the first statement 1, which is odd and gets border1. The
            // second gets 2 and border2, and so on.
            if (++numberOfRows % 2 == 1) {
                imageView.setBackgroundResource(R.drawable.border1);
                amountCol.setBackgroundResource(R.drawable.border1);
            } else {
                imageView.setBackgroundResource(R.drawable.border2);
                amountCol.setBackgroundResource(R.drawable.border2);
            }

            row.addView(imageView);

            TextView amount = new TextView(this);

            // Each cell repeats the same parity test, so it gets the same background as the row's
            // icon.
            if (numberOfRows % 2 == 1) {
                imageView.setBackgroundResource(R.drawable.border1);
                amount.setBackgroundResource(R.drawable.border1);
            } else {
                imageView.setBackgroundResource(R.drawable.border2);
                amount.setBackgroundResource(R.drawable.border2);
            }

            // debit amounts are shown negative, otherwise the credit amount
            String amountStr = "";
            // A non-null, non-zero getBed is shown negated; for example, 5000 becomes "-5000".
            // Otherwise the value from getBes is shown as it is.
            if (statement.getBed() != null
                    && statement.getBed().equals(null) == false
                    && statement.getBed().equals(Long.valueOf(0L)) == false) {
                amountStr = String.valueOf(-1 * statement.getBed());
            } else {
                amountStr = statement.getBes().toString();
            }

            // Grouping is fixed to a comma and done in groups of three, so "-5000" shows as
            // "-5,000" and "1234567" as "1,234,567".
            DecimalFormatSymbols theSymbols = DecimalFormatSymbols.getInstance();
            theSymbols.setGroupingSeparator(',');
            DecimalFormat formatter = new DecimalFormat("###,###", theSymbols);

            // The amount string is parsed back to a Long so the formatter can group its digits.
            amount.setText(formatter.format(Long.valueOf(amountStr)));

            amount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            amount.setPadding(5, 0, 5, 0);
            amount.setTextSize(10);
            amount.setTypeface(font);
            row.addView(amount);

            TextView time = new TextView(this);

            if (numberOfRows % 2 == 1) {
                imageView.setBackgroundResource(R.drawable.border1);
                time.setBackgroundResource(R.drawable.border1);
            } else {
                imageView.setBackgroundResource(R.drawable.border2);
                time.setBackgroundResource(R.drawable.border2);
            }

            // Utils.fixLength is asked for six characters, which are then split into pairs with
            // colons; "093015" reads "09:30:15". The substring calls need at least six characters.
            String timeStr = Utils.fixLength(
                    statement.getCoreTime().toString(), 6);
            timeStr = timeStr.substring(0, 2) + ":"
                    + timeStr.toString().substring(2, 4) + ":"
                    + timeStr.toString().substring(4, 6);
            time.setText(timeStr);
            time.setGravity(Gravity.CENTER);
            time.setPadding(5, 0, 5, 0);
            time.setTextSize(10);
            time.setTypeface(font);
            row.addView(time);

            TextView date = new TextView(this);

            if (numberOfRows % 2 == 1) {
                imageView.setBackgroundResource(R.drawable.border1);
                date.setBackgroundResource(R.drawable.border1);
            } else {
                imageView.setBackgroundResource(R.drawable.border2);
                date.setBackgroundResource(R.drawable.border2);
            }

            // The eight characters from Utils.fixLength are split 4/2/2 with slashes, so
            // characters abcdefgh read abcd/ef/gh.
            String dateStr = Utils.fixLength(
                    String.valueOf(statement.getCoreDate()), 8);
            dateStr = dateStr.substring(0, 4) + "/" + dateStr.substring(4, 6)
                    + "/" + dateStr.substring(6, 8);
            date.setText(dateStr);
            date.setGravity(Gravity.CENTER);
            date.setPadding(5, 0, 5, 0);
            date.setTextSize(10);
            date.setTypeface(font);
            row.addView(date);

            TextView index = new TextView(this);

            if (numberOfRows % 2 == 1) {
                imageView.setBackgroundResource(R.drawable.border1);
                index.setBackgroundResource(R.drawable.border1);
            } else {
                imageView.setBackgroundResource(R.drawable.border2);
                index.setBackgroundResource(R.drawable.border2);
            }

            index.setText(String.valueOf(numberOfRows));
            index.setGravity(Gravity.CENTER);
            index.setPadding(5, 0, 5, 0);
            index.setTextSize(10);
            index.setTypeface(font);
            row.addView(index);

            // Inserting at numberOfRows places statement n directly after statement n-1, below the
            // header at position 0.
            accTableLayout.addView(row, numberOfRows);

            // The listener captures this iteration's final statement, so each icon opens the
            // detail for its own row.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent myIntent = new Intent(AccInvDocNumberViewAct.this, AccInvDocNumberDetailAct.class);

                    // The account and the whole transaction go along with the statement so the
                    // detail screen can come back to this list.
                    myIntent.putExtra("account", acc);
                    myIntent.putExtra("statement", statement);
                    myIntent.putExtra("trans", myTransaction);

                    startActivity(myIntent);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    // call onStop
                    onStop();
                }

            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
