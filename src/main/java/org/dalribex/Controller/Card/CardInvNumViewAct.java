/*
 * Activity that lists the statements of a Transaction received in its intent as a table, one row
 * per statement, and lets the user sort them or open one in detail. onCreate styles the header
 * labels, wires each breadcrumb label to its screen, reads the card number and the Transaction
 * from the intent, and then calls cardInvNumViewTableRowInit. That method builds the whole
 * TableLayout: a header row whose amount and date cells re-sort the statement list and rebuild the
 * table, then one row per statement whose detail icon opens CardInvNumDetailAct. The static card
 * field and the static Statement sort flags are state shared across instances.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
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

public class CardInvNumViewAct extends Activity {

	/**
	 * Second font, loaded in onCreate before the table is built; every table cell uses it.
	 */
	private Typeface tf2;
	/**
	 * Deserialized from the "trans" extra; its statement list is sorted in place by the header
	 * clicks and forwarded whole to the detail screen.
	 */
	Transaction myTransaction;
	/**
	 * Kept as a field so the sort handlers can clear it with removeAllViews before rebuilding.
	 */
	TableLayout tl;
	/**
	 * Static, so the value from the most recently created instance is the one used by returnTo and
	 * the row clicks; set in onCreate from the "card" extra.
	 */
	public static String card = "";

	/**
	 * Goes back to CardInvAct carrying the card number, with the left-to-right animation, and
	 * finishes this screen.
	 */
	final void returnTo() {
		Intent localIntent = new Intent(CardInvNumViewAct.this,
				CardInvAct.class);
		localIntent.putExtra("card", card);
		startActivity(localIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();

	}

	/**
	 * Adds the header and every row without clearing first, so any caller other than onCreate must
	 * call tl.removeAllViews beforehand, as the sort handlers do, or rows are added twice.
	 */
	public void cardInvNumViewTableRowInit() {

		HorizontalScrollView hs = ((HorizontalScrollView) findViewById(R.id.horizontalScrollView));
		hs.setFillViewport(true);
		tl = (TableLayout) findViewById(R.id.cardInvoiceTableLayout);
		tl.setStretchAllColumns(true);
		tl.setPadding(5, 0, 5, 0);
		TextView b;
		TableRow tr = new TableRow(this);

		// Header row
		b = new TextView(this);
		b.setText(getString(R.string.DetailTitle));
		b.setPadding(5, 0, 5, 0);
		b.setGravity(Gravity.CENTER);
		b.setTextSize(10);
		b.setTypeface(tf2);
		b.setBackgroundResource(R.drawable.border);

		tr.addView(b);

		b = new TextView(this);
		Spannable sp = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.TransTitle));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		b.setText(sp);
		b.setPadding(5, 0, 5, 0);
		b.setGravity(Gravity.CENTER);
		b.setTextSize(10);
		b.setTypeface(tf2);
		b.setBackgroundResource(R.drawable.border);

		// Sorts the statement list in place with Statement.StuAmount, rebuilds the table from the
		// sorted list, and only then flips Statement.sortByAmount, so the rebuild runs with the
		// flag at its old value.
		b.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				if (Statement.sortByAmount) {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuAmount);
					tl.removeAllViews();
					cardInvNumViewTableRowInit();
					Statement.sortByAmount = false;
				} else {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuAmount);
					tl.removeAllViews();
					cardInvNumViewTableRowInit();
					Statement.sortByAmount = true;
				}

			}
		});

		tr.addView(b);
		b = new TextView(this);
		b.setText(getString(R.string.TimeTitle));
		b.setPadding(5, 0, 5, 0);
		b.setGravity(Gravity.CENTER);
		b.setTextSize(10);
		b.setTypeface(tf2);
		b.setBackgroundResource(R.drawable.border);
		tr.addView(b);

		b = new TextView(this);
		sp = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.DateTitle));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		b.setText(sp);
		b.setPadding(5, 0, 5, 0);
		b.setGravity(Gravity.CENTER);
		b.setTextSize(10);
		b.setTypeface(tf2);
		b.setBackgroundResource(R.drawable.border);

		// Same pattern as the amount header, using Statement.StuDate and the sortByDate flag.
		b.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (Statement.sortByDate) {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuDate);
					tl.removeAllViews();
					cardInvNumViewTableRowInit();
					Statement.sortByDate = false;
				} else {
					Collections.sort(myTransaction.getStatementList(),
							Statement.StuDate);
					tl.removeAllViews();
					cardInvNumViewTableRowInit();
					Statement.sortByDate = true;
				}

			}
		});
		tr.addView(b);

		b = new TextView(this);
		b.setText(getString(R.string.index));
		b.setPadding(5, 0, 5, 0);
		b.setGravity(Gravity.CENTER);
		b.setTextSize(10);
		b.setTypeface(tf2);
		b.setBackgroundResource(R.drawable.border);

		tr.addView(b);

		tl.addView(tr, 0);
		// Serves as the shown row number, the insertion index in tl and the stripe parity: odd
		// rows get border1, even rows border2. The header sits at index 0, so the first statement
		// gets number 1, index 1 and border1.
		int count = 1;

		for (final Statement stu : myTransaction.getStatementList()) {
			TableRow r = new TableRow(getApplicationContext());
			ImageView button = new ImageView(getApplicationContext());
			button.setImageResource(R.drawable.detail);
			button.setPadding(0, 4, 0, 4);

			TextView textTwo1 = new TextView(this);

			if (count % 2 == 1) {
				button.setBackgroundResource(R.drawable.border1);
				textTwo1.setBackgroundResource(R.drawable.border1);
			} else {
				button.setBackgroundResource(R.drawable.border2);
				textTwo1.setBackgroundResource(R.drawable.border2);
			}
			r.addView(button);

			TextView textThree = new TextView(this);
			if (count % 2 == 1) {
				button.setBackgroundResource(R.drawable.border1);
				textThree.setBackgroundResource(R.drawable.border1);
			} else {
				button.setBackgroundResource(R.drawable.border2);
				textThree.setBackgroundResource(R.drawable.border2);
			}

			// Debits are shown as negative amounts, otherwise the credit is shown
			String balance = "";
			// A non-zero debit (getBed) is shown negated, otherwise getBes is shown as is. E.g.
			// getBed 25000 gives "-25000", which the formatter below prints as -25,000; getBed
			// null or 0 falls through to getBes.
			if (stu.getBed() != null && !stu.getBed().equals(0L))
				balance = String
						.valueOf((-1L) * (Long) stu.getBed().longValue());
			else
				balance = stu.getBes().toString();

			DecimalFormat formatter;
			// The grouping separator is forced to a comma whatever the device locale, and
			// "###,###" groups by three digits. balance must parse as a long or Long.valueOf
			// throws NumberFormatException.
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
			symbols.setGroupingSeparator(',');
			formatter = new DecimalFormat("###,###", symbols);
			textThree.setText(formatter.format(Long.valueOf(balance)));

			textThree.setGravity(18 | Gravity.LEFT);
			textThree.setPadding(5, 0, 5, 0);
			textThree.setTextSize(10);
			textThree.setTypeface(tf2);
			r.addView(textThree);

			TextView textFour = new TextView(this);
			if (count % 2 == 1) {
				button.setBackgroundResource(R.drawable.border1);
				textFour.setBackgroundResource(R.drawable.border1);
			} else {
				button.setBackgroundResource(R.drawable.border2);
				textFour.setBackgroundResource(R.drawable.border2);
			}

			// The time is cut at positions 0-2, 2-4 and 4-6 and joined with colons, e.g. "093015"
			// becomes 09:30:15; the fixLength result must have at least six characters or
			// substring throws.
			String tim = Utils.fixLength(stu.getCoreTime().toString(), 6);

			textFour.setText(tim.substring(0, 2) + ":"
					+ tim.toString().substring(2, 4) + ":"
					+ tim.toString().substring(4, 6));

			textFour.setGravity(Gravity.CENTER);
			textFour.setPadding(5, 0, 5, 0);
			textFour.setTextSize(10);
			textFour.setTypeface(tf2);
			r.addView(textFour);

			TextView textFive = new TextView(this);
			if (count % 2 == 1) {
				button.setBackgroundResource(R.drawable.border1);
				textFive.setBackgroundResource(R.drawable.border1);
			} else {
				button.setBackgroundResource(R.drawable.border2);
				textFive.setBackgroundResource(R.drawable.border2);
			}
			// Same for the date: the first four characters, then two, then two, joined with
			// slashes; the string needs at least eight characters.
			String tmp = Utils.fixLength(String.valueOf(stu.getCoreDate()), 8);

			textFive.setText(tmp.substring(0, 4) +
					"/" + tmp.substring(4, 6) +
					"/" + tmp.substring(6, 8));

			textFive.setGravity(Gravity.CENTER);
			textFive.setPadding(5, 0, 5, 0);
			textFive.setTextSize(10);
			textFive.setTypeface(tf2);
			r.addView(textFive);

			TextView texTsix = new TextView(this);
			if (count % 2 == 1) {
				button.setBackgroundResource(R.drawable.border1);
				texTsix.setBackgroundResource(R.drawable.border1);
			} else {
				button.setBackgroundResource(R.drawable.border2);
				texTsix.setBackgroundResource(R.drawable.border2);
			}

			texTsix.setText(String.valueOf(count));
			texTsix.setGravity(Gravity.CENTER);
			texTsix.setPadding(5, 0, 5, 0);
			texTsix.setTextSize(10);
			texTsix.setTypeface(tf2);
			r.addView(texTsix);

			// count equals the number of rows already in the table (header plus earlier
			// statements), so rows keep list order.
			tl.addView(r, count);
			// Passes the card, this statement and the whole Transaction to the detail screen and
			// finishes this one; stu is final, so each listener keeps its own statement.
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					Intent it = new Intent(CardInvNumViewAct.this,
							CardInvNumDetailAct.class);
					it.putExtra("card", card);
					it.putExtra("statement", stu);
					it.putExtra("trans", myTransaction);
					startActivity(it);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				}
			});
			count++;
		}

	}

	@Override
	public void onBackPressed() {
		// Back behaves like the return button, going to CardInvAct rather than to the previous
		// activity.
		returnTo();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.cardinvnumview);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The sort flags are static on Statement, so they are reset each time the screen opens
		// instead of keeping the last instance's state.
		Statement.sortByDate = true;
		Statement.sortByAmount = true;
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView textView = (TextView) findViewById(R.id.lblTopHeader);
		textView.setTextSize(25);
		textView.setTypeface(tf);
		tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		textView = (TextView) findViewById(R.id.lblMainMenuHeader);
		textView.setTextSize(12);
		textView.setTypeface(tf2);
		Spannable sp = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		textView.setText(sp);
		// Breadcrumb links: this label and the card menu, card and invoice labels below each start
		// their screen and finish this one; the card and invoice ones also pass the card number.
		textView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent localIntent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(localIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		textView = (TextView) findViewById(R.id.lblCardMenuHeader);
		textView.setTextSize(12);
		textView.setTypeface(tf2);
		sp = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblCardMenuHeader));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		textView.setText(sp);
		textView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent localIntent = new Intent(getApplicationContext(),
						CardMenuAct.class);
				startActivity(localIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		TextView textView2 = (TextView) findViewById(R.id.lblCardInvoiceNumHeader);
		Intent intent = getIntent();
		card = intent.getStringExtra("card");
		myTransaction = (Transaction) intent.getSerializableExtra("trans");
		textView2.setText(card);
		textView2.setTextSize(12);
		textView2.setTypeface(tf2);

		sp = new SpannableString(card);
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		textView2.setText(sp);
		textView2.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent localIntent = new Intent(getApplicationContext(),
						CardAct.class);
				localIntent.putExtra("card", card);
				startActivity(localIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		textView = (TextView) findViewById(R.id.lblCardInvoiceHeader);
		textView.setTextSize(12);
		textView.setTypeface(tf2);
		sp = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblInvoice));
		sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
		textView.setText(sp);
		textView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent localIntent = new Intent(getApplicationContext(),
						CardInvAct.class);
				localIntent.putExtra("card", card);
				startActivity(localIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		textView = (TextView) findViewById(R.id.lblCardInvNum);
		textView.setTextSize(12);
		textView.setTypeface(tf2);

		textView = (TextView) findViewById(R.id.copyRightText);
		textView.setTextSize(13);
		textView.setTypeface(tf2);
		// Called only after tf2, card and myTransaction are set, since the rows read all three.
		cardInvNumViewTableRowInit();
		Button btn = (Button) findViewById(R.id.returnButton);
		btn.setTextSize(15);
		btn.setTypeface(tf2);
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				returnTo();
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
