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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import general.enums.cbi.sayah.AccountStatus;
import general.enums.cbi.sayah.AccountType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Balance;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;

public class AccAllBalAct extends Activity{

	/**
	 * Holds the dialog built by MakeDialog so the done button's listener can dismiss it. Each call
	 * to MakeDialog replaces it with a new dialog.
	 */
	CustomDialog customDialog;
	private void MakeDialog(String title,String message) {
		customDialog = new CustomDialog(this);
		customDialog.getBtnDone().setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
		customDialog.getTitle().setText(title);
		customDialog.getMessage().setText(message);
		customDialog.show();
}

	/**
	 * Each account adds five rows in a fixed order: number, type, status, real amount and
	 * available amount. The two sum rows follow. For example, two accounts fill rows 0 to 9, and
	 * the sums land at 10 and 11.
	 */
	private void accAllBallView() {
		Intent intent = getIntent();
		// The launching intent must carry a Balance under "allBalance". It is dereferenced below
		// with no null check.
		Balance balance = (Balance) intent.getSerializableExtra("allBalance");
		// set font face
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		// set table layout
		TableLayout allBalTable = (TableLayout) findViewById(R.id.accAllBalTableLayout);
		// Clears the table first, so running this again rebuilds it rather than appending a second
		// copy of every row.
		allBalTable.removeAllViews();
		// Insertion index for addView. It is post-incremented on each add, so rows appear in the
		// order they are built.
		int row = 0;
		// decimal format 
		DecimalFormatSymbols formatter = DecimalFormatSymbols.getInstance();
		formatter.setGroupingSeparator(',');
		// The "###,###" pattern with ',' as the separator groups thousands and prints no fraction.
		// For example, 1234567 becomes "1,234,567".
		DecimalFormat df = new DecimalFormat("###,###", formatter);
		
		// default to GPRS when no platform has been chosen yet
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		// Platform.NULL means no platform has been chosen yet. GPRS is saved through
		// CommunicationPlatform so later reads also get GPRS, and the local variable is updated to
		// match.
		if (platform.equals(Platform.NULL)){
			CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
			platform = Platform.GPRS;
		}
		// Only the GPRS platform lists individual accounts. Other platforms skip straight to the
		// sum rows.
		if (platform.equals(Platform.GPRS)){
			for (Account acc : balance.getAccounts()){
				// get Account
				TableRow newAccountRow = new TableRow(this);
				TextView newAccount = new TextView(this);
				newAccount.setText(getString(R.string.accountNumTitle) + " " + acc.getAccNum());
				newAccount.setPadding(15, 0, 15, 0);
				newAccount.setGravity(Gravity.CENTER);
				newAccount.setTextSize(15);
				newAccount.setTypeface(tf1);
				newAccount.setBackgroundResource(R.drawable.border);
				newAccountRow.addView(newAccount);
				allBalTable.addView(newAccountRow, row++);
				// get AccountType
				TableRow newAccountTypeRow = new TableRow(this);
				TextView newAccountType = new TextView(this);
				// Both a real null and the literal text "null" count as missing and show
				// AccTypeErr. Any other value must be a decimal integer, since Integer.valueOf
				// throws NumberFormatException otherwise.
				if (acc.getAccType() != null && ! acc.getAccType().equals("null"))
					newAccountType.setText(getString(R.string.accType)+ " " + AccountType.getAccountType(Integer.valueOf(acc.getAccType())).getDesc());
				else
					newAccountType.setText(getString(R.string.AccTypeErr));
				newAccountType.setPadding(15, 0, 15, 0);
				newAccountType.setGravity(Gravity.CENTER);
				newAccountType.setTextSize(15);
				newAccountType.setTypeface(tf1);
				newAccountType.setBackgroundResource(R.drawable.border1);
				newAccountTypeRow.addView(newAccountType);
				allBalTable.addView(newAccountTypeRow, row++);
				// get AccountStatus
				TableRow newAccountStatusRow = new TableRow(this);
				TextView newAccountStatus = new TextView(this);
				// Same rule as the type row. The status code is mapped to a description through
				// AccountStatus, and a missing value shows the NullField text.
				if (acc.getStatus() != null && ! acc.getStatus().equals("null"))
					newAccountStatus.setText(getString(R.string.accStatus)+ " " + AccountStatus.getAccountStatus(Integer.valueOf(acc.getStatus())).getDesc());
				else
					newAccountStatus.setText(getString(R.string.NullField));
				newAccountStatus.setPadding(15, 0, 15, 0);				
				newAccountStatus.setGravity(Gravity.CENTER);
				newAccountStatus.setTextSize(15);
				newAccountStatus.setTypeface(tf1);
				newAccountStatus.setBackgroundResource(R.drawable.border1);
				newAccountStatusRow.addView(newAccountStatus);
				allBalTable.addView(newAccountStatusRow, row++);
				// get AccountRealMoney
				TableRow newAccountRealMoneyRow = new TableRow(this);
				TextView newAccountRealMoney = new TextView(this);
				// The amount string is parsed as a long and grouped. For example, "2500000" shows
				// as the title, then "2,500,000", then the rial label. A missing amount shows "0"
				// with the rial label.
				if (acc.getAmount() != null && ! acc.getAmount().equals("null"))
					newAccountRealMoney.setText(getString(R.string.realBalanceTitle) + " " + (df.format(Long.valueOf(acc.getAmount())) + " " +  getString(R.string.rial)));
				else
					newAccountRealMoney.setText("0 " + getString(R.string.rial));
				newAccountRealMoney.setPadding(15, 0, 15, 0);				
				newAccountRealMoney.setGravity(Gravity.CENTER);
				newAccountRealMoney.setTextSize(15);
				newAccountRealMoney.setTypeface(tf1);
				newAccountRealMoney.setBackgroundResource(R.drawable.border1);
				newAccountRealMoneyRow.addView(newAccountRealMoney);
				allBalTable.addView(newAccountRealMoneyRow, row++);
				// get AccountAvailableMoney
				TableRow newAccountAvailableMoneyRow = new TableRow(this);
				TextView newAccountAvailableMoney = new TextView(this);
				// Same parsing and fallback as the real amount, applied to the available amount.
				if (acc.getAvailable() != null  && ! (acc.getAvailable()).equals("null"))
					newAccountAvailableMoney.setText(getString(R.string.availableBalanceTitle) + " " + (df.format(Long.valueOf(acc.getAvailable())) + " " + getString(R.string.rial)));
				else
					newAccountAvailableMoney.setText("0 " + getString(R.string.rial));
				newAccountAvailableMoney.setPadding(15, 0, 15, 0);				
				newAccountAvailableMoney.setGravity(Gravity.CENTER);
				newAccountAvailableMoney.setTextSize(15);
				newAccountAvailableMoney.setTypeface(tf1);
				newAccountAvailableMoney.setBackgroundResource(R.drawable.border1);
				newAccountAvailableMoneyRow.addView(newAccountAvailableMoney);
				allBalTable.addView(newAccountAvailableMoneyRow, row++);
			}

		}
		else
			{
				// The default is true, so the sumErr dialog appears unless the caller passed
				// showDialog=false.
				boolean showDialog = getIntent().getBooleanExtra("showDialog", true);
				if (showDialog) 
					MakeDialog(getString(R.string.attention), getString(R.string.sumErr));
			}

		// get SumActualAmount
		TableRow ActualAmountRow = new TableRow(this);
		TextView ActualAmount = new TextView(this);
		// The sum rows are built outside the platform branch, so they appear on every platform.
		// They use size 14 and the "border" drawable, like the account-number row.
		if (balance.getSumActualAmount() != null && ! balance.getSumActualAmount().equals("null"))
			ActualAmount.setText(getString(R.string.sumRealBalanceTitle) + " " + (df.format(balance.getSumActualAmount().longValue()) + " " + getString(R.string.rial)));
		else
			ActualAmount.setText("0 " + getString(R.string.rial));
		ActualAmount.setPadding(15, 0, 15, 0);				
		ActualAmount.setGravity(Gravity.CENTER);
		ActualAmount.setTextSize(14);
		ActualAmount.setTypeface(tf1);
		ActualAmount.setBackgroundResource(R.drawable.border);
		ActualAmountRow.addView(ActualAmount);
		allBalTable.addView(ActualAmountRow, row++);
		// get SumAvailableAmount
		TableRow AvailableAmountRow = new TableRow(this);
		TextView AvailableAmount = new TextView(this);
		// Same layout as the real-sum row. The value comes from longValue() and is grouped with
		// the same formatter.
		if (balance.getSumAvailableAmount() != null  && ! (balance.getSumAvailableAmount()).equals("null"))
			AvailableAmount.setText(getString(R.string.sumAvailableBalanceTitle) + " " + (df.format(balance.getSumAvailableAmount().longValue())+ " " + getString(R.string.rial)));
		else
			AvailableAmount.setText("0 " + getString(R.string.rial));
		AvailableAmount.setPadding(15, 0, 15, 0);				
		AvailableAmount.setGravity(Gravity.CENTER);
		AvailableAmount.setTextSize(14);
		AvailableAmount.setTypeface(tf1);
		AvailableAmount.setBackgroundResource(R.drawable.border);
		AvailableAmountRow.addView(AvailableAmount);
		allBalTable.addView(AvailableAmountRow, row++);
		
		return;
					

	}


	/**
	 * Opens ServicesMenuAct and then finishes this activity, so it is not left on the back stack.
	 * overridePendingTransition comes right after startActivity so the left-to-right animation
	 * pair applies to this switch.
	 */
	final void returnTo() {
		Intent intent = new Intent(this, ServicesMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		this.finish();
		onStop();
		return;
	}





	/**
	 * Replaces the default back behaviour so back goes to the services menu rather than the
	 * previous screen.
	 */
	public void onBackPressed() {
		returnTo();
		return;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accallbal);
		// Keeps the screen from sleeping while this activity's window is visible.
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
		// Underlines the whole string so the header reads as a link. It starts at 0 and ends at
		// length().
		mainMenu.setSpan(new UnderlineSpan(), 0, mainMenu.length(), 0);
		tvMainMenuHeader.setText(mainMenu);
		tvMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				AccAllBalAct.this.finish();
				onStop();
			}
		});
		
		TextView tvOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		tvOtherServicesHeader.setTextSize(12);
		tvOtherServicesHeader.setTypeface(tf2);
		SpannableString otherServices = new SpannableString(getApplicationContext().getResources().getString(R.string.lblOtherServices));
		otherServices.setSpan(new UnderlineSpan(), 0, otherServices.length(), 0);
		tvOtherServicesHeader.setText(otherServices);
		
		// This header link behaves the same as the return button and the back key.
		tvOtherServicesHeader.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		returnTo();
	    		return;
	    	}
	    });
		
		TextView tvAccAllBal = (TextView) findViewById(R.id.lblAllAccBalance);
		tvAccAllBal.setTextSize(12);
		tvAccAllBal.setTypeface(tf2);

		TextView tvCopyRightText = (TextView) findViewById(R.id.copyRightText);
		tvCopyRightText.setTextSize(13);
		tvCopyRightText.setTypeface(tf2);
		
		// Filled only after the layout and header fonts are set, because it looks up
		// accAllBalTableLayout in the current content view.
		accAllBallView();
		
		Button btnReturn = (Button) findViewById(R.id.returnButton);
	    btnReturn.setTextSize(15);
		btnReturn.setTypeface(tf2);
		btnReturn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
				return;

			}

		});

		
		return;
	}

	/**
	 * Only delegates to the framework. returnTo and the main-menu listener also call it directly
	 * after finish().
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
	

	
}
