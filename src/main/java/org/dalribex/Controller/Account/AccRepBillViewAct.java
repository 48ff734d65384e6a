/*
 * Shows a bill payment report as a table. onCreate reads a serialized BillPaymentTransaction and
 * an account string from the launching Intent, styles the breadcrumb headers and then calls
 * accRepBillViewTableRowInit, which builds one header row plus one row per statement. Clicking the
 * underlined amount or date header sorts the statement list in place and rebuilds the whole table
 * by calling the same method again. Each navigation path (a row's detail icon, the breadcrumbs,
 * the return button and Back) starts another activity with a custom transition and finishes this
 * one.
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
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class AccRepBillViewAct extends Activity {

	/**
	 * Table that is rebuilt on every sort. It is assigned in accRepBillViewTableRowInit, so the
	 * sort handlers' removeAllViews relies on that first call having run.
	 */
	TableLayout tl;
	/**
	 * Body font from assets. It must be loaded in onCreate before accRepBillViewTableRowInit runs,
	 * since every header and data cell is given it.
	 */
	private Typeface tf2;
	/**
	 * Deserialized from the "trans" extra. Its statement list is both the table's data source and
	 * the list the header clicks sort in place, so a sort also changes the order later handed to
	 * the detail screen.
	 */
	BillPaymentTransaction myBillPaymentTransaction;
	/**
	 * Static, so all instances share it. onCreate overwrites it from the "account" extra, and each
	 * outgoing Intent that needs the account reads it back from here.
	 */
	public static String acc = "";

	/**
	 * Builds the table from scratch: a five-column header row at position 0, then rows at
	 * positions 1..n in the list's current order. It is called once from onCreate and again after
	 * every sort, after the caller has emptied tl with removeAllViews; without that, the old rows
	 * would remain beside the new ones.
	 */
	public void accRepBillViewTableRowInit() {
		
		HorizontalScrollView horizontalScrollView = ((HorizontalScrollView) findViewById(R.id.horizontalScrollView));
		// Stretches the table to the scroll view's width when its content is narrower than the
		// viewport.
		horizontalScrollView.setFillViewport(true);

		tl = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
		tl.setStretchAllColumns(true);
		tl.setPadding(5, 0, 5, 0);

		TableRow hr = new TableRow(this);

		TextView h1 = new TextView(this);
		h1.setText(getString(R.string.DetailTitle));
		h1.setPadding(5, 0, 5, 0);
		h1.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL
				| Gravity.CENTER);
		h1.setTextSize(10);
		h1.setTypeface(tf2);
		h1.setBackgroundResource(R.drawable.border);

		TextView h2 = new TextView(this);
		SpannableString content2 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.TransTitle));
		// Underlining marks the two sortable headers, amount and date; the other three headers are
		// plain text.
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		h2.setText(content2);
		h2.setPadding(5, 0, 5, 0);
		h2.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL
				| Gravity.CENTER);
		h2.setTextSize(10);
		h2.setTypeface(tf2);
		h2.setBackgroundResource(R.drawable.border);
		// Re-sorts the rows by amount and rebuilds the table, toggling the sort flag
		h2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both branches sort with StuAmount and rebuild. They differ only in the value
				// written to the flag afterwards, so any change of order between clicks depends on
				// how BillPaymentStatement uses that flag.
				if (BillPaymentStatement.sortByAmount) {
					Collections
							.sort(myBillPaymentTransaction
									.getBillPaymentStatementList(),
									BillPaymentStatement.StuAmount);
					// This rebuild runs on a later click, not during the current build, and the
					// new header row gets fresh listeners of its own.
					tl.removeAllViews();
					accRepBillViewTableRowInit();
					BillPaymentStatement.sortByAmount = false;
				} else {
					Collections
							.sort(myBillPaymentTransaction
									.getBillPaymentStatementList(),
									BillPaymentStatement.StuAmount);
					tl.removeAllViews();
					accRepBillViewTableRowInit();
					BillPaymentStatement.sortByAmount = true;
				}

			}
		});

		TextView h3 = new TextView(this);
		h3.setText(getString(R.string.TimeTitle));
		h3.setPadding(5, 0, 5, 0);
		h3.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL
				| Gravity.CENTER);
		h3.setTextSize(10);
		h3.setTypeface(tf2);
		h3.setBackgroundResource(R.drawable.border);

		TextView h4 = new TextView(this);
		SpannableString content4 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.DateTitle));
		content4.setSpan(new UnderlineSpan(), 0, content4.length(), 0);
		h4.setText(content4);
		h4.setPadding(5, 0, 5, 0);
		h4.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL
				| Gravity.CENTER);
		h4.setTextSize(10);
		h4.setTypeface(tf2);
		h4.setBackgroundResource(R.drawable.border);
		// Re-sorts the rows by date and rebuilds the table, toggling the sort flag
		h4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Same scheme as the amount header, using the StuDate comparator and the
				// sortByDate flag.
				if (BillPaymentStatement.sortByDate) {
					Collections
							.sort(myBillPaymentTransaction
									.getBillPaymentStatementList(),
									BillPaymentStatement.StuDate);
					tl.removeAllViews();
					accRepBillViewTableRowInit();
					BillPaymentStatement.sortByDate = false;
				} else {
					Collections
							.sort(myBillPaymentTransaction
									.getBillPaymentStatementList(),
									BillPaymentStatement.StuDate);
					tl.removeAllViews();
					accRepBillViewTableRowInit();
					BillPaymentStatement.sortByDate = true;
				}

			}
		});

		TextView h5 = new TextView(this);
		h5.setText(getString(R.string.index));
		h5.setPadding(5, 0, 5, 0);
		h5.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL
				| Gravity.CENTER);
		h5.setTextSize(10);
		h5.setTypeface(tf2);
		h5.setBackgroundResource(R.drawable.border);
		
		hr.addView(h1);
		hr.addView(h2);
		hr.addView(h3);
		hr.addView(h4);
		hr.addView(h5);

		// The header goes at position 0, and the data rows are inserted after it starting from
		// index 1.
		tl.addView(hr, 0);

		// index is the row's insertion position and also the number shown in the last column. Its
		// parity picks the stripe: odd rows (1, 3, ...) get border1 and even rows get border2.
		int index = 1;
		for (
				final BillPaymentStatement statement : myBillPaymentTransaction
						.getBillPaymentStatementList()
				)

		{
			TableRow tr = new TableRow(this.getApplicationContext());

			// Detail icon in the first column. Its listener, set below, opens the detail screen
			// for this row's statement.
			ImageView lorry = new ImageView(this.getApplicationContext());
			lorry.setImageResource(R.drawable.detail);
			lorry.setPadding(0, 4, 0, 4);
			
			TextView lr1 = new TextView(this);
			if (index % 2 == 1) {
				lorry.setBackgroundResource(R.drawable.border1);
				lr1.setBackgroundResource(R.drawable.border1);
			} else {
				lorry.setBackgroundResource(R.drawable.border2);
				lr1.setBackgroundResource(R.drawable.border2);
			}
			tr.addView(lorry);
			
			TextView lr2 = new TextView(this);
			if (index % 2 == 1) {
				lorry.setBackgroundResource(R.drawable.border1);
				lr2.setBackgroundResource(R.drawable.border1);
			} else {
				lorry.setBackgroundResource(R.drawable.border2);
				lr2.setBackgroundResource(R.drawable.border2);
			}
			String amount;
			// The amount passes through its String form into Long.valueOf, so that text must parse
			// as a whole number. The pattern ###,### with ',' forced as the grouping separator
			// turns 1234567 into 1,234,567, whatever the locale's default separator is.
			String type = String.valueOf(statement.getAmount());
			DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
			otherSymbols.setGroupingSeparator(',');
			DecimalFormat myFormatter = new DecimalFormat("###,###", otherSymbols);
			amount = myFormatter.format(Long.valueOf(type));
			
			lr2.setText(amount);
			lr2.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);
			lr2.setPadding(5, 0, 5, 0);
			lr2.setTextSize(10);
			lr2.setTypeface(tf2);
			tr.addView(lr2);

			TextView lr3 = new TextView(this);
			if (index % 2 == 1) {
				lorry.setBackgroundResource(R.drawable.border1);
				lr3.setBackgroundResource(R.drawable.border1);
			} else {
				lorry.setBackgroundResource(R.drawable.border2);
				lr3.setBackgroundResource(R.drawable.border2);
			}
			// The fixLength result is sliced into two-character groups, so a value of 093015
			// becomes 09:30:15. It needs at least six characters, or substring throws.
			String billTime = Utils.fixLength(statement.getBillTime().toString(), 6);
			lr3.setText(billTime.substring(0, 2) + ":" + billTime.toString().substring(2, 4) + ":" +
					billTime.toString().substring(4, 6));

			lr3.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			lr3.setPadding(5, 0, 5, 0);
			lr3.setTextSize(10);
			lr3.setTypeface(tf2);
			tr.addView(lr3);

			TextView lr4 = new TextView(this);
			if (index % 2 == 1) {
				lorry.setBackgroundResource(R.drawable.border1);
				lr4.setBackgroundResource(R.drawable.border1);
			} else {
				lorry.setBackgroundResource(R.drawable.border2);
				lr4.setBackgroundResource(R.drawable.border2);
			}

			// The date text is sliced 4/2/2, so the eight characters abcdefgh become abcd/ef/gh.
			String billDate = Utils.fixLength(String.valueOf(statement.getBillDate()), 8);
			lr4.setText(billDate.substring(0, 4) + "/" + billDate.substring(4, 6) + "/" +
					billDate.substring(6, 8));
			lr4.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			lr4.setPadding(5, 0, 5, 0);
			lr4.setTextSize(10);
			lr4.setTypeface(tf2);
			tr.addView(lr4);

			TextView lr5 = new TextView(this);
			if (index % 2 == 1) {
				lorry.setBackgroundResource(R.drawable.border1);
				lr5.setBackgroundResource(R.drawable.border1);
			} else {
				lorry.setBackgroundResource(R.drawable.border2);
				lr5.setBackgroundResource(R.drawable.border2);
			}
			lr5.setText(String.valueOf(index));
			lr5.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			lr5.setPadding(5, 0, 5, 0);
			lr5.setTextSize(10);
			lr5.setTypeface(tf2);
			tr.addView(lr5);

			// Post-increment: this row is placed at the current index, and the next row gets the
			// following position.
			tl.addView(tr, index++);

			// statement is final, so this listener captures this row's own entry. The whole
			// transaction and the account are sent along with it.
			lorry.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent i = new Intent(AccRepBillViewAct.this,
							AccRepBillDetailAct.class);
					i.putExtra("trans", myBillPaymentTransaction);
					i.putExtra("statement", statement);
					i.putExtra("account", acc);
					startActivity(i);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				}
			});
		}

	}
	
	/**
	 * Back goes to the reports menu through returnTo instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}

	/**
	 * Shared by Back and the return button. It opens the reports menu with the account and a
	 * left-to-right transition, then finishes this activity.
	 */
	final void returnTo(){
		Intent i = new Intent(AccRepBillViewAct.this, AccRepMenuAct.class);
		i.putExtra("account", acc);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.accrepbillview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The static flags outlive the activity, so they are cleared on each creation, and the
		// first header click of a new view takes the false branch.
		BillPaymentStatement.sortByDate = false;
		BillPaymentStatement.sortByAmount = false;

		Intent i = getIntent();
		myBillPaymentTransaction = (BillPaymentTransaction) i
				.getSerializableExtra("trans");

        // Title font for the top header only; tf2, loaded next, is used for everything else.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

        TextView titlebar = (TextView) findViewById(R.id.lblTopHeader);
        titlebar.setTextSize(25);
        titlebar.setTypeface(tf1);

        tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenuHeader.setTextSize(12);
		mainMenuHeader.setTypeface(tf2);
		SpannableString content1 = new SpannableString(
				getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		mainMenuHeader.setText(content1);
		// Breadcrumb links: the main menu and the account menu are opened without the account,
		// while the account page and the reports menu receive it.
		mainMenuHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(AccRepBillViewAct.this.getApplicationContext(), MainMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView accountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		accountMenuHeader.setTextSize(12);
		accountMenuHeader.setTypeface(tf2);
		SpannableString content2 = new SpannableString(
				getApplicationContext().getResources()
						.getString(R.string.lblAccountMenuHeader));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		accountMenuHeader.setText(content2);
		accountMenuHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(AccRepBillViewAct.this.getApplicationContext(), AccMenuAct.class);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView accountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		// acc is set here, before any click listener can run and before the table rows that
		// forward it are built.
		acc = i.getStringExtra("account");
		accountHeader.setText(acc);
		accountHeader.setTextSize(12);
		accountHeader.setTypeface(tf2);
		SpannableString content3 = new SpannableString(acc);
		content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		accountHeader.setText(content3);
		accountHeader.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(AccRepBillViewAct.this.getApplicationContext(), AccAct.class);
				i.putExtra("account", acc);
				startActivity(i);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

        TextView reportsHeader = (TextView) findViewById(R.id.lblReportsHeader);
        reportsHeader.setTextSize(12);
        reportsHeader.setTypeface(tf2);
        SpannableString contentReports = new SpannableString(
                getApplicationContext().getResources().getString(R.string.lblReports));
        contentReports.setSpan(new UnderlineSpan(), 0, contentReports.length(), 0);
        reportsHeader.setText(contentReports);
        reportsHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(AccRepBillViewAct.this.getApplicationContext(), AccRepMenuAct.class);
                i.putExtra("account", acc);
                startActivity(i);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
            }
        });

		TextView accReportsBill = (TextView) findViewById(R.id.lblAccReportsBill);
		accReportsBill.setTextSize(12);
		accReportsBill.setTypeface(tf2);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf2);

		// The table is built only now, after tf2 and myBillPaymentTransaction are set, since every
		// cell and row reads them.
		accRepBillViewTableRowInit();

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
	 * Only forwards to the superclass. The navigation handlers call it directly right after
	 * finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
