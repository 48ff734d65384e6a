/*
 * Shows a small list menu with two entries that open card screens and a last entry that returns to
 * the services menu. onCreate fills three parallel arrays of icons, titles and descriptions plus a
 * fourth of target classes, builds one RowItem per title for the adapter, and styles the headers.
 * A list tap looks up its position in the target array. A null target, the back key and the
 * underlined services header all go through returnTo, and every move starts the next activity and
 * finishes this one.
 */
package org.dalribex.Controller.Others;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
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

public class OtherCardsMenu extends ListActivity {
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	private List<RowItem> rowItems;
	/**
	 * Target activity for each list position; index i must line up with images, menuItems and
	 * descriptions, and null marks the return entry.
	 */
	private Class[] menu = null;

	/**
	 * Shared exit used by the back key, the return row and the services header: it opens the
	 * services menu with a left-to-right animation.
	 */
	final void returnTo() {
		Intent intent = new Intent(OtherCardsMenu.this, ServicesMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.othercardsmenu);

		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Each of the four arrays holds three entries in the same order; the loop below indexes
		// images and descriptions by menuItems' length, so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		images = new Integer[] { R.drawable.othercards, R.drawable.othercards,
				R.drawable.returnbtn };

		menuItems = new String[] { this.getString(R.string.lblOtherCards),
				this.getString(R.string.lblOtherBankCards),
				getApplicationContext().getResources().getString(
						R.string.lblReturn), };

		descriptions = new String[] { this.getString(R.string.lblOtherCardsDesc),
				this.getString(R.string.lblOtherBankCardsDesc),
				getApplicationContext().getResources().getString(
						R.string.lblReturnDesc) };

		menu = new Class[] {
				org.dalribex.Controller.Others.OtherCardsActivity.class,
				org.dalribex.Controller.Others.OtherBankCardsActivity.class, null };

		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView TopHeader = (TextView) findViewById(R.id.lblTopHeader);
		TopHeader.setTextSize(25);
		TopHeader.setTypeface(font1);

		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(11);
		lblMainMenuHeader.setTypeface(font2);
		// An UnderlineSpan over the whole text makes the header look like a link, and the click
		// listener set below makes it act as one.
		SpannableString content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblMainMenuHeader.setText(content);
		lblMainMenuHeader.setOnClickListener(new MainMenuLink(this));

		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(11);
		lblOtherServicesHeader.setTypeface(font2);
		SpannableString content2 = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblOtherServices));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		lblOtherServicesHeader.setText(content2);
		lblOtherServicesHeader.setOnClickListener(new ServicesMenuLink(this));

		TextView lblOtherCards = (TextView) findViewById(R.id.lblOtherCards);
		lblOtherCards.setTextSize(11);
		lblOtherCards.setTypeface(font2);

		TextView hamrahBankTxt = (TextView) findViewById(R.id.copyRightText);
		hamrahBankTxt.setTextSize(13);
		hamrahBankTxt.setTypeface(font2);

		ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();
		// One RowItem per menu entry, so list position i maps to menu[i] in onListItemClick.
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
			rowItems.add(item);
		}
		CustListViewAdpt adapter = new CustListViewAdpt(this,
				R.layout.list_item, rowItems);
		listView.setAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Example: tapping position 2, the return row, finds null and goes back to the services
		// menu, while positions 0 and 1 open OtherCardsActivity and OtherBankCardsActivity.
		if (menu[position] == null) {
			returnTo();
		} else {
			Intent nextAct = new Intent(OtherCardsMenu.this, menu[position]);
			startActivity(nextAct);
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
	 * Static listener holding the menu it was made for; the main menu header uses it to open the
	 * main menu and close this screen.
	 */
	static class MainMenuLink implements View.OnClickListener {
		final OtherCardsMenu menu;

		MainMenuLink(OtherCardsMenu menu) {
			this.menu = menu;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(menu.getApplicationContext(), MainMenuAct.class);
			menu.startActivity(intent);
			menu.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			menu.finish();
			menu.onStop();
		}
	}

	/**
	 * Static listener for the services header that reuses returnTo, so the header and the back key
	 * leave the same way.
	 */
	static class ServicesMenuLink implements View.OnClickListener {
		final OtherCardsMenu menu;

		ServicesMenuLink(OtherCardsMenu menu) {
			this.menu = menu;
		}

		@Override
		public void onClick(View view) {
			menu.returnTo();
		}
	}
}
