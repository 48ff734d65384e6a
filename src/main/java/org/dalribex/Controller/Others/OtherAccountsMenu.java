/*
 * Shows a list menu with two account screens and a return entry. onCreate fills four parallel
 * arrays (icons, labels, descriptions and target classes) and builds one RowItem per label for
 * CustListViewAdpt. onListItemClick uses the clicked position as an index into the target array.
 * The back button, the services header link and a null target all go through returnTo to
 * ServicesMenuAct, and the main-menu header link opens MainMenuAct. Each of these paths finishes
 * this activity.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.R;
import org.dalribex.Controller.Common.MainMenuAct;

public class OtherAccountsMenu extends ListActivity {

	/**
	 * Built in array order in onCreate, so row i shows images[i], menuItems[i] and
	 * descriptions[i].
	 */
	private List<RowItem> rowItems;

	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	/**
	 * Indexed by list position in onListItemClick, so it must keep the same order and length as
	 * menuItems.
	 */
	private Class<?>[] menu = null;

	/**
	 * Starts ServicesMenuAct with a left-to-right slide and finishes this screen.
	 */
	final void returnTo() {
		final Intent intent = new Intent(this, ServicesMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		this.returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otheraccountsmenu);
		final Window window = this.getWindow();
		// Keeps the screen on while this menu is in front.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Holds one icon per entry, in menuItems order; the first two entries share a drawable.
		images = new Integer[] {
				R.drawable.otheraccounts,
				R.drawable.otheraccounts,
				R.drawable.returnbtn};

		menuItems = new String[] {
				getString(R.string.lblOtherAccounts),
				getString(R.string.lblOtherBankAccounts),
				getApplicationContext().getResources().getString(
						R.string.lblReturn) };

		descriptions = new String[] {
				getString(R.string.lblOtherAccountsDesc),
				getString(R.string.lblOtherBankAccountsDesc),
				getApplicationContext().getResources().getString(
						R.string.lblReturnDesc) };

		// a null entry returns to the services menu
		menu = new Class<?>[] { OtherAccountsActivity.class,
				OtherBankAccountsActivity.class, null };

		// createFromAsset throws a RuntimeException if the font file is missing from assets, which
		// would stop onCreate here.
		final Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		final TextView textView = (TextView) findViewById(R.id.lblTopHeader);
		textView.setTextSize(25);
		textView.setTypeface(font1);

		final Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView lblMainMenuCustomer = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuCustomer.setTextSize(11);
		lblMainMenuCustomer.setTypeface(font2);
		// underline lblMainMenuHeader
		SpannableString content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		// The span runs from 0 to the full length, so the whole header is underlined.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblMainMenuCustomer.setText(content);
		lblMainMenuCustomer.setOnClickListener(new MainMenuLink(this));

		// OtherServices
		TextView lblOtherServices = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServices.setTextSize(11);
		lblOtherServices.setTypeface(font2);

		// underline lblOtherServices
		content = new SpannableString(getApplicationContext().getResources()
				.getString(R.string.lblOtherServices));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblOtherServices.setText(content);
		lblOtherServices.setOnClickListener(new ServicesMenuLink(this));

		// OtherAccounts
		final TextView lblOtherAccounts = (TextView) findViewById(R.id.lblOtherAccounts);
		lblOtherAccounts.setTextSize(11);
		lblOtherAccounts.setTypeface(font2);

		// Copyright label
		final TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(font2);

		// ListView

		final ListView listView = getListView();

		rowItems = new ArrayList<RowItem>();
		// The loop is bounded by menuItems.length, so images and descriptions need at least as
		// many entries; with three labels it builds rows 0, 1 and 2.
		for (int i = 0; i < menuItems.length; i++) {
			final RowItem item = new RowItem(images[i], menuItems[i],
					descriptions[i]);
			rowItems.add(item);
		}

		final CustListViewAdpt adapter = new CustListViewAdpt(this,
				R.layout.list_item, rowItems);

		listView.setAdapter(adapter);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The position matches the array index because the rows were added in index order:
		// position 0 opens OtherAccountsActivity, position 1 opens OtherBankAccountsActivity and
		// position 2 returns.
		if (menu[position] == null) {
			returnTo();
		} else {
			final Intent intent = new Intent(this, menu[position]);
			startActivity(intent);
			overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			finish();
			onStop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * A static nested listener that holds the menu as an explicit field; it opens MainMenuAct with
	 * a left-to-right slide and finishes the menu.
	 */
	static class MainMenuLink implements View.OnClickListener {
		MainMenuLink(OtherAccountsMenu menu) {
			this.menu = menu;
		}

		final OtherAccountsMenu menu;

		@Override
		public void onClick(View v) {
			final Intent intent = new Intent(menu.getApplicationContext(),
			MainMenuAct.class);
			menu.startActivity(intent);
			menu.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			menu.finish();
			menu.onStop();
		}

	}

	/**
	 * Gives the services header link the same behaviour as the back button, through returnTo.
	 */
	static class ServicesMenuLink implements View.OnClickListener {
		ServicesMenuLink(OtherAccountsMenu menu) {
			this.menu = menu;
		}

		final OtherAccountsMenu menu;

		@Override
		public void onClick(View v) {
			menu.returnTo();
		}

	}
}
