/*
 * Shows a list menu of transfer options for one account and opens the chosen transfer screen, or
 * goes back to the account screen. onCreate fills four parallel arrays (icons, titles,
 * descriptions, target classes) that share the same index per row. It turns the first three into
 * RowItem rows for CustListViewAdpt. onListItemClick uses the clicked position to pick the target
 * class from the fourth array. The account number comes from the "account" intent extra and is
 * kept in the static acc field, which each navigation to an account or transfer screen passes on.
 * Three underlined header labels link to the main menu, the account menu and the account screen.
 */
package org.dalribex.Controller.Transfer;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.R;

public class AccTransferMenu extends ListActivity {

	// Array of Strings to store Manu Option snames
	private String[] menuItems = null;

	// Array of Integers to store image IDs
	private Integer[] images = null;

	// Array of Strings to store Manu Option Descriptions
	private String[] descriptions = null;

	// Array to store Options
	private Class[] menu = null;

	/**
	 * One RowItem per menu position, added in the same order as the arrays so a list position maps
	 * back to the matching menu entry.
	 */
	private List<RowItem> rowItems;

	// Store the Account Number
	public static String acc = "";

	@Override
	public void onBackPressed() {
		// Back behaves like the Return row: both call returnTo instead of the default back
		// navigation.
		returnTo();
	}

	/**
	 * Reopens AccAct with the current acc so the account screen shows the same account; shared by
	 * the back button and the Return row.
	 */
	private void returnTo() {
		Intent intent = new Intent(AccTransferMenu.this, AccAct.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		// Finishing here keeps this menu from staying in the back stack under the account screen.
		finish();
		onStop();
	}

	/** Called when the activity is first created */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acctransfermenu);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Initialize Resources
		images = new Integer[] { R.drawable.otheraccounts, R.drawable.acctocard,
				R.drawable.otheraccounts, R.drawable.otheraccounts,
				R.drawable.returnbtn, };
		menuItems = new String[] { getString(R.string.TransferAccToAcc),
				getString(R.string.TransferAccToCard),
				getString(R.string.TransferAccSatna),
				getString(R.string.TransferAccPaya),
				getApplicationContext().getResources().getString(R.string.lblReturn) };
		descriptions = new String[] { getString(R.string.AccToAccDesc),
				getString(R.string.AccToCardDesc),
				getString(R.string.TransferSatnaDesc),
				getString(R.string.TransferPayaDesc),
				getApplicationContext().getResources().getString(R.string.lblReturnDesc) };
		// The null last entry marks the Return row; all arrays must keep the same length and
		// order, e.g. position 4 gives returnbtn, lblReturn, lblReturnDesc and null, which leads
		// to returnTo.
		menu = new Class[] { AccToAccTransfer.class, AccToCardTransfer.class,
				SatnaTransfer.class, PayaTransfer.class, null };
		// Initialize All UI Objects
		// Set Main Menu Banner Title
		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView MainMenuTitle = (TextView) findViewById(R.id.lblTopHeader);
		MainMenuTitle.setTextSize(25);
		MainMenuTitle.setTypeface(myfont);

		myfont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		TextView appName = (TextView) findViewById(R.id.lblMainMenuHeader);
		appName.setTextSize(11);
		appName.setTypeface(myfont);
		SpannableString content = new SpannableString(
				getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		appName.setText(content);

		appName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		// get intent form the calling activity
		acc = getIntent().getStringExtra("account");
		// Display the Account/Card Menu Header
		TextView account = (TextView) findViewById(R.id.lblMyAccCard);
		account.setTextSize(11);
		account.setTypeface(myfont);
		content = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblAccountMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		account.setText(content);
		account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(),
						AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		// Display the Account/Card Number
		account = (TextView) findViewById(R.id.lblAccCardNum);
		account.setText(acc);
		account.setTextSize(11);
		account.setTypeface(myfont);
		content = new SpannableString(acc);
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		account.setText(content);
		account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(),
						AccAct.class);
				intent.putExtra("account", acc);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		// Display the Transfer Header
		account = (TextView) findViewById(R.id.lblTransfer);
		account.setTextSize(11);
		account.setTypeface(myfont);

		account = (TextView) findViewById(R.id.copyRightText);
		account.setTextSize(13);
		account.setTypeface(myfont);
		final ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();
		// Insert Menu Item Title, Image and Description
		for (int i = 0; i < menuItems.length; i++) {
			final RowItem item = new RowItem(images[i], menuItems[i],
					descriptions[i]);
			rowItems.add(item);
		}
		// The adapter gets the built rows; row positions it reports back match the array indexes.
		listView.setAdapter(new CustListViewAdpt(this, R.layout.list_item,
				rowItems));

	}

	@Override
	public void onListItemClick(final ListView list, final View view,
			final int position, final long id) {
		super.onListItemClick(list, view, position, id);
		// A null target class is the Return row, handled like the back button.
		if (menu[position] == null) {
			returnTo();
		} else {
			final Intent intent = new Intent(this, menu[position]);
			intent.putExtra("account", acc);
			// Besides the account number, each transfer screen also receives "x" set to "account".
			intent.putExtra("x", "account");
			startActivity(intent);
			// Right-to-left animation for moving forward into a transfer screen, unlike the
			// left-to-right pair used when going back.
			overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			finish();
			onStop();
		}
	}

	@Override
	protected void onStop() {
		// Only defers to the superclass; the explicit onStop calls after finish in this class run
		// this method.
		super.onStop();
	}

}
