/*
 * Shows the statements of one transaction as a table and links to neighbouring screens. onCreate
 * styles the header labels and reads the card and the serialized transaction from the launching
 * intent. It then builds the table through cardInvSpecViewTableRowInit, which adds a title row
 * followed by one striped row per statement. Every navigation path starts another activity and
 * finishes this one: the breadcrumb labels, the detail icons, the return button and the back key.
 * The card is passed on to the card, invoice and detail screens.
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

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class CardInvDocNumberViewAct extends Activity
{
    /**
     * Deserialized from the "trans" extra in onCreate. Its statement list drives the table, and
     * the whole object is forwarded to the detail screen.
     */
    Transaction myTransaction;

    /**
     * Static, so one value is shared by every instance of this activity. onCreate overwrites it
     * from the intent, and the click handlers read it only when clicked, passing it to the screens
     * that need the card.
     */
    public static String card = "";

    /**
     * Goes back to the invoice screen for the same card with the left-to-right animation and
     * finishes this activity so it does not stay on the back stack. Both the back key and the
     * return button route here.
     */
    final void returnTo()
    {
        Intent i = new Intent(CardInvDocNumberViewAct.this, CardInvAct.class);
        i.putExtra("card", card);
        startActivity(i);
        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        finish();
        onStop();
    }

    @Override
    public void onBackPressed()
    {
        returnTo();
    }

    /**
     * Builds the whole table from myTransaction, which must already be set. Nothing clears the
     * layout first, so a second call would add another title row and duplicate every statement
     * row.
     */
    public void cardInvSpecViewTableRowInit()
    {
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        //********views

        HorizontalScrollView hr = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // Stretches the table to the scroll view's width when the content is narrower than the
        // viewport.
        hr.setFillViewport(true);

        TableLayout tl = (TableLayout) findViewById(R.id.cardInvoiceTableLayout);
        tl.setStretchAllColumns(true);
        tl.setPadding(5, 0, 5, 0);

        TableRow tr;
        TextView labelTV;

        //********views

        int row = 0;

        //********titles

        tr = new TableRow(this);

        // Column titles in display order are detail, amount, time, date and index, matching the
        // cell order of each data row below.
        labelTV = new TextView(this);
        labelTV.setText(getString(R.string.DetailTitle));
        labelTV.setPadding(5, 0, 5, 0);
        labelTV.setGravity(Gravity.CENTER);
        labelTV.setTextSize(10);
        labelTV.setTypeface(font2);
        labelTV.setBackgroundResource(R.drawable.border);
        tr.addView(labelTV);

        // labelTV is reused here. The detail title is already in the row, so this new view holds
        // the amount title and is added with the other titles at the end.
        labelTV = new TextView(this);
        labelTV.setText(getString(R.string.TransTitle));
        labelTV.setPadding(5, 0, 5, 0);
        labelTV.setGravity(Gravity.CENTER);
        labelTV.setTextSize(10);
        labelTV.setTypeface(font2);
        labelTV.setBackgroundResource(R.drawable.border);

        TextView labelTV2 = new TextView(this);
        labelTV2.setText(getString(R.string.TimeTitle));
        labelTV2.setPadding(5, 0, 5, 0);
        labelTV2.setGravity(Gravity.CENTER);
        labelTV2.setTextSize(10);
        labelTV2.setTypeface(font2);
        labelTV2.setBackgroundResource(R.drawable.border);

        TextView labelTV3 = new TextView(this);
        labelTV3.setText(getString(R.string.DateTitle));
        labelTV3.setPadding(5, 0, 5, 0);
        labelTV3.setGravity(Gravity.CENTER);
        labelTV3.setTextSize(10);
        labelTV3.setTypeface(font2);
        labelTV3.setBackgroundResource(R.drawable.border);

        TextView labelTV4 = new TextView(this);
        labelTV4.setText(getString(R.string.index));
        labelTV4.setPadding(5, 0, 5, 0);
        labelTV4.setGravity(Gravity.CENTER);
        labelTV4.setTextSize(10);
        labelTV4.setTypeface(font2);
        labelTV4.setBackgroundResource(R.drawable.border);

        tr.addView(labelTV);
        tr.addView(labelTV2);
        tr.addView(labelTV3);
        tr.addView(labelTV4);
        // The title row goes in at index 0, leaving row at 1. The first statement row is therefore
        // odd, gets border1 and is numbered 1.
        tl.addView(tr, row++);

        //********titles

        //********table
        for (final Statement statement : myTransaction.getStatementList())
        {
            tr = new TableRow(getApplicationContext());

            // Tapping this icon opens the detail screen. Its listener is attached after the row
            // has been added to the table.
            ImageView detailIV = new ImageView(getApplicationContext());
            detailIV.setImageResource(R.drawable.detail);
            detailIV.setPadding(0, 4, 0, 4);
            labelTV = new TextView(this);
            // Backgrounds alternate: odd rows use border1 and even rows border2. The icon's
            // background is set again for each cell with the same choice.
            if (row % 2 == 1)
            {
                detailIV.setBackgroundResource(R.drawable.border1);
                labelTV.setBackgroundResource(R.drawable.border1);
            }
            else
            {
                detailIV.setBackgroundResource(R.drawable.border2);
                labelTV.setBackgroundResource(R.drawable.border2);
            }
            tr.addView(detailIV);

            TextView transTV = new TextView(this);
            if (row % 2 == 1)
            {
                detailIV.setBackgroundResource(R.drawable.border1);
                transTV.setBackgroundResource(R.drawable.border1);
            }
            else
            {
                detailIV.setBackgroundResource(R.drawable.border2);
                transTV.setBackgroundResource(R.drawable.border2);
            }

            String tmpStr;
            // A non-zero bed is shown negated, otherwise bes is shown. For example, bed 2500 gives
            // -2500, while bed 0 with bes 1200000 gives 1200000.
            if (statement.getBed() == null || statement.getBed().equals(0L))
                tmpStr = statement.getBes().toString();
            else
                tmpStr = (-1) * statement.getBed() + "";

            DecimalFormatSymbols unusualSymbols = DecimalFormatSymbols.getInstance();
            unusualSymbols.setGroupingSeparator(',');
            // Formats in groups of three digits separated by commas, with no fraction. The string
            // is first parsed back with Long.valueOf, so -2500 prints as -2,500 and 1200000 as
            // 1,200,000.
            DecimalFormat formatter = new DecimalFormat("###,###", unusualSymbols);

            transTV.setText(formatter.format(Long.valueOf(tmpStr)));

            transTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            transTV.setPadding(5, 0, 5, 0);
            transTV.setTextSize(10);
            transTV.setTypeface(font2);
            tr.addView(transTV);

            labelTV = new TextView(this);
            if (row % 2 == 1)
            {
                detailIV.setBackgroundResource(R.drawable.border1);
                labelTV.setBackgroundResource(R.drawable.border1);
            }
            else
            {
                detailIV.setBackgroundResource(R.drawable.border2);
                labelTV.setBackgroundResource(R.drawable.border2);
            }

            // The time is brought to six characters by Utils.fixLength and split into three pairs,
            // so a fixed value 093015 displays as 09:30:15. The substring calls need at least six
            // characters.
            tmpStr = Utils.fixLength(statement.getCoreTime().toString(), 6);
            labelTV.setText(tmpStr.substring(0, 2) + ":" + tmpStr.toString().substring(2, 4) + ":"
                                    + tmpStr.toString().substring(4, 6));

            labelTV.setGravity(Gravity.CENTER);
            labelTV.setPadding(5, 0, 5, 0);
            labelTV.setTextSize(10);
            labelTV.setTypeface(font2);
            tr.addView(labelTV);

            labelTV = new TextView(this);
            if (row % 2 == 1)
            {
                detailIV.setBackgroundResource(R.drawable.border1);
                labelTV.setBackgroundResource(R.drawable.border1);
            }
            else
            {
                detailIV.setBackgroundResource(R.drawable.border2);
                labelTV.setBackgroundResource(R.drawable.border2);
            }

            // The date uses the same scheme: eight characters split 4/2/2 and joined with slashes.
            tmpStr = Utils.fixLength(statement.getCoreDate() + "", 8);
            labelTV.setText(tmpStr.substring(0, 4) + "/" + tmpStr.substring(4, 6) + "/"
                                    + tmpStr.substring(6, 8));

            labelTV.setGravity(Gravity.CENTER);
            labelTV.setPadding(5, 0, 5, 0);
            labelTV.setTextSize(10);
            labelTV.setTypeface(font2);
            tr.addView(labelTV);

            labelTV = new TextView(this);
            if (row % 2 == 1)
            {
                detailIV.setBackgroundResource(R.drawable.border1);
                labelTV.setBackgroundResource(R.drawable.border1);
            }
            else
            {
                detailIV.setBackgroundResource(R.drawable.border2);
                labelTV.setBackgroundResource(R.drawable.border2);
            }
            // Shows the statement's 1-based position, read before row is incremented below.
            labelTV.setText("" + (row));

            labelTV.setGravity(Gravity.CENTER);
            labelTV.setPadding(5, 0, 5, 0);
            labelTV.setTextSize(10);
            labelTV.setTypeface(font2);
            tr.addView(labelTV);

            // Inserting at index row appends, so rows keep the order of the statement list.
            tl.addView(tr, row++);

            // The listener captures this row's statement and sends it, the card and the full
            // transaction to the detail screen with the right-to-left animation. It then finishes
            // this activity instead of leaving it beneath the detail screen.
            detailIV.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i = new Intent(CardInvDocNumberViewAct.this,
                                          CardInvDocNumberDetailAct.class);
                    i.putExtra("card", card);
                    i.putExtra("statement", statement);
                    i.putExtra("trans", myTransaction);
                    startActivity(i);
                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                    finish();
                    onStop();
                }
            });
        }
        //********table

    }

    /**
     * Header labels are styled first. The card and myTransaction must be read from the intent
     * before cardInvSpecViewTableRowInit runs, because the table reads myTransaction.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardinvdocnumberview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

        TextView topHeaderTV = (TextView) findViewById(R.id.lblTopHeader);
        topHeaderTV.setTextSize(25);
        topHeaderTV.setTypeface(font1);

        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

        TextView mainMenuHeaderTV = (TextView) findViewById(R.id.lblMainMenuHeader);
        mainMenuHeaderTV.setTextSize(12);
        mainMenuHeaderTV.setTypeface(font2);

        // The label is underlined across its whole length so it reads as a link; the other
        // breadcrumb labels get the same treatment.
        SpannableString mainMenuHeaderTVContent = new SpannableString(getApplicationContext().
                                                                              getResources().getString(R.string.lblMainMenuHeader));
        mainMenuHeaderTVContent.setSpan(new UnderlineSpan(), 0, mainMenuHeaderTVContent.length(),
                                        0);
        mainMenuHeaderTV.setText(mainMenuHeaderTVContent);

        mainMenuHeaderTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The two menu screens are started without the card extra, while the card and
                // invoice links below pass it.
                Intent i = new Intent(getApplicationContext(), MainMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView cardMenuHeaderTV = (TextView) findViewById(R.id.lblCardMenuHeader);
        cardMenuHeaderTV.setTextSize(12);
        cardMenuHeaderTV.setTypeface(font2);

        SpannableString cardMenuHeaderTVContent = new SpannableString(getApplicationContext().
                                                                              getResources().getString(R.string.lblCardMenuHeader));
        cardMenuHeaderTVContent.setSpan(new UnderlineSpan(), 0, cardMenuHeaderTVContent.length(),
                                        0);
        cardMenuHeaderTV.setText(cardMenuHeaderTVContent);

        cardMenuHeaderTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), CardMenuAct.class);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView cardInvoiceNumHeaderTV = (TextView) findViewById(R.id.lblCardInvoiceNumHeader);

        // A missing "trans" extra leaves myTransaction null, and the table builder's loop would
        // then throw.
        Intent i = getIntent();
        card = i.getStringExtra("card");
        myTransaction = (Transaction) i.getSerializableExtra("trans");

        // The plain card text set here is replaced below by an underlined copy of the same string.
        cardInvoiceNumHeaderTV.setText(card);
        cardInvoiceNumHeaderTV.setTextSize(12);
        cardInvoiceNumHeaderTV.setTypeface(font2);

        SpannableString cardInvoiceNumHeaderTVContent = new SpannableString(card);
        cardInvoiceNumHeaderTVContent.setSpan(new UnderlineSpan(), 0,
                                              cardInvoiceNumHeaderTVContent.length(), 0);
        cardInvoiceNumHeaderTV.setText(cardInvoiceNumHeaderTVContent);

        cardInvoiceNumHeaderTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), CardAct.class);
                i.putExtra("card", card);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView cardInvoiceHeaderTV = (TextView) findViewById(R.id.lblCardInvoiceHeader);
        cardInvoiceHeaderTV.setTextSize(12);
        cardInvoiceHeaderTV.setTypeface(font2);

        SpannableString cardInvoiceHeaderTVContent = new SpannableString(getApplicationContext().
                                                                                 getResources().getString(R.string.lblInvoice));
        cardInvoiceHeaderTVContent.setSpan(new UnderlineSpan(), 0, cardInvoiceHeaderTVContent.length(),
                                           0);
        cardInvoiceHeaderTV.setText(cardInvoiceHeaderTVContent);

        cardInvoiceHeaderTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), CardInvAct.class);
                i.putExtra("card", card);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

        TextView cardInvSpecTV = (TextView) findViewById(R.id.lblCardInvSpec);
        cardInvSpecTV.setTextSize(12);
        cardInvSpecTV.setTypeface(font2);

        TextView copyRightTV = (TextView) findViewById(R.id.copyRightText);
        copyRightTV.setTextSize(13);
        copyRightTV.setTypeface(font2);

        // The table is built only after the headers are styled and the intent extras are in place.
        cardInvSpecViewTableRowInit();

        Button returnButton = (Button) findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(font2);

        ((Button) findViewById(R.id.returnButton)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                returnTo();
            }
        });
    }

    /**
     * Only defers to the superclass. The navigation handlers also call onStop directly right after
     * finish.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
