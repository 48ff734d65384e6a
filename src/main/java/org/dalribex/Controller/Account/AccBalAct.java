/*
 * Shows the number, type, status, real balance and available balance of one account, read from
 * string extras of the launching intent. The account number is kept in the static acc. returnTo
 * and the account header link pass it back to AccAct under "account". The main-menu and
 * account-menu header links open MainMenuAct and AccMenuAct. The back key and return button go
 * through returnTo. Money values use thousands grouping and the rial label. Missing fields fall
 * back to fixed error or zero texts.
 */
package org.dalribex.Controller.Account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import general.enums.cbi.sayah.AccountStatus;
import general.enums.cbi.sayah.AccountType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

public class AccBalAct extends Activity{

	/**
	 * Static, so it is shared by every instance. onCreate sets it from the "account" extra, and
	 * returnTo and the header listener read it later.
	 */
	public static String acc = "";

	/**
	 * Returns to AccAct with the current account number, so that screen reopens on the same
	 * account. This activity then finishes.
	 */
	final void returnTo() {
		Intent intent = new Intent(this, AccAct.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		this.finish();
		onStop();
		return;
	}

	/**
	 * Back goes to the account screen instead of the default previous activity.
	 */
	public void onBackPressed() {
		returnTo();
		return;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accbal);
		// Keeps the screen on while this activity is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView ttHeader = (TextView) findViewById(R.id.lblTopHeader);
		ttHeader.setTextSize(25);
		ttHeader.setTypeface(tf1);

		// Set Font Type
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView tvMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		tvMainMenuHeader.setTextSize(12);
		tvMainMenuHeader.setTypeface(tf2);
		SpannableString mainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		mainMenu.setSpan(new UnderlineSpan(), 0, mainMenu.length(), 0);
		tvMainMenuHeader.setText(mainMenu);
		tvMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccBalAct.this.finish();
				onStop();
			}
		});

		TextView tvAccMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		tvAccMenuHeader.setTextSize(12);
		tvAccMenuHeader.setTypeface(tf2);
		SpannableString accountMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
		accountMenu.setSpan(new UnderlineSpan(), 0, accountMenu.length(), 0);
		tvAccMenuHeader.setText(accountMenu);
		tvAccMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccBalAct.this.finish();
				onStop();
			}
		});

		
		final TextView tvAccountHeader = (TextView) findViewById(R.id.lblAccountHeader);
		Intent intent = getIntent();
		// Must be set before returnTo or any listener runs, since they send acc back to AccAct.
		acc = intent.getStringExtra("account");
		tvAccountHeader.setText(acc);
		tvAccountHeader.setTextSize(12);
		tvAccountHeader.setTypeface(tf2);
		// A SpannableString is built over acc's length, so the "account" extra has to be present
		// here.
		SpannableString account = new SpannableString(acc);
		account.setSpan(new UnderlineSpan(), 0, account.length(), 0);
		tvAccountHeader.setText(account);
		tvAccountHeader.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
				Intent newIntent = new Intent(getApplicationContext(), AccAct.class);
				newIntent.putExtra("account", acc);
				startActivity(newIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccBalAct.this.finish();
				onStop();
	    	}
	    });
		
		TextView tvAccBalHeader = (TextView) findViewById(R.id.lblAccountBalanceHeader);
		tvAccBalHeader.setTextSize(12);
		tvAccBalHeader.setTypeface(tf2);
		
		TextView tvCopyRightText = (TextView) findViewById(R.id.copyRightText);
		tvCopyRightText.setTextSize(13);
		tvCopyRightText.setTypeface(tf2);

		TextView tvAccountTypeTitle = (TextView) findViewById(R.id.accountTypeTitle);
		tvAccountTypeTitle.setTextSize(15);
		tvAccountTypeTitle.setTypeface(tf2);
		
		// All four values arrive as strings. A missing extra comes back as null.
		String currentAccountType = intent.getStringExtra("accountType");
		String currentAccountStatus = intent.getStringExtra("accountStatus");
		String currentAvailableMoney = intent.getStringExtra("available");
		String currentRealMoney = intent.getStringExtra("amount");


		TextView tvAccountType = (TextView) findViewById(R.id.accountType);
		tvAccountType.setTextSize(15);
		tvAccountType.setTextColor(Color.parseColor("#fe7800"));
		tvAccountType.setTypeface(tf2);
		AccountType accountType = null;
		// Any failure while parsing or looking up the type is swallowed, including null, "null" or
		// non-numeric text. accountType then stays null, and AccTypeErr is shown below.
		try{
			accountType = AccountType.getAccountType(Integer.valueOf(currentAccountType));
		}
		catch (Exception ignored){}
		if (accountType != null)
			tvAccountType.setText(accountType.getDesc());	
		else
			tvAccountType.setText(getString(R.string.AccTypeErr));


		TextView tvAccNumTitle = (TextView) findViewById(R.id.accountNumTitle);
		tvAccNumTitle.setTextSize(15);
		tvAccNumTitle.setTypeface(tf2);

		TextView tvAccNum = (TextView) findViewById(R.id.accountNum);
		tvAccNum.setTextSize(15);
		tvAccNum.setTextColor(Color.parseColor("#fe7800"));
		tvAccNum.setTypeface(tf2);
		tvAccNum.setText(acc);


		TextView tvRealBalanceTitle = (TextView) findViewById(R.id.realBalanceTitle);
		tvRealBalanceTitle.setTextSize(15);
		tvRealBalanceTitle.setTypeface(tf2);

		DecimalFormatSymbols formatter = DecimalFormatSymbols.getInstance();
		formatter.setGroupingSeparator(',');
		// Same grouping as the all-balances screen. For example, 9876543 is shown as "9,876,543".
		DecimalFormat df = new DecimalFormat("###,###", formatter);
		TextView tvRealBalance = (TextView) findViewById(R.id.realBalance);
		tvRealBalance.setTextSize(15);
		tvRealBalance.setTextColor(Color.parseColor("#fe7800"));
		tvRealBalance.setTypeface(tf2);
		// For example, "150000" shows as "150,000" followed by the rial label. A null or "null"
		// value shows "0" with the label.
		if (currentRealMoney != null && ! currentRealMoney.equals("null"))
			tvRealBalance.setText((df.format(Long.valueOf(currentRealMoney)) + " " + getString(R.string.rial)));
		else
			tvRealBalance.setText("0 " + getString(R.string.rial));


		TextView tvAvailBalanceTitle = (TextView) findViewById(R.id.availableBalanceTitle);
		tvAvailBalanceTitle.setTextSize(15);
		tvAvailBalanceTitle.setTypeface(tf2);

		TextView tvAvailBalance = (TextView) findViewById(R.id.availableBalance);
		tvAvailBalance.setTextSize(15);
		tvAvailBalance.setTextColor(Color.parseColor("#fe7800"));
		tvAvailBalance.setTypeface(tf2);
		// Same parsing and fallback as the real balance, applied to the available amount.
		if (currentAvailableMoney != null && ! currentAvailableMoney.equals("null"))
			tvAvailBalance.setText((df.format(Long.valueOf(currentAvailableMoney)) + " " + getString(R.string.rial)));
		else
			tvAvailBalance.setText("0 " + getString(R.string.rial));

		
		TextView textAccStatus = (TextView) findViewById(R.id.lblAccStatus);
		textAccStatus.setTextSize(15);
		textAccStatus.setTypeface(tf2);
		
		TextView tvAccStatus = (TextView) findViewById(R.id.accStatus);
		tvAccStatus.setTextSize(15);
		tvAccStatus.setTypeface(tf2);
		tvAccStatus.setTextColor(Color.parseColor("#fe7800"));
		// Unlike the type, this lookup is not wrapped in try. Only null and "null" fall back to
		// NullField, so any other value must parse as an integer.
		if (currentAccountStatus != null && ! currentAccountStatus.equals("null"))
			tvAccStatus.setText((AccountStatus.getAccountStatus(Integer.valueOf(currentAccountStatus)).getDesc()));
		else
			tvAccStatus.setText((getString(R.string.NullField)));


		
		Button btnReturn = (Button) findViewById(R.id.returnButton);
	    btnReturn.setTextSize(15);
		btnReturn.setTypeface(tf2);
		((Button) findViewById(R.id.returnButton))
	    .setOnClickListener(new android.view.View.OnClickListener() {
	    	// Same destination as the back key: AccAct with the current account.
	    	public void onClick(View v) {
	    		returnTo();
	    		return;
	    	}
	    });


		
		return;
	}
	
	/**
	 * Only delegates to the framework. The navigation listeners also call it directly after
	 * finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
	

	
}
