/*
 * Shows the statements of one Transaction as a table for the card named by the calling screen, and
 * lets the user re-sort by amount or date or open one statement's details. onCreate reads the card
 * number and the serialized Transaction from the launching Intent and styles the breadcrumb
 * headers with two asset fonts. It then calls cardInvSpecialIDViewTableRowInit to build a header
 * row plus one striped row per statement. Sorting reorders the Transaction's statement list in
 * place, clears the table and rebuilds it. Each navigation starts the target activity, plays a
 * slide animation and finishes this one, passing the card number where the target takes it.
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
import android.view.View.OnClickListener;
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

public class CardInvSpecialIdViewAct extends Activity {
	
	/**
	 * Static, so its value is shared by all instances and outlives any one of them; onCreate
	 * overwrites it from the Intent, and returnTo and the click handlers read it when forwarding
	 * the card number.
	 */
	public static String card ="";
	/**
	 * Font for the table cells and most headers; onCreate loads it before the table is built,
	 * because every cell calls setTypeface with it.
	 */
	private Typeface tf2 ;
	/**
	 * Looked up again at the start of each table build, and emptied by the sort handlers before
	 * they rebuild.
	 */
	TableLayout tl;
	/**
	 * Comes from the "trans" Intent extra; its statement list drives the rows and is sorted in
	 * place by the header handlers, so the detail screen is handed the same object in its current
	 * order.
	 */
	Transaction myTransaction;
	
	/**
	 * Goes back to the invoice screen for the same card with a left-to-right animation; finish()
	 * removes this activity, so back navigation does not come here again. The back key and the
	 * return button both use it.
	 */
	final void returnTo(){
		Intent intent = new Intent(CardInvSpecialIdViewAct.this, CardInvAct.class);
		intent.putExtra("card", card);
		CardInvSpecialIdViewAct.this.startActivity(intent);
		CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		CardInvSpecialIdViewAct.this.finish();
		onStop();
	}
	
	/**
	 * Builds the table: a header row at index 0, then one row per statement in the list's current
	 * order. It adds rows without clearing, so a rebuild must call tl.removeAllViews() first, as
	 * the sort handlers do; otherwise the new header and rows are inserted ahead of the old ones
	 * and both sets show.
	 */
	public void cardInvSpecialIDViewTableRowInit(){
		
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		// Stretches the table to at least the scroll view's width, so the stretched columns fill
		// the screen when the content is narrower.
		horizontalScrollView.setFillViewport(true);
		tl = (TableLayout) findViewById(R.id.cardInvoiceTableLayout);
		tl.setStretchAllColumns(true);
		tl.setPadding(5, 0, 5, 0);
		TableRow tr = new TableRow(this);
		
		 // The five header cells follow the same order as each data row's cells: detail icon,
		 // amount, time, date and position number.
		 TextView DetailTitle = new TextView(this);
         DetailTitle.setText(getString(R.string.DetailTitle));
         DetailTitle.setPadding(5, 0, 5, 0);
         DetailTitle.setGravity(Gravity.CENTER);
         DetailTitle.setTextSize(10);
         DetailTitle.setTypeface(tf2);
         DetailTitle.setBackgroundResource(R.drawable.border);
         tr.addView(DetailTitle);
		
         TextView TransTitle = new TextView(this);
         // Only the amount and date headers are underlined; they are the two headers that get
         // click handlers for sorting.
         SpannableString TransTitleString = new SpannableString(getApplicationContext().getResources().getString(R.string.TransTitle));
          TransTitleString.setSpan(new UnderlineSpan(), 0, TransTitleString.length(), 0);
          TransTitle.setText(TransTitleString);
          TransTitle.setPadding(5, 0, 5, 0);
          TransTitle.setGravity(Gravity.CENTER);
          TransTitle.setTextSize(10);
          TransTitle.setTypeface(tf2);
          TransTitle.setBackgroundResource(R.drawable.border);
          tr.addView(TransTitle);
          
          TransTitle.setOnClickListener(new OnClickListener() {
 			
         	public void onClick(View v) {
                // Both branches run the same sort with Statement.StuAmount and rebuild the table;
                // they differ only in the value left in the static Statement.sortByAmount, which
                // is flipped after the sort and rebuild have run. The rebuild also attaches a
                // fresh listener to the new header view.
                if(Statement.sortByAmount){
                 Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                 tl.removeAllViews();
                 cardInvSpecialIDViewTableRowInit();
                 Statement.sortByAmount = false;
                }else{
                	 Collections.sort(myTransaction.getStatementList(), Statement.StuAmount);
                     tl.removeAllViews();
                     cardInvSpecialIDViewTableRowInit();
                     Statement.sortByAmount = true;
                }
          }
     });
          
          
          TextView TimeTitle = new TextView(this);
          TimeTitle.setText(getString(R.string.TimeTitle));
          TimeTitle.setPadding(5, 0, 5, 0);
          TimeTitle.setGravity(Gravity.CENTER);
          TimeTitle.setTextSize(10);
          TimeTitle.setTypeface(tf2);
          TimeTitle.setBackgroundResource(R.drawable.border);
          tr.addView(TimeTitle);
          
          TextView DateTitle = new TextView(this);
          SpannableString DateTitleString = new SpannableString(getApplicationContext().getResources().getString(R.string.DateTitle));
          DateTitleString.setSpan(new UnderlineSpan(), 0, DateTitleString.length(), 0);
          DateTitle.setText(DateTitleString);
          DateTitle.setPadding(5, 0, 5, 0);
          DateTitle.setGravity(Gravity.CENTER);
          DateTitle.setTextSize(10);
          DateTitle.setTypeface(tf2);
          DateTitle.setBackgroundResource(R.drawable.border);
          tr.addView(DateTitle);
          
          DateTitle.setOnClickListener(new OnClickListener() {
          	public void onClick(View v) {
            	// Same pattern as the amount header, using Statement.StuDate and toggling
            	// Statement.sortByDate after the rebuild.
            	if(Statement.sortByDate){
                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                      tl.removeAllViews();
                      cardInvSpecialIDViewTableRowInit();
                      Statement.sortByDate = false;
            	}else{
                    Collections.sort(myTransaction.getStatementList(), Statement.StuDate);
                      tl.removeAllViews();
                      cardInvSpecialIDViewTableRowInit();
                      Statement.sortByDate = true;
            	}
            	
		      }
       });
          
          TextView index = new TextView(this);
          index.setText(getString(R.string.index));
          index.setPadding(5, 0, 5, 0);
          index.setGravity(Gravity.CENTER);
          index.setTextSize(10);
          index.setTypeface(tf2);
          index.setBackgroundResource(R.drawable.border);
          tr.addView(index);
          
          // Index 0 keeps the header on top; data rows are inserted at indexes from 1 upward.
          tl.addView(tr, 0);
          
          // Serves both as the table index for the next row (the header holds 0) and as the
          // 1-based number shown in the last column.
          int i = 1;
          
          for (final Statement statement : myTransaction.getStatementList()){ 
         	  TableRow irtr = new TableRow(this.getApplicationContext());
               ImageView Detail = new ImageView(this.getApplicationContext());
               Detail.setImageResource(R.drawable.detail);
               Detail.setPadding(0, 4, 0, 4);
               
               TextView temp = new TextView(this);
               // Odd rows get border1 and even rows border2, giving alternating stripes; the first
               // data row (i = 1) is odd.
               if (((i%2) == 1)){
               	Detail.setBackgroundResource(R.drawable.border1);
               	temp.setBackgroundResource(R.drawable.border1);
               }else{
               	Detail.setBackgroundResource(R.drawable.border2);
               	temp.setBackgroundResource(R.drawable.border2);
               }
               irtr.addView(Detail);
               	TextView temp2 = new TextView(this);
               	if (((i%2) == 1)){
                   	Detail.setBackgroundResource(R.drawable.border1);
                   	temp2.setBackgroundResource(R.drawable.border1);
                   }else{
                   	Detail.setBackgroundResource(R.drawable.border2);
                   	temp2.setBackgroundResource(R.drawable.border2);
                   }
               	// Debits are shown negative; otherwise the credit amount is shown
               	String s ="";
            	// For example, bed 2500 gives s = "-2500", while bed null or 0 with bes 120000
            	// gives "120000". Long.valueOf parses the string again below, so the chosen value
            	// must print as a plain integer or a NumberFormatException is thrown.
            	if( statement.getBed() == null || statement.getBed().equals(Long.valueOf(0)))
           			s = statement.getBes().toString();
           		else
           			s = String.valueOf(-1*statement.getBed());
            	// The grouping separator is forced to a comma whatever the device locale, and the
            	// pattern has no fraction digits, so 1234567 shows as 1,234,567 and -2500 as
            	// -2,500.
            	DecimalFormatSymbols decimalFormat = DecimalFormatSymbols.getInstance();
            	decimalFormat.setGroupingSeparator(',');
            	DecimalFormat format = new DecimalFormat("###,###", decimalFormat);
            	temp2.setText(format.format(Long.valueOf(s)));
               	temp2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            	temp2.setPadding(5, 0, 5, 0);
            	temp2.setTextSize(10);
            	temp2.setTypeface(tf2);
            	irtr.addView(temp2);
            	
            	TextView temp3 = new TextView(this);
               	if ((i%2) == 1){
                   	Detail.setBackgroundResource(R.drawable.border1);
                   	temp3.setBackgroundResource(R.drawable.border1);
               }else{
               	Detail.setBackgroundResource(R.drawable.border2);
               	temp3.setBackgroundResource(R.drawable.border2);
               }
        	// The substring calls need at least six characters after fixLength; they split the
        	// text into three pairs joined by colons, so a value 093015 shows as 09:30:15.
        	String coreTime = Utils.fixLength(statement.getCoreTime().toString(), 6);
      		temp3.setText(coreTime.substring(0, 2) + ":" + coreTime.toString().substring(2, 4) + ":" + coreTime.toString().substring(4, 6));
           	temp3.setGravity(Gravity.CENTER);
        	temp3.setPadding(5, 0, 5, 0);
        	temp3.setTextSize(10);
           	temp3.setTypeface(tf2);
        	irtr.addView(temp3);
         	
        	
        	TextView temp4 = new TextView(this);
           	if ((i%2) == 1){
               	Detail.setBackgroundResource(R.drawable.border1);
               	temp4.setBackgroundResource(R.drawable.border1);
           }else{
           	Detail.setBackgroundResource(R.drawable.border2);
           	temp4.setBackgroundResource(R.drawable.border2);
           }
           // The date text is split 4/2/2 and joined with slashes, so a value 12345678 would show
           // as 1234/56/78; fewer than eight characters would make substring throw.
           String coreDate = Utils.fixLength(String.valueOf(statement.getCoreDate()), 8);
           temp4.setText(coreDate.substring(0, 4) + "/" + coreDate.substring(4, 6) + "/" + coreDate.substring(6, 8));
           temp4.setGravity(Gravity.CENTER);
           temp4.setPadding(5, 0, 5, 0);
           temp4.setTextSize(10);
           temp4.setTypeface(tf2);
           irtr.addView(temp4);
        	
        	
        	TextView temp5 = new TextView(this);
           	if ((i%2) == 1){
               	Detail.setBackgroundResource(R.drawable.border1);
               	temp5.setBackgroundResource(R.drawable.border1);
           }else{
           	Detail.setBackgroundResource(R.drawable.border2);
           	temp5.setBackgroundResource(R.drawable.border2);
           }
           // This is the row's position in the current sort order, not a stored id, so it changes
           // after each re-sort.
           temp5.setText(String.valueOf(i));
           temp5.setGravity(Gravity.CENTER);
           temp5.setPadding(5, 0, 5, 0);
           temp5.setTextSize(10);
           temp5.setTypeface(tf2);
           irtr.addView(temp5);
        	
               // Inserting at i, directly after the previous row, keeps the rows in list order; i
               // then advances for the next statement.
               tl.addView(irtr, i);
         	   i++;
              
               
               // Only the icon cell opens the details. The final loop variable statement is
               // captured, so each icon opens its own row's statement. The Transaction goes along
               // as an extra too; it is read back here with getSerializableExtra, so it is
               // Serializable.
               Detail.setOnClickListener(new OnClickListener() {
           		public void onClick(View v) {
						 	Intent intent = new Intent(CardInvSpecialIdViewAct.this, CardInvSpecialIdDetailAct.class);
					    	intent.putExtra("card", card);
					    	intent.putExtra("statement", statement);
					    	intent.putExtra("trans", myTransaction);
					    	CardInvSpecialIdViewAct.this.startActivity(intent);
					    	CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					    	CardInvSpecialIdViewAct.this.finish();
					    	onStop();
		      }
        });
         }
          
          
	}

    /**
     * The back key takes the same path as the return button rather than Activity's default finish.
     */
    public void onBackPressed() { 
    	returnTo();
    }

	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardinvspecialidview);
		   getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		  // The sort flags are static on Statement, so they are reset to true each time this
		  // screen is created rather than kept from an earlier visit.
		  Statement.sortByDate = true;
          Statement.sortByAmount = true;
         
         Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
         
         TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
         lblTopHeader.setTextSize(25);
         lblTopHeader.setTypeface(tf1);
         
         // tf2 is a field that must be set before cardInvSpecialIDViewTableRowInit runs below.
         tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
         
         TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
         lblMainMenuHeader.setTextSize(12);
         lblMainMenuHeader.setTypeface(tf2);
         final SpannableString lblMainMenuHeaderString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
         lblMainMenuHeaderString.setSpan(new UnderlineSpan(), 0, lblMainMenuHeaderString.length(), 0);
         lblMainMenuHeader.setText(lblMainMenuHeaderString);
         // The breadcrumb links go up the hierarchy with the left-to-right animation and finish
         // this activity; the main menu and card menu links carry no extras, while the card and
         // invoice links pass the card number.
         lblMainMenuHeader.setOnClickListener(new OnClickListener() {
			
         	public void onClick(View v) {
				 	Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
			    	CardInvSpecialIdViewAct.this.startActivity(intent);
			    	CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			    	CardInvSpecialIdViewAct.this.finish();
			    	onStop();
      }
     });
         
         TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
         lblCardMenuHeader.setTextSize(12);
         lblCardMenuHeader.setTypeface(tf2);
         SpannableString lblCardMenuHeaderString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
         lblCardMenuHeaderString.setSpan(new UnderlineSpan(), 0, lblCardMenuHeaderString.length(), 0);
         lblCardMenuHeader.setText(lblCardMenuHeaderString);
         lblCardMenuHeader.setOnClickListener(new OnClickListener() {
 			
          	public void onClick(View v) {
 				 	Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
 			    	CardInvSpecialIdViewAct.this.startActivity(intent);
 			    	CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
 			    	CardInvSpecialIdViewAct.this.finish();
 			    	onStop();
       }
      });
         
         TextView lblCardHeader = (TextView) findViewById(R.id.lblCardHeader);
         // The extras must be read before the table is built, because the row builder iterates
         // myTransaction and the handlers forward card.
         Intent callerIntent =  getIntent();
         card = callerIntent.getStringExtra("card");
         myTransaction = (Transaction)callerIntent.getSerializableExtra("trans");
         lblCardHeader.setText(card);
         
         lblCardHeader.setTextSize(12);
         lblCardHeader.setTypeface(tf2);
         SpannableString cardString = new SpannableString(card);
         cardString.setSpan(new UnderlineSpan(), 0, cardString.length(), 0);
         lblCardHeader.setText(cardString);
         lblCardHeader.setOnClickListener(new OnClickListener() {
				
            	public void onClick(View v) {
 				 	Intent intent = new Intent(getApplicationContext(), CardAct.class);
		    		intent.putExtra("card", card);
 			    	CardInvSpecialIdViewAct.this.startActivity(intent);
 			    	CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
 			    	CardInvSpecialIdViewAct.this.finish();
 			    	onStop();
             }
         });
         
         TextView lblCardInvoiceHeader = (TextView) findViewById(R.id.lblCardInvoiceHeader);
         lblCardInvoiceHeader.setTextSize(12);
         lblCardInvoiceHeader.setTypeface(tf2);
         SpannableString lblInvoiceString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
         lblInvoiceString.setSpan(new UnderlineSpan(), 0, lblInvoiceString.length(), 0);
         lblCardInvoiceHeader.setText(lblInvoiceString);
         lblCardInvoiceHeader.setOnClickListener(new OnClickListener() {
  			
         	public void onClick(View v) {
				 	Intent intent = new Intent(getApplicationContext(), CardInvAct.class);
		    		intent.putExtra("card", card);
			    	CardInvSpecialIdViewAct.this.startActivity(intent);
			    	CardInvSpecialIdViewAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			    	CardInvSpecialIdViewAct.this.finish();
			    	onStop();
     }
    });
         
         
         TextView lblInvoiceSpecialIdHeader = (TextView) findViewById(R.id.lblInvoiceSpecialIdHeader);
         lblInvoiceSpecialIdHeader.setTextSize(12);
         lblInvoiceSpecialIdHeader.setTypeface(tf2);
         
         
         TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
         copyRightText.setTextSize(13);
         copyRightText.setTypeface(tf2);
         
         
         // Runs after the fonts and the extras are set; the return button is wired afterwards and
         // does not rely on the table.
         cardInvSpecialIDViewTableRowInit();
         
         
         Button returnButton= (Button) findViewById(R.id.returnButton);
         returnButton.setTextSize(15);
         returnButton.setTypeface(tf2);
         returnButton.setOnClickListener(new Button.OnClickListener() {

 			@Override
 			public void onClick(View arg0) {
				returnTo();
 			}
     });
  	}
	
	/**
	 * Only defers to Activity.onStop; the navigation code also calls it directly right after
	 * finish().
	 */
	@Override
	protected void onStop() {
	   super.onStop();	  
	}

}
