/*
 * Shows one card's statement list as a scrollable table, with a title row followed by one row per
 * statement holding a detail icon, a signed amount, a time, a date and a running index. onCreate
 * reads the card string and a serialized Transaction from the launching Intent, sets fonts and
 * breadcrumb headers, then calls cardInvDateViewTableRowInit to fill the table. Clicking the
 * underlined amount or date title re-sorts the shared statement list in place, clears the table
 * and rebuilds it by calling the same method again. Breadcrumbs, the return button and the back
 * key each start another activity and finish this one.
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
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class CardInvDateViewAct extends Activity{
	/**
	 * Set once in onCreate from the "trans" extra; its statement list is sorted in place and read
	 * on every table rebuild.
	 */
	Transaction myTransaction;
	TableLayout tl;
	/**
	 * Static, so its value is shared by every instance of this activity and stays set after this
	 * one finishes; onCreate overwrites it from the "card" extra.
	 */
	public static String card = "";
	/**
	 * Assigned in onCreate before the table is built, because every header and cell created in
	 * cardInvDateViewTableRowInit applies it.
	 */
	private Typeface tf2;
	
	/**
	 * Builds the title row at index 0, then appends one row per statement at indexes 1, 2, 3 and
	 * so on. The sort listeners call it again after removeAllViews, so it must always start from
	 * an empty table to avoid duplicate rows.
	 */
	public void cardInvDateViewTableRowInit()
	{
		final HorizontalScrollView hSV = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
		hSV.setFillViewport(true);
		tl = (TableLayout)findViewById(R.id.cardInvoiceTableLayout);
		tl.setStretchAllColumns(true);
		tl.setPadding(5, 0, 5, 0);
		TableRow trTitle = new TableRow(this);

		TextView tv0 = new TextView(this);
		tv0.setText(getString(R.string.DetailTitle));
		tv0.setPadding(5, 0, 5, 0);
		tv0.setGravity(Gravity.CENTER);
		tv0.setTextSize(10);
		tv0.setTypeface(tf2);
		tv0.setBackgroundResource(R.drawable.border);

		trTitle.addView(tv0);

		final TextView tv1 = new TextView(this);
		SpannableString content1 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.TransTitle));
		// Only the amount and date titles are underlined, and these two are the only titles with
		// click listeners.
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		tv1.setText(content1);
		tv1.setPadding(5, 0, 5, 0);
		tv1.setGravity(Gravity.CENTER);
		tv1.setTextSize(10);
		tv1.setTypeface(tf2);
		tv1.setBackgroundResource(R.drawable.border);
		tv1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both branches run the same sort with the same comparator; they differ only in
				// the value left in Statement.sortByAmount, which the next click reads. The list
				// is sorted before removeAllViews and the rebuild so the new rows follow the new
				// order.
				if (Statement.sortByAmount) {
					Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
					tl.removeAllViews();
					cardInvDateViewTableRowInit();
					Statement.sortByAmount = false;
				} else {
					Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
					tl.removeAllViews();
					cardInvDateViewTableRowInit();
					Statement.sortByAmount = true;
				}

			}
		});

		TextView tv2 = new TextView(this);
		tv2.setText(getString(R.string.TimeTitle));
		tv2.setPadding(5, 0, 5, 0);
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextSize(10);
		tv2.setTypeface(tf2);
		tv2.setBackgroundResource(R.drawable.border);

		final TextView tv3 = new TextView(this);
		SpannableString content3 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.DateTitle));
		content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		tv3.setText(content3);
		tv3.setPadding(5, 0, 5, 0);
		tv3.setGravity(Gravity.CENTER);
		tv3.setTextSize(10);
		tv3.setTypeface(tf2);
		tv3.setBackgroundResource(R.drawable.border);
		tv3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Works like the amount title, using Statement.StuDate and the
				// Statement.sortByDate flag.
				if (Statement.sortByDate) {
					Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
					tl.removeAllViews();
					cardInvDateViewTableRowInit();
					Statement.sortByDate = false;
				} else {
					Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
					tl.removeAllViews();
					cardInvDateViewTableRowInit();
					Statement.sortByDate = true;
				}

			}
		});

		TextView tv4 = new TextView(this);
		tv4.setText(getString(R.string.index));
		tv4.setPadding(5, 0, 5, 0);
		tv4.setGravity(Gravity.CENTER);
		tv4.setTextSize(10);
		tv4.setTypeface(tf2);
		tv4.setBackgroundResource(R.drawable.border);

		
		trTitle.addView(tv1);
		trTitle.addView(tv2);
		trTitle.addView(tv3);
		trTitle.addView(tv4);

		// Index 0 keeps the titles above the data rows, which are inserted from index 1 using the
		// counter.
		tl.addView(trTitle, 0);
		int cntr = 1;
		for (final Statement statement : myTransaction.getStatementList()) {

			TableRow tr = new TableRow(getApplicationContext());

			final ImageView img = new ImageView(getApplicationContext());
			img.setImageResource(R.drawable.detail);
			img.setPadding(0, 4, 0, 4);
			final TextView tvRow0 = new TextView(this);
			// Odd counters get border1 and even counters get border2, striping the rows; the same
			// test is repeated for each cell so the whole row shares one background.
			if (cntr % 2 == 1) {
				img.setBackgroundResource(R.drawable.border1);
				tvRow0.setBackgroundResource(R.drawable.border1);
			} else {
				img.setBackgroundResource(R.drawable.border2);
				tvRow0.setBackgroundResource(R.drawable.border2);
			}
			tr.addView(img);

			final TextView tvRow1 = new TextView(this);
			if (cntr % 2 == 1) {
				img.setBackgroundResource(R.drawable.border1);
				tvRow1.setBackgroundResource(R.drawable.border1);
			} else {
				img.setBackgroundResource(R.drawable.border2);
				tvRow1.setBackgroundResource(R.drawable.border2);
			}
			String amount = null;

			// A non-null, nonzero bed value is shown negated; otherwise bes is shown as is. For
			// example, bed 1500 gives "-1500", while bed 0 with bes 2000 gives "2000".
			if (statement.getBed() != null && !statement.getBed().equals(Long.valueOf(0L))) {
				amount = String.valueOf(-1L * statement.getBed().longValue());
			} else
				amount = statement.getBes().toString();
			DecimalFormatSymbols unusualSymbol = DecimalFormatSymbols.getInstance();
			unusualSymbol.setGroupingSeparator(',');
			// The pattern groups digits in threes using the comma set just above, so "-1500"
			// becomes "-1,500" and "1234567" becomes "1,234,567". Long.valueOf throws if the
			// chosen string is not a whole number.
			String strang = new DecimalFormat("###,###", unusualSymbol).format(Long.valueOf(amount));
			tvRow1.setText(strang);
			tvRow1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			tvRow1.setPadding(5, 0, 5, 0);
			tvRow1.setTextSize(10);
			tvRow1.setTypeface(tf2);
			tr.addView(tvRow1);

			final TextView tvRow2 = new TextView(this);
			if (cntr % 2 == 1) {
				img.setBackgroundResource(R.drawable.border1);
				tvRow2.setBackgroundResource(R.drawable.border1);
			} else {
				img.setBackgroundResource(R.drawable.border2);
				tvRow2.setBackgroundResource(R.drawable.border2);
			}
			// The three substrings read indexes 0 to 6, so the string must hold at least six
			// characters; "093015" is shown as "09:30:15".
			String time = Utils.fixLength(statement.getCoreTime().toString(), 6);
			time = time.substring(0, 2) + ":" + time.toString().substring(2, 4) + ":" + time.toString().substring(4, 6);
			tvRow2.setText(time);
			tvRow2.setGravity(Gravity.CENTER);
			tvRow2.setPadding(5, 0, 5, 0);
			tvRow2.setTextSize(10);
			tvRow2.setTypeface(tf2);
			tr.addView(tvRow2);

			final TextView tvRow3 = new TextView(this);
			if (cntr % 2 == 1) {
				img.setBackgroundResource(R.drawable.border1);
				tvRow3.setBackgroundResource(R.drawable.border1);
			} else {
				img.setBackgroundResource(R.drawable.border2);
				tvRow3.setBackgroundResource(R.drawable.border2);
			}
			// Split as four, two and two characters, so "12345678" is shown as "1234/56/78"; a
			// string shorter than eight characters makes substring throw.
			String date = Utils.fixLength(String.valueOf(statement.getCoreDate()), 8);
			date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
			tvRow3.setText(date);
			tvRow3.setGravity(Gravity.CENTER);
			tvRow3.setPadding(5, 0, 5, 0);
			tvRow3.setTextSize(10);
			tvRow3.setTypeface(tf2);
			tr.addView(tvRow3);

			final TextView tvRow4 = new TextView(this);
			if (cntr % 2 == 1) {
				img.setBackgroundResource(R.drawable.border1);
				tvRow4.setBackgroundResource(R.drawable.border1);
			} else {
				img.setBackgroundResource(R.drawable.border2);
				tvRow4.setBackgroundResource(R.drawable.border2);
			}
			tvRow4.setText(String.valueOf(cntr));
			tvRow4.setGravity(Gravity.CENTER);
			tvRow4.setPadding(5, 0, 5, 0);
			tvRow4.setTextSize(10);
			tvRow4.setTypeface(tf2);
			tr.addView(tvRow4);

			// The row goes in at position cntr before cntr is incremented, so data rows fill
			// positions 1 to n right after the title.
			tl.addView(tr, cntr);
			cntr++;

			// Only the icon opens the detail screen. It passes the card, this row's statement and
			// the whole transaction, so the detail screen gets everything it needs without a
			// lookup. This screen is finished afterwards, so it is not left on the back stack.
			img.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent myIntent = new Intent(CardInvDateViewAct.this, CardInvDateDetailAct.class);
					myIntent.putExtra("card", card);
					myIntent.putExtra("statement", statement);
					myIntent.putExtra("trans", myTransaction);
					CardInvDateViewAct.this.startActivity(myIntent);
					// Moving forward to details uses the rtl animation pair, while every backward
					// move in this class uses ltr.
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					CardInvDateViewAct.this.finish();
					CardInvDateViewAct.this.onStop();
				}
			});
		}

	}
	
    /**
     * Replaces the default back behaviour so the system back key goes to the same place as the
     * return button.
     */
    @Override
    public void onBackPressed() {
    	returnTo();
    }

	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardinvdateview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both sort flags are static on Statement, so they are reset here each time the screen
        // opens rather than carried over from an earlier visit.
        Statement.sortByDate = true;
        Statement.sortByAmount = true;

        // tf1 is used only for the large top header; every other text in this screen uses tf2.
        final Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView tvHeader = (TextView)findViewById(R.id.lblTopHeader);
        tvHeader.setTextSize(25);
        tvHeader.setTypeface(tf1);

        tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        
        TextView tvMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
        tvMainMenuHeader.setTextSize(12);
        tvMainMenuHeader.setTypeface(tf2);
        SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        tvMainMenuHeader.setText(content2);
        // Each breadcrumb header starts its own target screen, plays the ltr animation and
        // finishes this activity; the card and invoice breadcrumbs also pass the current card
        // along.
        tvMainMenuHeader.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
				CardInvDateViewAct.this.startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				CardInvDateViewAct.this.finish();				
				CardInvDateViewAct.this.onStop();
			}
        });
        
        TextView tvCardMenuHeader = (TextView)findViewById(R.id.lblCardMenuHeader);
        tvCardMenuHeader.setTextSize(12);
        tvCardMenuHeader.setTypeface(tf2);
        SpannableString content3 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        tvCardMenuHeader.setText(content3);
        tvCardMenuHeader.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), CardMenuAct.class);
				CardInvDateViewAct.this.startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				CardInvDateViewAct.this.finish();	
				CardInvDateViewAct.this.onStop();
			}
        });
        
        TextView tvCardHeader = (TextView)findViewById(R.id.lblCardHeader);
        Intent myIntent = getIntent();
        card = myIntent.getStringExtra("card");		
        // Must run before cardInvDateViewTableRowInit below, since the table loop reads
        // myTransaction's statement list.
        myTransaction = (Transaction) myIntent.getSerializableExtra("trans");
        tvCardHeader.setText(card);
        tvCardHeader.setTextSize(12);
        tvCardHeader.setTypeface(tf2);        
        SpannableString content5 = new SpannableString(card);
        content5.setSpan(new UnderlineSpan(), 0, content5.length(), 0);
        tvCardHeader.setText(content5);
        tvCardHeader.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), CardAct.class);
				myIntent.putExtra("card", card);
				CardInvDateViewAct.this.startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				CardInvDateViewAct.this.finish();	
				CardInvDateViewAct.this.onStop();
			}
        });
        
        TextView tvCardInvoiceHeader = (TextView)findViewById(R.id.lblCardInvoiceHeader);
        tvCardInvoiceHeader.setTextSize(12);
        tvCardInvoiceHeader.setTypeface(tf2);
        SpannableString content4 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
        content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
        tvCardInvoiceHeader.setText(content4);
        tvCardInvoiceHeader.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), CardInvAct.class);
				myIntent.putExtra("card", card);
				CardInvDateViewAct.this.startActivity(myIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				CardInvDateViewAct.this.finish();	
				CardInvDateViewAct.this.onStop();
			}
        });
        
        TextView tvCardInvoiceNumHeader = (TextView)findViewById(R.id.lblCardInvoiceNumHeader);
        tvCardInvoiceNumHeader.setTextSize(12);
        tvCardInvoiceNumHeader.setTypeface(tf2);
                  
        TextView tvCopyRighText = (TextView)findViewById(R.id.copyRightText);
        tvCopyRighText.setTextSize(13);
        tvCopyRighText.setTypeface(tf2);
                
        // Called only after tf2, card and myTransaction are set, because the table build reads all
        // three.
        cardInvDateViewTableRowInit();
        
        Button returnButton = (Button)findViewById(R.id.returnButton);
        returnButton.setTextSize(15);
        returnButton.setTypeface(tf2);
        returnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
    }

	 /**
	  * Shared by the return button and onBackPressed. It opens the card invoice screen for the
	  * current card and finishes this activity.
	  */
	 final void returnTo()
     {
     	Intent myIntent = new Intent(CardInvDateViewAct.this, CardInvAct.class);
     	myIntent.putExtra("card", card);
     	CardInvDateViewAct.this.startActivity(myIntent);
         overridePendingTransition(R.anim.ltr1, R.anim.ltr2); 
         CardInvDateViewAct.this.finish();
         CardInvDateViewAct.this.onStop();
     }
	 
    /**
     * Adds nothing beyond the superclass behaviour. The navigation handlers call this method
     * directly after finish().
     */
    @Override
    protected void onStop() {
    	super.onStop();
    }   
}
