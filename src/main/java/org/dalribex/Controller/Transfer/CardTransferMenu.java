/*
 * Shows a three-row transfer list for one card, built from the images, menuItems, descriptions and
 * menu arrays, which are read by the same index. A tapped row's index picks the target screen in
 * menu, and a null entry returns to the card screen instead. Three underlined header labels also
 * navigate, to the main menu, the card menu and the card screen. Every navigation finishes this
 * activity, and the card number read from the launching intent is passed on where the target needs
 * it.
 */
package org.dalribex.Controller.Transfer;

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

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.R;

/**
 * Transfer submenu for one card. It lists Dalribex card-to-card, Shetab card-to-card and a return
 * row, and passes the current card number to whichever screen is chosen.
 */
public class CardTransferMenu extends ListActivity {

	/**
	 * Both arrays are indexed by list position. A null entry in menu marks the return row.
	 */
	private Integer[] images = null;
	private Class[] menu = null;

	/**
	 * Back does the same as the return row: it opens CardAct for the same card instead of relying
	 * on the back stack.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}

	private String[]	menuItems	= null;
	private String[]	descriptions	= null;
	private List<RowItem> rowItems;
	/**
	 * The field is static, so it is overwritten by each onCreate and shared by every listener
	 * here. It is null when the intent carries no "card" extra.
	 */
	public static String	card	= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardtransfermenu);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// All four arrays must stay the same length and in the same order. The row-building loop
		// takes its bound from menuItems and indexes the others with it, so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		images = new Integer[3];
		images[0] = R.drawable.othercards;
		images[1] = R.drawable.othercards;
		images[2] = R.drawable.returnbtn;

		menuItems = new String[3];
		menuItems[0] = CardTransferMenu.this.getString(R.string.TransferCardToCardDalribex);
		menuItems[1] = CardTransferMenu.this.getString(R.string.TransferCardToCardShetab);
		menuItems[2] = getApplicationContext().getResources().getString(R.string.lblReturn);

		descriptions = new String[3];
		descriptions[0] = CardTransferMenu.this.getString(R.string.CardToCardDesc);
		descriptions[1] = CardTransferMenu.this.getString(R.string.TransferShetabDesc);
		descriptions[2] = getApplicationContext().getResources().getString(R.string.lblReturnDesc);

		menu = new Class[3];

		menu[0] = CardToCardTransfer.class;
		menu[1] = CardToShetabCardTransfer.class;
		// The null entry makes onListItemClick call returnTo instead of starting an activity.
		menu[2] = null;

		Typeface menufont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView txtMenuHeader = (TextView) findViewById(R.id.lblTopHeader);
		txtMenuHeader.setTextSize(25.f);
		txtMenuHeader.setTypeface(menufont);

		Typeface mainMenufont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView txtMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		txtMainMenuHeader.setTextSize(11.f);
		txtMainMenuHeader.setTypeface(mainMenufont);
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		// The span covers the whole string, so the full label is underlined to mark it as
		// tappable.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		txtMainMenuHeader.setText(content);
		txtMainMenuHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mainMenuIntent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(mainMenuIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		// The card is read before the card label and the listeners below use it.
		card = getIntent().getStringExtra("card");

		TextView txtCardMenuHeader = (TextView) findViewById(R.id.lblMyAccCard);
		txtCardMenuHeader.setTextSize(11.f);
		txtCardMenuHeader.setTypeface(mainMenufont);
		SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		txtCardMenuHeader.setText(content1);
		txtCardMenuHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent cardMenuListIntent = new Intent(getApplicationContext(), CardMenuAct.class);
				startActivity(cardMenuListIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView txtMyCard = (TextView) findViewById(R.id.lblAccCardNum);
		txtMyCard.setText(card);
		txtMyCard.setTextSize(11.f);
		txtMyCard.setTypeface(mainMenufont);
		SpannableString content2 = new SpannableString(card);
		// The underlined copy replaces the plain text set just above.
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		txtMyCard.setText(content2);
		txtMyCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping the card number goes back to CardAct for this same card.
				Intent cardActIntent = new Intent(getApplicationContext(), CardAct.class);
				cardActIntent.putExtra("card", card);
				startActivity(cardActIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView txtTransfer = (TextView) findViewById(R.id.lblTransfer);
		txtTransfer.setTextSize(11.f);
		txtTransfer.setTypeface(mainMenufont);

		TextView txtCopyright = (TextView) findViewById(R.id.copyRightText);
		txtCopyright.setTextSize(13.f);
		txtCopyright.setTypeface(mainMenufont);

		ListView list = getListView();

		rowItems = new ArrayList<RowItem>();
		// One RowItem is built per index, for example row 1 pairs the othercards image with the
		// Shetab title and description.
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
			rowItems.add(item);
		}

		CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item, rowItems);
		list.setAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		// The row position indexes menu directly. For example, tapping row 1 opens
		// CardToShetabCardTransfer with extras card and x="card", and tapping row 2 hits the null
		// entry and calls returnTo.
		if (menu[position] == null) returnTo();
		else {
			Intent intent = new Intent(this, menu[position]);
			intent.putExtra("card", card);
			intent.putExtra("x", "card");
			startActivity(intent);
			overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
			finish();
			onStop();
		}
	}

	/**
	 * Both the back key and the return row come here. The card extra is passed along so CardAct
	 * reopens on the same card.
	 */
	private void returnTo() {
		Intent mainMenuActIntent = new Intent(this, CardAct.class);
		mainMenuActIntent.putExtra("card", card);
		startActivity(mainMenuActIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
