/*
 * Shows one card's charge statements as a table and links to the neighbouring screens. onCreate
 * reads the transaction and card string from the launching intent, styles the header links with
 * two asset fonts, and then builds the table. The table builder adds one header row and then one
 * striped row per statement in the transaction's list. Clicking the amount or date header sorts
 * that list in place and rebuilds the whole table by calling the builder again. Each link, the
 * return button and the back key start another activity and finish this one; state is shared
 * through the static card string and BillChargeStatement's two static sort flags.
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
import java.util.List;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class CardRepChargeViewAct extends Activity {
	
	/**
	 * Font for headers, cells and buttons. onCreate assigns it before the table is built, so every
	 * cell the builder creates picks it up.
	 */
	private Typeface tf2;
	/**
	 * Static, so it keeps the last card passed in, and it is read again whenever the user
	 * navigates away. onCreate overwrites it from the "card" extra.
	 */
	public static String card="";
    /**
     * The table the builder fills. The sort handlers also clear it before rebuilding.
     */
    TableLayout tl;
	
	/**
	 * Deserialized from the "trans" extra. Its statement list is both the source of the rows and
	 * the list the sort handlers reorder in place.
	 */
	BillChargeTransaction myBillChargeTransaction;
	
	/**
	 * Shared by the back key and the return button. It goes to the report menu for the same card,
	 * using the left-to-right animation pair, and finishes this screen.
	 */
	final void returnTo() {
		Intent videoActivityIntent = new Intent(CardRepChargeViewAct.this, CardRepMenuAct.class);
		videoActivityIntent.putExtra("card", card);
		startActivity(videoActivityIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	/**
	 * Needs tf2 and myBillChargeTransaction set first, which is why onCreate calls it after both.
	 * It must run on an empty table: the header goes in at index 0 and row k at index k.
	 */
	public void cardRepChargeViewTableRowInit() {
		// setFillViewport lets the table stretch to the scroll view's full width when it is
		// narrower than the screen.
		HorizontalScrollView horiz = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		horiz.setFillViewport(true);
		
		tl = (TableLayout) findViewById(R.id.cardInvoiceTableLayout);
	    tl.setStretchAllColumns(true);
	    tl.setPadding(5, 0, 5, 0);
	    
	    TableRow tr_head = new TableRow(CardRepChargeViewAct.this);
        
        TextView label_DetailHead = new TextView(CardRepChargeViewAct.this);
        label_DetailHead.setText(CardRepChargeViewAct.this.getString(R.string.DetailTitle));
        label_DetailHead.setPadding(5, 0, 5, 0);
        label_DetailHead.setGravity(Gravity.CENTER);
        label_DetailHead.setTextSize(10);
        label_DetailHead.setTypeface(tf2);
        label_DetailHead.setBackgroundResource(R.drawable.border);
 
        TextView label_AmountHead = new TextView(CardRepChargeViewAct.this);
        // The underline marks the amount and date headers as the clickable ones; the other three
        // headers are plain text.
        SpannableString lblAmountText = new SpannableString(getApplicationContext().getResources().getString(R.string.TransTitle));
        lblAmountText.setSpan(new UnderlineSpan(), 0, lblAmountText.length(), 0);
        label_AmountHead.setText(lblAmountText);
        label_AmountHead.setPadding(5, 0, 5, 0);
        label_AmountHead.setGravity(Gravity.CENTER);
        label_AmountHead.setTextSize(10);
        label_AmountHead.setTypeface(tf2);
        label_AmountHead.setBackgroundResource(R.drawable.border);
        
        // Sorts the shared list with StuAmount, clears the table and rebuilds it from the
        // reordered list. The static flag is flipped only after the sort and rebuild.
        label_AmountHead.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	if(BillChargeStatement.sortByAmount == true){
		    		Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuAmount);
		    		tl.removeAllViews();
		            cardRepChargeViewTableRowInit();
		    		BillChargeStatement.sortByAmount = false;
		    	}else{
		    		Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuAmount);
		    		tl.removeAllViews();
		            cardRepChargeViewTableRowInit();
		    		BillChargeStatement.sortByAmount = true;
		    	}
		        
		    }
		});
         
        TextView label_TimeHead = new TextView(CardRepChargeViewAct.this);
        label_TimeHead.setText(CardRepChargeViewAct.this.getString(R.string.TimeTitle));
        label_TimeHead.setPadding(5, 0, 5, 0);
        label_TimeHead.setGravity(Gravity.CENTER);
        label_TimeHead.setTextSize(10);
        label_TimeHead.setTypeface(tf2);
        label_TimeHead.setBackgroundResource(R.drawable.border);
        
        TextView label_DateHead = new TextView(CardRepChargeViewAct.this);
        SpannableString lblDateText = new SpannableString(getApplicationContext().getResources().getString(R.string.DateTitle));
        lblDateText.setSpan(new UnderlineSpan(), 0, lblDateText.length(), 0);
        label_DateHead.setText(lblDateText);
        label_DateHead.setPadding(5, 0, 5, 0);
        label_DateHead.setGravity(Gravity.CENTER);
        label_DateHead.setTextSize(10);
        label_DateHead.setTypeface(tf2);
        label_DateHead.setBackgroundResource(R.drawable.border);
		
		// Same pattern as the amount header, using the StuDate comparator and the sortByDate flag.
		label_DateHead.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	if(BillChargeStatement.sortByDate == true){
		    		Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuDate);
		    		tl.removeAllViews();
		            cardRepChargeViewTableRowInit();
		    		BillChargeStatement.sortByDate = false;
		    	}else{
		    		Collections.sort(myBillChargeTransaction.getBillChargeStatementList(), BillChargeStatement.StuDate);
		    		tl.removeAllViews();
		            cardRepChargeViewTableRowInit();
		    		BillChargeStatement.sortByDate = true;
		    	}
		        
		    }
		});
        
        TextView label_indexHead = new TextView(CardRepChargeViewAct.this);
        label_indexHead.setText(CardRepChargeViewAct.this.getString(R.string.index));
        label_indexHead.setPadding(5, 0, 5, 0);
        label_indexHead.setGravity(Gravity.CENTER);
        label_indexHead.setTextSize(10);
        label_indexHead.setTypeface(tf2);
        label_indexHead.setBackgroundResource(R.drawable.border);
        
        // The column order here must match the order of the cells added for each statement row:
        // image, amount, time, date, index.
        tr_head.addView(label_DetailHead);
        tr_head.addView(label_AmountHead);
        tr_head.addView(label_TimeHead);
        tr_head.addView(label_DateHead);
        tr_head.addView(label_indexHead);
      
        tl.addView(tr_head, 0);
        
        // k is both the one-based row number shown in the last column and the table index, since
        // the header occupies index 0.
        int k=1;
        List<BillChargeStatement> lsBillCharge = myBillChargeTransaction.getBillChargeStatementList();
        for (final BillChargeStatement statement : lsBillCharge) {
        	TableRow newTr = new TableRow(getApplicationContext());
        	
			ImageView img = new ImageView(getApplicationContext());
			img.setImageResource(R.drawable.detail);
			img.setPadding(0, 4, 0, 4);
			
         	TextView newLbl = new TextView(CardRepChargeViewAct.this);
			
         	// Odd rows get border1 and even rows get border2, which gives alternating stripes. Row
         	// 1 uses border1 and row 2 uses border2. Later blocks set img's background again with
         	// the same choice.
         	if(k%2 == 1){
        		img.setBackgroundResource(R.drawable.border1);
        		newLbl.setBackgroundResource(R.drawable.border1);
        	}else{
        		img.setBackgroundResource(R.drawable.border2);
        		newLbl.setBackgroundResource(R.drawable.border2);
        	}
			newTr.addView(img);
			
			TextView newLbl1 = new TextView(CardRepChargeViewAct.this);
				
         	if(k%2 == 1){
        		img.setBackgroundResource(R.drawable.border1);
        		newLbl1.setBackgroundResource(R.drawable.border1);
        	}else{
        		img.setBackgroundResource(R.drawable.border2);
        		newLbl1.setBackgroundResource(R.drawable.border2);
        	}
         	// The amount goes through its string form into Long.valueOf, so the string has to
         	// parse as a whole number.
         	String amountString = String.valueOf(statement.getAmount());
			DecimalFormatSymbols dfs=DecimalFormatSymbols.getInstance();
			dfs.setGroupingSeparator(',');
			// With ',' forced as the grouping separator, the output does not depend on the locale.
			// For example, 1234567 becomes "1,234,567".
			DecimalFormat formatter = new DecimalFormat("###,###", dfs);
			String amountText= formatter.format(Long.valueOf(amountString));
         	newLbl1.setText(amountText);
         	newLbl1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
         	newLbl1.setPadding(5, 0, 5, 0);
         	newLbl1.setTextSize(10);
         	newLbl1.setTypeface(tf2);
         	
         	newTr.addView(newLbl1);
         	
         	TextView newLbl2 = new TextView(CardRepChargeViewAct.this);
         	
         	if(k%2 == 1){
         		img.setBackgroundResource(R.drawable.border1);
         		newLbl2.setBackgroundResource(R.drawable.border1);
         	}else{
         		img.setBackgroundResource(R.drawable.border2);
         		newLbl2.setBackgroundResource(R.drawable.border2);
         	}
         	
         	// The charge time is passed through Utils.fixLength with width 6 and then cut into
         	// three two-character parts. For example, "123456" becomes "12:34:56".
         	String billTimeString = statement.getChargeTime().toString();
			billTimeString = Utils.fixLength(billTimeString, 6);
			billTimeString = billTimeString.substring(0, 2) + ":" + billTimeString.toString().substring(2, 4) + ":"+ billTimeString.toString().substring(4, 6);
			newLbl2.setText(billTimeString);
            newLbl2.setGravity(Gravity.CENTER);
            newLbl2.setPadding(5, 0, 5, 0);
            newLbl2.setTextSize(10);
            newLbl2.setTypeface(tf2);
       	    newTr.addView(newLbl2);
       	    
       	    TextView newLbl3 = new TextView(CardRepChargeViewAct.this);
         	
         	if(k%2 == 1){
         		img.setBackgroundResource(R.drawable.border1);
         		newLbl3.setBackgroundResource(R.drawable.border1);
         	}else{
         		img.setBackgroundResource(R.drawable.border2);
         		newLbl3.setBackgroundResource(R.drawable.border2);
         	}
         	
         	// The date is handled the same way with width 8, split 4/2/2. For example, "12345678"
         	// becomes "1234/56/78".
         	String tranDateString = String.valueOf(statement.getChargeDate());
			tranDateString = Utils.fixLength(tranDateString, 8);
			tranDateString = tranDateString.substring(0, 4) + "/" + tranDateString.substring(4, 6) + "/"+ tranDateString.substring(6, 8);
			newLbl3.setText(tranDateString);
            newLbl3.setGravity(Gravity.CENTER);
            newLbl3.setPadding(5, 0, 5, 0);
            newLbl3.setTextSize(10);
            newLbl3.setTypeface(tf2);
       	    newTr.addView(newLbl3);

       	    TextView newLbl4 = new TextView(CardRepChargeViewAct.this);
         	
         	if(k%2 == 1){
         		img.setBackgroundResource(R.drawable.border1);
         		newLbl4.setBackgroundResource(R.drawable.border1);
         	}else{
         		img.setBackgroundResource(R.drawable.border2);
         		newLbl4.setBackgroundResource(R.drawable.border2);
         	}
         	
         	String index = String.valueOf(k);
         	newLbl4.setText(index);
         	newLbl4.setGravity(Gravity.CENTER);
         	newLbl4.setPadding(5, 0, 5, 0);
         	newLbl4.setTextSize(10);
         	newLbl4.setTypeface(tf2);
       	    newTr.addView(newLbl4);
       	      	    
            // Inserting at index k keeps the rows after the header and in list order, because rows
            // are added with increasing k.
            tl.addView(newTr, k);
            
            // Each listener captures its own final statement, so tapping a row's image opens the
            // detail screen for that row only.
            img.setOnClickListener(new View.OnClickListener()
		    {
		    	public void onClick(View v) {
		    		
		    		Intent videoActivityIntent = new Intent(CardRepChargeViewAct.this, CardRepChargeDetailAct.class);
		    		// Passes the whole transaction and the card as well as the statement, so the
		    		// detail screen can return here with the same data.
		    		videoActivityIntent.putExtra("trans",myBillChargeTransaction);
		    		videoActivityIntent.putExtra("statement",statement);
		    		videoActivityIntent.putExtra("card",card);
					startActivity(videoActivityIntent);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					CardRepChargeViewAct.this.finish();
					onStop();
		    		
		    	}
		    });
            
            // Incremented last, so numbering and striping follow the list's current order,
            // including after a sort.
            k++;
		}
	}
	
	/**
	 * The back key behaves like the return button and goes to the card's report menu, not to the
	 * previous activity on the stack.
	 */
	@Override
    public void onBackPressed() {
		returnTo();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardrepchargeview);
		
		CardRepChargeViewAct.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Resets both shared static flags each time this screen is created, so the first click on
		// either header sees false.
		BillChargeStatement.sortByDate = false;
		BillChargeStatement.sortByAmount = false;

		Intent i = getIntent();
		// Both sort handlers and the row listeners dereference this, so the launching intent must
		// carry a "trans" extra.
		myBillChargeTransaction = (BillChargeTransaction) i.getSerializableExtra("trans");
		
		// Only the top header uses font1; every other text on the screen uses font2.
		Typeface tf1 = Typeface.createFromAsset(this.getAssets(),"fonts/font1.ttf");
		TextView header1;
		header1 = (TextView) findViewById(R.id.lblTopHeader);
    	header1.setTextSize(25);
    	header1.setTypeface(tf1);
		
    	// Assigned before the table is built; otherwise the builder's cells would get a null
    	// typeface.
    	tf2 = Typeface.createFromAsset(this.getAssets(),"fonts/font2.ttf");
    	
    	TextView footer;
    	header1 = (TextView) findViewById(R.id.lblMainMenuHeader);
		header1.setTextSize(12);
		header1.setTypeface(tf2);
		SpannableString mainMenuText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		mainMenuText.setSpan(new UnderlineSpan(), 0, mainMenuText.length(), 0);
		header1.setText(mainMenuText);
		
		// Goes to the main menu without passing the card.
		header1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	Intent intent1 = new Intent(getApplicationContext(),MainMenuAct.class);
				  CardRepChargeViewAct.this.startActivity(intent1);
				  overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				  CardRepChargeViewAct.this.finish();
				  onStop();
		    }
		});
		
		TextView header2;
		header2 = (TextView) findViewById(R.id.lblCardMenuHeader);
		header2.setTextSize(12);
		header2.setTypeface(tf2);
		SpannableString cardText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		cardText.setSpan(new UnderlineSpan(), 0, cardText.length(), 0);
		header2.setText(cardText);
		
		// Goes to the card menu, again without passing the card.
		header2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(getApplicationContext(),CardMenuAct.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeViewAct.this.finish();
				onStop();
			}
			
		});

		TextView header3 = (TextView) findViewById(R.id.lblCardHeader);
		// A missing "card" extra leaves card null, and the SpannableString built from it on the
		// next lines needs a value.
		card = i.getStringExtra("card");
		header3.setText(card);
		header3.setTextSize(12);
		header3.setTypeface(tf2);
		SpannableString cardText1 = new SpannableString(card);
		cardText1.setSpan(new UnderlineSpan(), 0, cardText1.length(), 0);
		header3.setText(cardText1);
		
		// Goes to the single-card screen and passes the card back along.
		header3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent3 = new Intent(getApplicationContext(),CardAct.class);
				intent3.putExtra("card", card);
				startActivity(intent3);
				overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeViewAct.this.finish();
				onStop();
			}
			
		});

		TextView header4;
		header4 = (TextView) findViewById(R.id.lblReportsHeader);
		header4.setTextSize(12);
		header4.setTypeface(tf2);
		SpannableString reportsText = new SpannableString(getApplicationContext().getResources().getString(R.string.lblReports));
		reportsText.setSpan(new UnderlineSpan(), 0, reportsText.length(), 0);
		header4.setText(reportsText);
		
		// Goes to the report menu with the card, the same target as returnTo.
		header4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent4 = new Intent(getApplicationContext(),CardRepMenuAct.class);
				intent4.putExtra("card", card);
				startActivity(intent4);
				overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeViewAct.this.finish();
				onStop();
			}
			
		});

		TextView header5;
		header5 = (TextView) findViewById(R.id.lblCardReportsChargeBought);
		header5.setTextSize(12);
		header5.setTypeface(tf2);
		
		footer = (TextView) findViewById(R.id.copyRightText);
		footer.setTextSize(13);
		footer.setTypeface(tf2);
		
		// Built after the fonts and the transaction are in place, and before the return button is
		// wired.
		cardRepChargeViewTableRowInit();
		
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setTextSize(15);
		returnButton.setTypeface(tf2);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				returnTo();
			}
		});
		
		
	        
	}
	
	/**
	 * Only delegates to the superclass. It is also the method the navigation handlers call after
	 * finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
