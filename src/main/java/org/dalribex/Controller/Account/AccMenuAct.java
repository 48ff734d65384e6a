/*
 * Lists the logged-in customer's accounts as menu rows, followed by a final "return" row. Four
 * parallel lists (icons, labels, descriptions, target activity) are filled together in onCreate,
 * so one position means the same entry in each. A click uses that position to either go back to
 * the main menu or open the account screen with the account number taken from the label.
 */
package org.dalribex.Controller.Account;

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

import general.enums.cbi.sayah.AccountType;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Entity.Account;
import org.dalribex.R;

public class AccMenuAct extends ListActivity {
	private List<RowItem> rowItems;
	/**
	 * images, menuItems, descriptions and menu must always grow together; onCreate and
	 * onListItemClick both index them by the same position.
	 */
	private List<Integer> images = new ArrayList<Integer>();
	private List<String> menuItems = new ArrayList<String>();
	private List<String> descriptions = new ArrayList<String>();
	private List<Class> menu = new ArrayList<Class>();

	private void returnTo() {
		Intent intent = new Intent(this, MainMenuAct.class);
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
		setContentView(R.layout.accmenu);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// With no logged-in customer, all the lists stay empty and the menu shows no rows, not
		// even the return row.
		if (Login.getCustomer() != null) {
			for (Account account : Login.getCustomerAccounts()) {
				images.add(R.drawable.account2);
				AccountType at = null;

				// Any failure, such as a non-numeric account type, is swallowed and leaves at
				// null, so that row shows the type-error text instead.
				try {
					at = AccountType.getAccountType(Integer.valueOf(account.getAccType()));
				} catch (Exception e) {
				}
				// The label is the account number, then ";", two line separators and the type
				// description in brackets. The ';' is the marker onListItemClick splits on to get
				// the number back.
				if (at != null)
					menuItems.add(account.getAccNum() + "; " + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "(" + at.getDesc() + ")");
				else
					menuItems.add(account.getAccNum() + "; " + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "(" + getString(R.string.AccTypeErr)
							+ ")");

				descriptions.add(getApplicationContext().getResources().getString(R.string.accountDescription));
				menu.add(AccAct.class);
			}

			// The closing return row has a null target class, which onListItemClick treats as "go
			// back".
			images.add(R.drawable.returnbtn);
			menuItems.add(getApplicationContext().getResources().getString(R.string.lblReturn));
			descriptions.add(getApplicationContext().getResources().getString(R.string.lblReturnDesc));
			menu.add(null);
		}

		// Set the custom font for lblTopHeader
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(tf1);

		// Set the custom font for the remaining TextViews
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		// Main Menu
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(13);
		lblMainMenuHeader.setTypeface(tf2);
		SpannableString s = new SpannableString(getApplicationContext().getResources().getString(
				R.string.lblMainMenuHeader));
		s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
		lblMainMenuHeader.setText(s);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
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
		lblAccountMenuHeader.setTextSize(13);
		lblAccountMenuHeader.setTypeface(tf2);

		// Copy Right
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tf2);

		ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();

		// Shown labels replace ';' with a space. The stored menuItems keep it so the click handler
		// can still split on it.
		for (int i = 0; i < menuItems.size(); i++) {
			RowItem items = new RowItem(images.get(i), menuItems.get(i).replace(';', ' '),
					descriptions.get(i));
			rowItems.add(items);
		}

		CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item, rowItems);
		listView.setAdapter(adapter);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// A null entry is the return row; every other position opens AccAct.
		if (menu.get(position) == null)
			returnTo();
		else {
			Intent intent = new Intent(this, menu.get(position));
			// Splitting "1234; …(desc)" on ';' and taking part 0 gives "1234", the account number
			// passed as the "account" extra.
			intent.putExtra("account", menuItems.get(position).split(";")[0]);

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
}
