/*
 * Shows one card's details and its linked accounts as a table of single-cell rows, built in
 * onCreate from the "card" and "myCard" intent extras. The rows are, in order: the card number,
 * the card product type, the default account (the first in the list), the default account's type
 * when it can be resolved, an "other accounts" heading, and then the remaining accounts or a
 * message that none are attached. Rows are inserted at explicit indexes, and the account rows
 * alternate their background by that index. Four nested listeners each open another activity and
 * finish this one; CardLink and returnTo pass the static card string back to CardAct.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.View;

import general.enums.cbi.sayah.AccountType;
import general.enums.CardProduct;

import java.util.Collections;
import java.util.Iterator;

import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.R;
import org.dalribex.Controller.Common.MainMenuAct;

public class CardAccAttachViewAct extends Activity {
	
	/**
	 * The card object read from the intent; its account list is read by position, and index 0 is
	 * treated as the default account.
	 */
	private Card myCard;

	/**
	 * static so CardLink can read it; it holds the value last set by onCreate
	 */
	public static String card = "";
	
	/**
	 * Opens CardAct with the current card string, plays the left-to-right transition and finishes
	 * this activity; the back key and the return button both use it.
	 */
	final void returnTo(){
		
		Intent intent = new Intent(CardAccAttachViewAct.this, CardAct.class);
		intent.putExtra("card", card);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
		
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		setContentView(R.layout.cardaccattachview);
		// Keeps the screen on while this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Load Fonts
		Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		Typeface myFont2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

		TextView header = (TextView) findViewById(R.id.lblTopHeader);
		header.setTextSize(25);
		header.setTypeface(myFont);
		
		TextView menuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		menuHeader.setTextSize(12);
		menuHeader.setTypeface(myFont2);
		
		// The menu headers are underlined so they read as links; a click listener is attached to
		// each.
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(),0, content.length(), 0);
		menuHeader.setText(content);
				
		menuHeader.setOnClickListener(new MainMenuLink(this));

		menuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
		menuHeader.setTextSize(12);
		menuHeader.setTypeface(myFont2);
		
		content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		content.setSpan(new UnderlineSpan(),0, content.length(), 0);
		menuHeader.setText(content);
				
		menuHeader.setOnClickListener(new CardMenuLink(this));
		
		TextView cardHeader = (TextView) findViewById(R.id.lblCardHeader);
		
		Intent intent = getIntent();
        
		// This overwrites the static card on each creation, and it is null if the extra is absent.
		card = intent.getStringExtra("card");
		// The code below dereferences this object straight away, so the starting intent must carry
		// a "myCard" extra.
		myCard = (Card) intent.getSerializableExtra("myCard");

		TableLayout table = (TableLayout)findViewById(R.id.accTableLayout);
		// The table is cleared first, because rows are then added at fixed positions 0, 1 and 2
		// and at computed positions after that.
		table.removeAllViews();

		TableRow tableRow0 = new TableRow(this);
		TextView cardView = new TextView(this);
		
		String cardType = "";
		
		// A product code with no matching CardProduct shows the CardTypeErr text instead of a
		// title.
		CardProduct t = CardProduct.getCardProduct(myCard.getCardProductCode());
		if(t != null) 
			cardType = t.getTitle();
		else
			cardType = getString(R.string.CardTypeErr);
		
		String cardStr = getString(R.string.CardDesc) + " " + card;

		cardView.setText(cardStr);
		cardView.setPadding(15, 0, 15, 0);
		cardView.setGravity(Gravity.CENTER);
		cardView.setTextSize(15);
		cardView.setTypeface(myFont2);
		cardView.setBackgroundResource(R.drawable.border);
		tableRow0.addView(cardView);
		table.addView(tableRow0, 0);

		TableRow tableRow1 = new TableRow(this);
		TextView cardTypeView = new TextView(this);
		
		cardTypeView.setText(getString(R.string.CardTypeTitle) + " " + cardType);
		
		cardTypeView.setPadding(15, 0, 15, 0);
		cardTypeView.setGravity(Gravity.CENTER);
		cardTypeView.setTextSize(15);
		cardTypeView.setTypeface(myFont2);
		cardTypeView.setBackgroundResource(R.drawable.border1);
		tableRow1.addView(cardTypeView);
		table.addView(tableRow1, 1);
		
		
		String defAcc = getString(R.string.notAttachedAcc);
		
		// A null or empty account list leaves the notAttachedAcc text in the default account row.
		if(myCard.getAccountList() != null && myCard.getAccountList().size() > 0)
			defAcc = myCard.getAccountList().get(0).getAccNum();
			
		TableRow tableRow1_1 = new TableRow(this);
		TextView defAccView = new TextView(this);
		defAccView.setText(getString(R.string.defNumAcc) + " " + defAcc);
		defAccView.setPadding(15, 0, 15, 0);
		defAccView.setGravity(Gravity.CENTER);
		defAccView.setTextSize(15);
		defAccView.setTypeface(myFont2);
		defAccView.setBackgroundResource(R.drawable.border2);
		tableRow1_1.addView(defAccView);
		table.addView(tableRow1_1, 2);
		
		
		String defAccTypePrint = "";
		String defAccType = "";
		
		if(myCard.getAccountList() != null && myCard.getAccountList().size() > 0) {
			
			defAccTypePrint = "";
				
			try {
				// The type is turned into a string and parsed back to an int; a non-numeric value,
				// or a lookup that returns null so that getDesc throws, leaves the text empty and
				// the type row is skipped.
				defAccType = String.valueOf(myCard.getAccountList().get(0).getAccType());
				defAccTypePrint = AccountType.getAccountType(Integer.parseInt(defAccType)).getDesc();
			}
			catch(Exception ex) {
				defAccTypePrint = "";
			}
		}
		
		// Dynamic rows start at 3, after the three fixed rows at indexes 0 to 2.
		int index = 3;
		
		// The type row is added only when a description was found, and it shifts every later row
		// down by one.
		if(!defAccTypePrint.equals("")) {
			TableRow tableRow1_2 = new TableRow(this);
			TextView defAccTypeView = new TextView(this);
			defAccTypeView.setText(getString(R.string.defAccType) + " " + defAccTypePrint);
			defAccTypeView.setPadding(15, 0, 15, 0);
			defAccTypeView.setGravity(Gravity.CENTER);
			defAccTypeView.setTextSize(15);
			defAccTypeView.setTypeface(myFont2);
			defAccTypeView.setBackgroundResource(R.drawable.border1);
			tableRow1_2.addView(defAccTypeView);
			table.addView(tableRow1_2, index);
			index++;
		}
		
		
		// Example: with a type row, the heading goes to index 4 and the first other account to
		// index 5, which is odd and gets border1; without one, the heading goes to 3 and the first
		// other account to 4, which gets border2.
		int row = index;

		TableRow tableRow2 = new TableRow(this);
		TextView orderView = new TextView(this);
		orderView.setText(getString(R.string.OtherAccs));
		orderView.setPadding(15, 0, 15, 0);
		orderView.setGravity(Gravity.CENTER);
		orderView.setTextSize(15);
		orderView.setTypeface(myFont2);
		orderView.setBackgroundResource(R.drawable.border);
		tableRow2.addView(orderView);
		table.addView(tableRow2, row);
		row++;

		int i = 0;
		
		// a null account list counts as an empty one
		Iterator<Account> accounts = myCard.getAccountList() == null ? Collections.<Account>emptyIterator() : myCard.getAccountList().iterator();
				
		// the first account is the default one and is shown above
		while(accounts.hasNext()) {
			
			Account account = (Account) accounts.next();
			
			if(i > 0) {
				TableRow tableRow9 = new TableRow(this);
				TextView accountView = new TextView(this);
				
				// An account type with no matching AccountType shows the AccTypeErr text in
				// parentheses after the account number.
				AccountType accountTypeObj = AccountType.getAccountType(Integer.valueOf(account.getAccType()));
				
				String accountType = getString(R.string.AccTypeErr);
				if(accountTypeObj != null) 
					accountType = accountTypeObj.getDesc();
				
				String txt = account.getAccNum() + " - ( " + accountType + " )";
				accountView.setText(txt);
				accountView.setPadding(15, 0, 15, 0);
				accountView.setGravity(Gravity.CENTER);
				accountView.setTextSize(15);
				accountView.setTypeface(myFont2);
				
				if(row % 2 != 0)
					accountView.setBackgroundResource(R.drawable.border1);
				else
					accountView.setBackgroundResource(R.drawable.border2);
				
				tableRow9.addView(accountView);
				table.addView(tableRow9, row);
				row++;
			
			}
			i++;
		}
		
		// i equals 1 only when the list held just the default account; an empty or null list
		// leaves i at 0, so no row follows the heading.
		if(i == 1) {
			TableRow tableRow9 = new TableRow(this);
			TextView accountView = new TextView(this);
			accountView.setText(getString(R.string.notAttachedOtherAcc));
			accountView.setPadding(15, 0, 15, 0);
			accountView.setGravity(Gravity.CENTER);
			accountView.setTextSize(15);
			accountView.setTypeface(myFont2);
			
			if(row % 2 != 0)
				accountView.setBackgroundResource(R.drawable.border1);
			else
				accountView.setBackgroundResource(R.drawable.border2);
			
			tableRow9.addView(accountView);
			table.addView(tableRow9, row);
			row++;
		}
		
		
	
		
		cardHeader.setTextSize(12);
		cardHeader.setTypeface(myFont2);
		// This plain text is replaced at once by the underlined version below.
		cardHeader.setText(card);
				
		content = new SpannableString(card);
		content.setSpan(new UnderlineSpan(),0, content.length(), 0);
		cardHeader.setText(content);
				
		cardHeader.setOnClickListener(new CardLink(this));
		
		TextView cardAccAttachHeader = (TextView) findViewById(R.id.lblCardAccAttachHeader);
		cardAccAttachHeader.setTextSize(12);
		cardAccAttachHeader.setTypeface(myFont2);
		
		TextView copyText = (TextView) findViewById(R.id.copyRightText);
		copyText.setTextSize(12);
		copyText.setTypeface(myFont2);
		
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setTextSize(15);
		returnButton.setTypeface(myFont2);
		
		returnButton.setOnClickListener(new ReturnButton(this));

	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Opens the main menu and finishes this screen; it holds the activity because the nested class
	 * is static.
	 */
	static class MainMenuLink implements View.OnClickListener {

		final CardAccAttachViewAct activity;

		MainMenuLink(CardAccAttachViewAct activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity.getApplicationContext(), MainMenuAct.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);

			activity.finish();
			activity.onStop();
		}
	}

	/**
	 * Opens the card menu and finishes this screen.
	 */
	static class CardMenuLink implements View.OnClickListener {

		final CardAccAttachViewAct activity;

		CardMenuLink(CardAccAttachViewAct activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity.getApplicationContext(), CardMenuAct.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);

			activity.finish();
			activity.onStop();
		}
	}

	static class CardLink implements View.OnClickListener {

		final CardAccAttachViewAct activity;

		CardLink(CardAccAttachViewAct activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(activity.getApplicationContext(), CardAct.class);
			// Reads the static field, so it passes the card string set by the most recent
			// onCreate.
			intent.putExtra("card", CardAccAttachViewAct.card);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);

			activity.finish();
			activity.onStop();
		}
	}

	/**
	 * Delegates to returnTo, so the button behaves the same as the back key.
	 */
	static class ReturnButton implements View.OnClickListener {

		final CardAccAttachViewAct activity;

		ReturnButton(CardAccAttachViewAct activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.returnTo();
		}
	}
}
