/*
 * Shows the statements of one transaction as a table, one row per statement, and lets the user
 * open a statement's detail or go back to other account screens. onCreate reads the account number
 * and the serialized Transaction from the launching Intent, loads the fonts and wires the header
 * links, then builds the table. Tapping the amount or date header sorts the transaction's
 * statement list in place and rebuilds the whole table. Every way out starts another activity and
 * finishes this one, passing the account number along.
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

public class AccInvSpecialIdViewAct extends Activity {

	/**
	 * Loaded in onCreate before the table is first built, then applied to every header and data
	 * cell, so the table builder depends on it being set.
	 */
	private Typeface tf2;
	TableLayout tableLayout;
	/**
	 * Static, so it is shared by every instance of this screen. It is set from the "account" extra
	 * in onCreate and passed on to each screen opened from here.
	 */
	public static String acc = "";
	/**
	 * Comes from the "trans" extra. Its statement list is both the source of the table rows and
	 * the list the header sort handlers reorder in place.
	 */
	Transaction myTransaction;

	/**
	 * Goes back to the invoice screen for the same account, using the left-to-right animation, and
	 * closes this screen.
	 */
	final void returnTo() {
		Intent intent = new Intent(this, AccInvAct.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	/**
	 * Builds the header as row 0, then appends one row per statement. The sort handlers call it
	 * again after removeAllViews, so it must build everything from scratch and never assume rows
	 * already exist.
	 */
	public void accInvSpecialIDViewTableRowInit() {

		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		horizontalScrollView.setFillViewport(true);
		tableLayout = (TableLayout) findViewById(R.id.accInvoiceTableLayout);
		tableLayout.setStretchAllColumns(true);
		tableLayout.setPadding(5, 0, 5, 0);

		TableRow tr = new TableRow(this);

		// detail
		TextView dTitle = new TextView(this);
		dTitle.setText(getString(R.string.DetailTitle));
		dTitle.setPadding(5, 0, 5, 0);
		dTitle.setGravity(Gravity.CENTER);
		dTitle.setTextSize(10);
		dTitle.setTypeface(tf2);
		dTitle.setBackgroundResource(R.drawable.border);
		tr.addView(dTitle);

		// trans
		TextView aTitle = new TextView(this);
		SpannableString s5 = new SpannableString(getApplicationContext().getResources().getString(R.string.TransTitle));
		s5.setSpan(new UnderlineSpan(), 0, s5.length(), 0);
		aTitle.setText(s5);
		aTitle.setPadding(5, 0, 5, 0);
		aTitle.setGravity(Gravity.CENTER);
		aTitle.setTextSize(10);
		aTitle.setTypeface(tf2);
		aTitle.setBackgroundResource(R.drawable.border);
		aTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sorts the shared statement list with the amount comparator, rebuilds the table
				// from the reordered list, then flips Statement.sortByAmount. Because the flag is
				// static, its state outlives this screen until onCreate resets it.
				if (Statement.sortByAmount) {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuAmount);
					tableLayout.removeAllViews();
					accInvSpecialIDViewTableRowInit();
					Statement.sortByAmount = false;
				} else {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuAmount);
					tableLayout.removeAllViews();
					accInvSpecialIDViewTableRowInit();
					Statement.sortByAmount = true;
				}
			}
		});
		// time
		TextView tTitle = new TextView(this);
		tTitle.setText(getString(R.string.TimeTitle));
		tTitle.setPadding(5, 0, 5, 0);
		tTitle.setGravity(Gravity.CENTER);
		tTitle.setTextSize(10);
		tTitle.setTypeface(tf2);
		tTitle.setBackgroundResource(R.drawable.border);
		

		// date
		TextView ddTitle = new TextView(this);
		SpannableString s3 = new SpannableString(getApplicationContext().getResources().getString(R.string.DateTitle));
		s3.setSpan(new UnderlineSpan(), 0, s3.length(), 0);
		ddTitle.setText(s3);
		ddTitle.setPadding(5, 0, 5, 0);
		ddTitle.setGravity(Gravity.CENTER);
		ddTitle.setTextSize(10);
		ddTitle.setTypeface(tf2);
		ddTitle.setBackgroundResource(R.drawable.border);
		// index
		TextView iTitle = new TextView(this);
		ddTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like the amount handler: sorts with the date comparator, rebuilds, then
				// flips Statement.sortByDate.
				if (Statement.sortByDate) {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuDate);
					tableLayout.removeAllViews();
					accInvSpecialIDViewTableRowInit();
					Statement.sortByDate = false;
				} else {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuDate);
					tableLayout.removeAllViews();
					accInvSpecialIDViewTableRowInit();
					Statement.sortByDate = true;
				}
			}
		});
		iTitle.setText(getString(R.string.index));
		iTitle.setPadding(5, 0, 5, 0);
		iTitle.setGravity(Gravity.CENTER);
		iTitle.setTextSize(10);
		iTitle.setTypeface(tf2);
		iTitle.setBackgroundResource(R.drawable.border);

		// The header order must match the order cells are added in each data row (detail, amount,
		// time, date, index), or the columns fall out of line.
		tr.addView(aTitle);
		tr.addView(tTitle);
		tr.addView(ddTitle);
		tr.addView(iTitle);

		tableLayout.addView(tr, 0);

		// Starts at 1 because row 0 is the header. The same counter is the row's insert position,
		// its visible row number and the parity for striping.
		int index = 1;

		for (final Statement statement : myTransaction.getStatementList()) {

			tr = new TableRow(getApplicationContext());

			// detail
			ImageView dImageView = new ImageView(getApplicationContext());
			dImageView.setImageResource(R.drawable.detail);
			dImageView.setPadding(0, 4, 0, 4);

			TextView fTextView = new TextView(this);
			// Odd rows get border1 and even rows border2, giving alternating row backgrounds. Each
			// later cell repeats the same parity test for its own background.
			if (index % 2 == 1) {
				dImageView.setBackgroundResource(R.drawable.border1);
				fTextView.setBackgroundResource(R.drawable.border1);
			} else {
				dImageView.setBackgroundResource(R.drawable.border2);
				fTextView.setBackgroundResource(R.drawable.border2);
			}

			tr.addView(dImageView);

			// amount
			TextView lTextView = new TextView(this);
			if (index % 2 == 1) {
				dImageView.setBackgroundResource(R.drawable.border1);
				lTextView.setBackgroundResource(R.drawable.border1);
			} else {
				dImageView.setBackgroundResource(R.drawable.border2);
				lTextView.setBackgroundResource(R.drawable.border2);
			}
			// Uses the credit value when the debit is null or zero. Otherwise it shows the debit
			// negated, so a debit of 2500 becomes "-2500" and displays as "-2,500".
			String amount = statement.getBed() == null || statement.getBed().equals(new Long(0)) ? statement.getBes()
					.toString() : String.valueOf(-1L * statement.getBed());
			DecimalFormatSymbols decimalformatsymbols = DecimalFormatSymbols
					.getInstance();
			decimalformatsymbols.setGroupingSeparator(',');
			// The "###,###" pattern with ',' as separator groups digits by three, e.g. 1200000
			// becomes "1,200,000". Long.valueOf throws if the chosen value's text is not a whole
			// number.
			DecimalFormat decimalformat = new DecimalFormat("###,###",
					decimalformatsymbols);
			String s = decimalformat.format(Long
					.valueOf(amount.toString()));
			lTextView.setText(s);
			lTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			lTextView.setPadding(5, 0, 5, 0);
			lTextView.setTextSize(10);
			lTextView.setTypeface(tf2);
			tr.addView(lTextView);

			// time
			TextView ttView = new TextView(this);
			if (index % 2 == 1) {
				dImageView.setBackgroundResource(R.drawable.border1);
				ttView.setBackgroundResource(R.drawable.border1);
			} else {
				dImageView.setBackgroundResource(R.drawable.border2);
				ttView.setBackgroundResource(R.drawable.border2);
			}
			// Cuts the string from Utils.fixLength into positions 0-2, 2-4 and 4-6 joined by
			// colons, so "093015" shows as "09:30:15". substring throws if the result is shorter
			// than six characters.
			String t = Utils.fixLength(statement.getCoreTime().toString(), 6);
			ttView.setText(t.substring(0, 2) + ":" + t.toString().substring(2, 4) + ":"
					+ t.toString().substring(4, 6));
			ttView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
			ttView.setPadding(5, 0, 5, 0);
			ttView.setTextSize(10);
			ttView.setTypeface(tf2);
			tr.addView(ttView);

			// date
			TextView aTextView = new TextView(this);

			if (index % 2 == 1) {
				dImageView.setBackgroundResource(R.drawable.border1);
				aTextView.setBackgroundResource(R.drawable.border1);
			} else {
				dImageView.setBackgroundResource(R.drawable.border2);
				aTextView.setBackgroundResource(R.drawable.border2);
			}
			// Same slicing for the date: positions 0-4, 4-6 and 6-8 joined by slashes, so
			// "12345678" shows as "1234/56/78".
			String d = Utils.fixLength(String.valueOf(statement.getCoreDate()), 8);
			aTextView.setText(d.substring(0, 4) + "/" + d.substring(4, 6) + "/"
					+ d.substring(6, 8));
			aTextView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
			aTextView.setPadding(5, 0, 5, 0);
			aTextView.setTextSize(10);
			aTextView.setTypeface(tf2);
			tr.addView(aTextView);

			// index
			TextView kTextView = new TextView(this);
			if (index % 2 == 1) {
				dImageView.setBackgroundResource(R.drawable.border1);
				kTextView.setBackgroundResource(R.drawable.border1);
			} else {
				dImageView.setBackgroundResource(R.drawable.border2);
				kTextView.setBackgroundResource(R.drawable.border2);
			}

			kTextView.setText(String.valueOf(index));
			kTextView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
			kTextView.setPadding(5, 0, 5, 0);
			kTextView.setTextSize(10);
			kTextView.setTypeface(tf2);

			tr.addView(kTextView);

			// Inserting at index keeps the rows in list order directly under the header.
			tableLayout.addView(tr, index);
			// The statement is captured per row, so each detail icon opens its own statement
			// together with the account number and the whole transaction.
			dImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AccInvSpecialIdViewAct.this,
							AccInvSpecialIdDetailAct.class);
					intent.putExtra("account", acc);
					intent.putExtra("statement", statement);
					intent.putExtra("trans", myTransaction);
					startActivity(intent);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				}
			});
			index++;
		}
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accinvspecialidview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both flags are static on Statement, so they are reset here; otherwise a previous visit's
		// sort state would carry over.
		Statement.sortByDate = true;
		Statement.sortByAmount = true;
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(tf1);

		tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		// Main Menu
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(tf2);
		SpannableString s = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblMainMenuHeader));
		s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
		lblMainMenuHeader.setText(s);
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

		// Account Menu
		TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(12);
		lblAccountMenuHeader.setTypeface(tf2);
		SpannableString s1 = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblAccountMenuHeader));
		s1.setSpan(new UnderlineSpan(), 0, s1.length(), 0);
		lblAccountMenuHeader.setText(s1);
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

		// Account
		TextView lblAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		// The extras must be read before the table is built at the end of onCreate, since the
		// builder reads myTransaction and the header links read acc.
		Intent intent1 = getIntent();
		acc = intent1.getStringExtra("account");
		myTransaction = (Transaction) intent1.getSerializableExtra("trans");
		lblAccountHeader.setText(acc);
		lblAccountHeader.setTextSize(12);
		lblAccountHeader.setTypeface(tf2);
		SpannableString s2 = new SpannableString(acc);
		s2.setSpan(new UnderlineSpan(), 0, s2.length(), 0);
		lblAccountHeader.setText(s2);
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

		// Account Invoice
		TextView lblAccountInvoiceHeader = (TextView) findViewById(R.id.lblAccountInvoiceHeader);
		lblAccountInvoiceHeader.setTextSize(12);
		lblAccountInvoiceHeader.setTypeface(tf2);
		SpannableString s3 = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblInvoice));
		s3.setSpan(new UnderlineSpan(), 0, s3.length(), 0);
		lblAccountInvoiceHeader.setText(s3);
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

		// Invoice Special ID
		TextView lblInvoiceSpecialIdtHeader = (TextView) findViewById(R.id.lblInvoiceSpecialIdHeader);
		lblInvoiceSpecialIdtHeader.setTextSize(12);
		lblInvoiceSpecialIdtHeader.setTypeface(tf2);

		// Copy Right
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf2);

		// Runs after tf2, acc and myTransaction are all set, which the table builder needs.
		accInvSpecialIDViewTableRowInit();

		// The on-screen return button and the back key both lead to the same returnTo.
		Button yesButton = (Button) findViewById(R.id.returnButton);
		yesButton.setTextSize(15);
		yesButton.setTypeface(tf2);
		yesButton.setOnClickListener(new View.OnClickListener() {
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
}
