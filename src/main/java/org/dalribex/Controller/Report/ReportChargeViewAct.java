/*
 * Shows one charge transaction's statements as a table with a header row and one striped row per
 * statement, built from the transaction passed in by the calling screen. onCreate loads fonts,
 * wires the breadcrumb labels and the return button, then calls reportChargeViewTableRowInit to
 * fill the table. Tapping the amount or date header sorts the statement list in place, clears the
 * table and rebuilds it through the same method, flipping a static flag on BillChargeStatement.
 * Tapping a row's detail icon opens ReportChargeDetailAct with both the transaction and that
 * statement.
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
import android.view.View.OnClickListener;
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

public class ReportChargeViewAct extends Activity{
	/**
	 * Read from the "trans" intent extra in onCreate; its statement list is what the table shows
	 * and what the header clicks sort in place.
	 */
	BillChargeTransaction myBillChargeTransaction;
	/**
	 * Kept as a field so the sort handlers can clear it before reportChargeViewTableRowInit adds
	 * rows again.
	 */
	TableLayout tl ;
	/**
	 * Must be loaded before reportChargeViewTableRowInit runs, since every header and cell uses
	 * it.
	 */
	private Typeface tf2;
	
	/**
	 * This method is to return to ReportMenuAct
	 */
	final void returnTo() {
	
		// Goes back to the report menu with the left-to-right animation and finishes, so this
		// screen is not left on the back stack.
		Intent intent = new Intent(this, ReportMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();

	}

	
	@Override
	public void onBackPressed() {
		
		// Routes the back key through returnTo so back also reopens the report menu with the same
		// animation.
		returnTo();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportchargeview);

		// set Flag_keep_screen_on in order to stay out of screen saver mode
		this.getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Both flags are static, so they are reset here each time the screen opens and the sort
		// state left by an earlier visit does not carry over.
		BillChargeStatement.sortByDate	= false;
		BillChargeStatement.sortByAmount = false;

		// If the extra is missing this is null, and building the table below would fail when it
		// reads the statement list.
		myBillChargeTransaction = (BillChargeTransaction)getIntent().getSerializableExtra("trans");

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView stTxt = (TextView) findViewById(R.id.lblTopHeader);
		stTxt.setTextSize((float) 25.0);

		stTxt.setTypeface(tf);
		
		tf2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView QTxt = (TextView) findViewById(R.id.lblMainMenuHeader);
		QTxt.setTextSize((float) 12.0);
		QTxt.setTypeface(tf2);
		SpannableString content = new SpannableString(getApplicationContext()
		.getResources().getString(R.string.lblMainMenuHeader));
		// The whole label is underlined to mark it as a tappable link.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		QTxt.setText(content);
		QTxt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jumps straight to the main menu and finishes this screen.
				Intent intent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		stTxt = (TextView) findViewById(R.id.lblreports);
		stTxt.setTextSize((float) 12.0);
		stTxt.setTypeface(tf2);
		content = new SpannableString(getApplicationContext()
		.getResources().getString(R.string.lblReports));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		stTxt.setText(content);
		stTxt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes back to the report menu, as returnTo does.
				Intent intent = new Intent(getApplicationContext(),
						ReportMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		stTxt = (TextView) findViewById(R.id.lblAllChargeReportsDesc);
		stTxt.setTextSize((float) 12.0);
		stTxt.setTypeface(tf2);

		stTxt = (TextView) findViewById(R.id.copyRightText);
		stTxt.setTextSize((float) 13.0);
		stTxt.setTypeface(tf2);
		
		// Runs after tf2 is set above, since the table cells use that font.
		reportChargeViewTableRowInit();
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setTextSize((float) 15.0);
		returnButton.setTypeface(tf2);
		returnButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				returnTo();

			}
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
	
	}

	
	/**
	 * Builds the header and one row per statement, and is called again after each sort, so callers
	 * clear tl first or rows would be added twice.
	 */
	public void reportChargeViewTableRowInit() {
		TextView label ;		
		// fillViewport lets the table stretch to the full width when it is narrower than the
		// screen.
		HorizontalScrollView hs=(HorizontalScrollView)findViewById(R.id.horizontalScrollView);
		hs.setFillViewport(true);
		tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
		tl.setStretchAllColumns(true);
		tl.setPadding(5, 0, 5, 0);
		// Counts data rows from 1: it is the insert position after the header at 0, chooses the
		// stripe and is shown in the last column.
		int rCount =1;		
		TableRow tr = new TableRow(this);
		
		label= new TextView(this) ;
		label.setText(getString(R.string.DetailTitle));
		label.setPadding(5, 0, 5, 0);
		label.setGravity(Gravity.CENTER);
		label.setTextSize((float) 10.0);	
		label.setTypeface(tf2);
		label.setBackgroundResource(R.drawable.border);
		tr.addView(label);
		
		
		label = new TextView(this);
		SpannableString content = new SpannableString(getApplicationContext()
		.getResources().getString(R.string.TransTitle));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		label.setText(content);
		label.setPadding(5, 0, 5, 0);
		label.setGravity(Gravity.CENTER);
		label.setTextSize((float) 10.0);
		label.setTypeface(tf2);
		label.setBackgroundResource(R.drawable.border);
		// Sorts the shared list with StuAmount, rebuilds the table from the sorted list, then
		// flips sortByAmount.
		label.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BillChargeStatement.sortByAmount){
					// The list is sorted in place, so the transaction later handed to the detail
					// screen carries this order.
					Collections.sort(myBillChargeTransaction.getBillChargeStatementList(),BillChargeStatement.StuAmount);
					tl.removeAllViews();
					reportChargeViewTableRowInit();
					BillChargeStatement.sortByAmount	= false;
				}else{
					Collections.sort(myBillChargeTransaction.getBillChargeStatementList(),BillChargeStatement.StuAmount);
					tl.removeAllViews();
					reportChargeViewTableRowInit();
					BillChargeStatement.sortByAmount	= true;
				}

			}
		});
		tr.addView(label);
		
		label = new TextView(this) ;
		label.setText(getString(R.string.TimeTitle));
		label.setPadding(5, 0, 5, 0);
		label.setGravity(Gravity.CENTER);
		label.setTextSize((float) 10.0);	
		label.setTypeface(tf2);
		label.setBackgroundResource(R.drawable.border);
		tr.addView(label);
		
		label = new TextView(this);
		content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.DateTitle));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		label.setText(content);
		label.setPadding(5, 0, 5, 0);
		label.setGravity(Gravity.CENTER);
		label.setTextSize((float) 10.0);	
		label.setTypeface(tf2);
		label.setBackgroundResource(R.drawable.border);
		// Same pattern as the amount header, using StuDate and the sortByDate flag.
		label.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BillChargeStatement.sortByDate){
					Collections.sort(myBillChargeTransaction.getBillChargeStatementList(),BillChargeStatement.StuDate);
					tl.removeAllViews();
					reportChargeViewTableRowInit();
					BillChargeStatement.sortByDate	= false;
				}else{
					Collections.sort(myBillChargeTransaction.getBillChargeStatementList(),BillChargeStatement.StuDate);
					tl.removeAllViews();
					reportChargeViewTableRowInit();
					BillChargeStatement.sortByDate	= true;
				}


			}
		});
		tr.addView(label);
		label = new TextView(this);
		label.setText(getString(R.string.index));
		label.setPadding(5, 0, 5, 0);
		label.setGravity(Gravity.CENTER);
		label.setTextSize((float) 10.0);	
		label.setTypeface(tf2);
		label.setBackgroundResource(R.drawable.border);
		tr.addView(label);	

		// The header goes at index 0 so data rows inserted from index 1 follow it.
		tl.addView(tr, 0);
		
		// Each statement is final so the detail-icon listener below can capture its own row's
		// statement.
		for (final BillChargeStatement statement : myBillChargeTransaction.getBillChargeStatementList()) {
			TableRow tr1 = new TableRow(getApplicationContext());
			
			ImageView logImage=new ImageView(getApplicationContext());
			logImage.setImageResource(R.drawable.detail);
			logImage.setPadding(0, 4, 0, 4);
			
			label = new TextView(this);
			// Odd rows use border1 and even rows border2, giving alternating stripes; the icon's
			// background is set again with each cell but stays on the same drawable.
			if(rCount%2==1){
				logImage.setBackgroundResource(R.drawable.border1);
				label.setBackgroundResource(R.drawable.border1);
			}else {
				logImage.setBackgroundResource(R.drawable.border2);
				label.setBackgroundResource(R.drawable.border2);
			}
			tr1.addView(logImage);
			
			label = new TextView(this);
			if(rCount%2==1){
				logImage.setBackgroundResource(R.drawable.border1);
				label.setBackgroundResource(R.drawable.border1);
			}else {
				logImage.setBackgroundResource(R.drawable.border2);
				label.setBackgroundResource(R.drawable.border2);
			}			
			// The amount's string form must parse as a long, or Long.valueOf throws
			// NumberFormatException.
			String sDecimalAmount=String.valueOf(statement.getAmount());
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
			symbols.setGroupingSeparator(',');
			// Groups digits in threes with a comma, so an amount of 1234567 is shown as 1,234,567.
			DecimalFormat decimalFormat = new DecimalFormat("###,###",symbols);
			String tempDecimalCharge =  decimalFormat.format(Long.valueOf(sDecimalAmount));
			label.setText(tempDecimalCharge);
			label.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			label.setPadding(5, 0, 5, 0);
			label.setTextSize((float) 10.0);
			label.setTypeface(tf2);
			tr1.addView(label);	
			
			label = new TextView(this);
			if(rCount%2==1){
				logImage.setBackgroundResource(R.drawable.border1);
				label.setBackgroundResource(R.drawable.border1);
			}else {
				logImage.setBackgroundResource(R.drawable.border2);
				label.setBackgroundResource(R.drawable.border2);
			}			
			// The result is cut into three pairs, so "093015" becomes 09:30:15; a result shorter
			// than six characters would throw StringIndexOutOfBoundsException.
			String chargeTime = Utils.fixLength(statement.getChargeTime().toString(),6);
			label.setText(chargeTime.substring(0, 2)+":"+chargeTime.toString().substring(2, 4)+":"+chargeTime.toString().substring(4, 6));
			label.setGravity(Gravity.CENTER);
			label.setPadding(5, 0, 5, 0);
			label.setTextSize((float) 10.0);
			label.setTypeface(tf2);
			tr1.addView(label);	
			
			label = new TextView(this);
			if(rCount%2==1){
				logImage.setBackgroundResource(R.drawable.border1);
				label.setBackgroundResource(R.drawable.border1);
			}else {
				logImage.setBackgroundResource(R.drawable.border2);
				label.setBackgroundResource(R.drawable.border2);
			}	
			// The eight characters are split four, two and two and joined with slashes, so at
			// least eight are needed for the substrings.
			String sDate=Utils.fixLength(String.valueOf(statement.getChargeDate()),8);
			label.setText(sDate.substring(0, 4)+"/"+sDate.toString().substring(4, 6)+"/"+sDate.toString().substring(6, 8));
			label.setGravity(Gravity.CENTER);
			label.setPadding(5, 0, 5, 0);
			label.setTextSize((float) 10.0);	
			label.setTypeface(tf2);
			tr1.addView(label);	
			
			label = new TextView(this);
			if(rCount%2==1){
				logImage.setBackgroundResource(R.drawable.border1);
				label.setBackgroundResource(R.drawable.border1);
			}else {
				logImage.setBackgroundResource(R.drawable.border2);
				label.setBackgroundResource(R.drawable.border2);
			}	
			// Shows the row's position in the current list order, so the numbers stay 1, 2, 3
			// after any sort.
			label.setText(String.valueOf(rCount));			
			label.setGravity(Gravity.CENTER);
			label.setPadding(5, 0, 5, 0);
			label.setTextSize((float) 10.0);	
			label.setTypeface(tf2);
			tr1.addView(label);	
			
			// Inserted at rCount so rows appear in list order just below the header.
			tl.addView(tr1, rCount);
			
			logImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the detail screen with this row's statement and its transaction,
					// sliding right to left, and finishes this screen.
					Intent intent = new Intent(ReportChargeViewAct.this,ReportChargeDetailAct.class);
					intent.putExtra("trans", myBillChargeTransaction);
					intent.putExtra("statement", statement);
					startActivity(intent);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();	
				}
			});
			// Moves to the next row index, which also switches the stripe colour.
			rCount+=1;			
	}	
	}
	}
