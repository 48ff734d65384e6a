/*
 * Shows the details of one charge statement received through the launching intent, and lets the
 * user dial or text a charge code built from its PIN. onCreate reads the "statement" and "trans"
 * extras, styles the headers, then fills each label and value pair from the statement, hiding both
 * views when the field is null, or zero for the numeric ones. The statement stays in a field
 * because the two charge buttons read it again when clicked. The transaction is kept only so
 * returnTo can hand it back to the report view; the back key and the return button both go through
 * returnTo, while the two header links leave for the main menu or the report menu instead.
 */
package org.dalribex.Controller.Report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import general.enums.cbi.sayah.AccountType;
import general.enums.GateType;

import java.text.DecimalFormat;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

import unnamed.MobileOperator;

public class ReportChargeDetailAct extends Activity {
	
	/**
	 * Set in onCreate from the "statement" extra; every field block and both charge-button
	 * listeners read it, so it must be non-null before any click arrives.
	 */
	BillChargeStatement myStatement;
	/**
	 * Never read for display here; it is carried only so the report view can be rebuilt with the
	 * same transaction on return.
	 */
	private BillChargeTransaction myTransaction;
	
	
	/**
	 * Starts the report view with the saved transaction under the same "trans" key it arrived
	 * with, plays the left-to-right animation pair, and finishes this activity so it is not left
	 * on the back stack.
	 */
	final void returnTo()
	{
		Intent t = new Intent(ReportChargeDetailAct.this, ReportChargeViewAct.class);
		t.putExtra("trans", myTransaction);
		startActivity(t);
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
		setContentView(R.layout.chargedetail);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Each font is loaded from assets once here and reused for every header, label, value and
		// button below.
		Typeface myfont1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		Typeface myfont2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");		
        
		
		// Top Header
		TextView myTextField = (TextView) findViewById(R.id.lblTopHeader);
		myTextField.setTextSize(25f);
		myTextField.setTypeface(myfont1);
		
		// Main Menu Header 
		myTextField = (TextView) findViewById(R.id.lblMainMenuHeader);		
		myTextField.setTextSize(12f);
		myTextField.setTypeface(myfont2);
		String myString = this.getApplicationContext().getResources().getString(R.string.lblMainMenuHeader);
		SpannableString spanString = new SpannableString(myString);
		// The underline spans the whole string, from 0 to its length, so the header reads as a
		// link; the click listener below makes it act as one.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		myTextField.setText(spanString);		
		myTextField.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				    // Leaves the report screens for the main menu and finishes this activity, so
				    // back from the menu will not return here.
				    Intent newIntent = new Intent(getApplicationContext(), MainMenuAct.class);
					startActivity(newIntent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
			   }
		});
			
		
		// Report Menu Headers 
		myTextField = (TextView) findViewById(R.id.lblAccountInvoiceNumHeader);		
		myTextField.setTextSize(12f);
		myTextField.setTypeface(myfont2);
		// The same variable is reused: the first header only gets size and font, and this second
		// one becomes the underlined link to the report menu.
		myTextField = (TextView) findViewById(R.id.lblAccountInvoiceHeader);		
		myTextField.setTextSize(12f);
		myTextField.setTypeface(myfont2);
		myString = this.getApplicationContext().getResources().getString(R.string.lblReports);
		spanString = new SpannableString(myString);
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		myTextField.setText(spanString);
		myTextField.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				    Intent newIntent = new Intent(getApplicationContext(), ReportMenuAct.class);
					startActivity(newIntent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
			   }
		});
		
		
		// Both extras are read before any field block, since each block below reads myStatement
		// unconditionally.
		Intent myIntent = getIntent();
		myStatement = (BillChargeStatement) myIntent.getSerializableExtra("statement");
		myTransaction = (BillChargeTransaction) myIntent.getSerializableExtra("trans");		
		
		
		// Charge Date
		myTextField = (TextView) findViewById(R.id.lblDate);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtDate);
		if (myStatement.getChargeDate()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblDate);
			myTextField2.setVisibility(View.VISIBLE);
			
			// The date is brought to 8 characters and then cut into 4, 2 and 2, so a value
			// "ABCDEFGH" is shown as "ABCD/EF/GH"; substring needs at least 8 characters here.
			String paddedNumber = Utils.fixLength(myStatement.getChargeDate() , 8);	
			paddedNumber = paddedNumber.substring(0, 4) +"/"+paddedNumber.substring(4,6)+"/"+paddedNumber.substring(6,8);		
			myTextField.setText(paddedNumber);
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblDate);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Charge Time
		myTextField = (TextView) findViewById(R.id.lblTime);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtTime);
		if (myStatement.getChargeTime()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblTime);
			myTextField2.setVisibility(View.VISIBLE);
			
			// The time is brought to 6 characters and split in pairs, so "123045" becomes
			// "12:30:45".
			String paddedNumber = Utils.fixLength(myStatement.getChargeTime() , 6);	
			paddedNumber = paddedNumber.substring(0, 2) +":"+paddedNumber.substring(2,4)+":"+paddedNumber.substring(4,6);		
			myTextField.setText(paddedNumber);
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblTime);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Gate Code
		myTextField = (TextView) findViewById(R.id.lblGate);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtGate);
		if (myStatement.getGateTypeCode()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblGate);
			myTextField2.setVisibility(View.VISIBLE);			
			// The stored code is converted with Integer.valueOf, so a non-numeric code throws
			// NumberFormatException; a null lookup result shows the "unknown" string instead of a
			// description.
			GateType gt = GateType.getGateType(Integer.valueOf(myStatement.getGateTypeCode()));						
			myTextField.setText( gt!=null? gt.getDesc() : getString(R.string.unknown) );
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblGate);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Doc Number
		myTextField = (TextView) findViewById(R.id.lblDocNumber);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtDocNumber);
		// The doc number is numeric, so zero rather than null marks it as absent.
		if (myStatement.getDocNumber()!=0)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblDocNumber);
			myTextField2.setVisibility(View.VISIBLE);
			
			myTextField.setText(String.valueOf(myStatement.getDocNumber()));
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblDocNumber);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Account Number
		myTextField = (TextView) findViewById(R.id.lblAccount);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtAccountNumber);
		if (myStatement.getAccountNumber()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAccount);
			myTextField2.setVisibility(View.VISIBLE);
			
			myTextField.setText(myStatement.getAccountNumber());
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAccount);
			myTextField2.setVisibility(View.GONE);
		}
		

		// Account Type
		myTextField = (TextView) findViewById(R.id.lblAccountType);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtAccountType);
		if (myStatement.getAccountType()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAccountType);
			myTextField2.setVisibility(View.VISIBLE);
			
			// Same lookup as the gate code: parsed to an integer, and a null lookup result is
			// shown as "unknown".
			AccountType at = AccountType.getAccountType(Integer.valueOf(myStatement.getAccountType()));
			myTextField.setText( at!=null? at.getDesc() : getString(R.string.unknown) );
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAccountType);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Card Number
		myTextField = (TextView) findViewById(R.id.lblCard);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);		
		
		myTextField = (TextView) findViewById(R.id.txtCardNum);
		if (myStatement.getCardNumber()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblCard);
			myTextField2.setVisibility(View.VISIBLE);
			myTextField.setText(myStatement.getCardNumber());
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblCard);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Pin Number
		myTextField = (TextView) findViewById(R.id.lblPincharge);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtPincharge);
		// The PIN shown here is also the value that both charge buttons put into the codes they
		// build.
		if (myStatement.getPinCharge()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.txtPincharge);
			myTextField2.setVisibility(View.VISIBLE);
			myTextField.setText(myStatement.getPinCharge());
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblPincharge);
			myTextField2.setVisibility(View.GONE);
		}		
		
	

		// Amount
		myTextField = (TextView) findViewById(R.id.lblAmount);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtAmount);
		// Zero counts as no amount, so a statement with amount 0 hides the row.
		if (myStatement.getAmount()!=0)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAmount);
			myTextField2.setVisibility(View.VISIBLE);	
			// The pattern groups digits in threes and drops fractions, so 1500000 becomes
			// "1,500,000", using the default locale's grouping character; the currency word is
			// appended after a space.
			String unitA = new DecimalFormat("###,###").format(myStatement.getAmount());			
			myTextField.setText(unitA.toString() + " " + getString(R.string.rial));			
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblAmount);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Operator Code
		myTextField = (TextView) findViewById(R.id.lblOperator);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtOperator);
		// Zero means no operator; a null lookup result is shown as "unknown". The same operator
		// code also picks the prefix used by both charge buttons.
		if (myStatement.getOperatorCode()!=0)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblOperator);
			myTextField2.setVisibility(View.VISIBLE);
			MobileOperator mo = MobileOperator.findByCode(Integer.valueOf(myStatement.getOperatorCode().intValue()));
			myTextField.setText(mo!=null? mo.getName() : getString(R.string.unknown));			
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblOperator);
			myTextField2.setVisibility(View.GONE);
		}
		
		
		// Serial Number
		myTextField = (TextView) findViewById(R.id.lblSerial);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		myTextField = (TextView) findViewById(R.id.txtSerial);
		if (myStatement.getSerialNumber()!=null)
		{
			myTextField.setVisibility(View.VISIBLE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblSerial);
			myTextField2.setVisibility(View.VISIBLE);
			myTextField.setText(myStatement.getSerialNumber());
			myTextField.setTextSize(13f);
			myTextField.setTextColor(Color.parseColor("#fe7800"));
			myTextField.setTypeface(myfont2);
				
		} else {
			myTextField.setVisibility(View.GONE);
			TextView myTextField2 = (TextView) findViewById(R.id.lblSerial);
			myTextField2.setVisibility(View.GONE);
		}			
		
		
		// Copyright text
		myTextField = (TextView) findViewById(R.id.copyRightText);		
		myTextField.setTextSize(13f);
		myTextField.setTypeface(myfont2);
		
		
		// Charge Buttons
		Button myButton = (Button) findViewById(R.id.btnChargeMyPhone);
		myButton.setTextSize(15f);
		myButton.setTypeface(myfont2);
		myButton.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				 	// A raw '#' in a tel: URI would begin the fragment and cut off the rest of the
				 	// code, so it is percent-encoded before being placed in the string.
				 	String encodedHash = Uri.encode("#"); 
				 	String ussd = "";
				 	// Two operator constants use the *141* prefix followed by the PIN; a third
				 	// puts an extra '#' right after *140*; every other operator gets *140*, the
				 	// PIN and a closing '#'. For example, PIN 1234 on the last branch gives
				 	// "*140*1234" plus the encoded '#'.
				 	if (myStatement.getOperatorCode().equals(MobileOperator.IRANCELL.getCode()) || myStatement.getOperatorCode().equals(MobileOperator.RIGHTEL.getCode()))
				 			ussd = "*141*" + myStatement.getPinCharge() + encodedHash;
				 	else if (myStatement.getOperatorCode().equals(MobileOperator.HAMRAHEAVAL.getCode()))
				 			ussd = "*140*" + encodedHash + myStatement.getPinCharge() + encodedHash;
				 	else
				 			ussd = "*140*" + myStatement.getPinCharge() + encodedHash;
				 			 	
					// ACTION_CALL places the call directly without showing the dialer, which needs
					// the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL);   
					intent.setData(Uri.parse("tel:" + ussd));   
					startActivity(intent);
			   }
		});
		
		
		myButton = (Button) findViewById(R.id.btnChargeSend);
		myButton.setTextSize(15f);
		myButton.setTypeface(myfont2);
		myButton.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {					
			   		
					// Builds the same codes as the dial button, but with a literal '#', since the
					// text goes into the "sms_body" extra rather than a URI; no recipient is set,
					// and the MIME type asks for the messaging app.
					Intent    smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
					if (myStatement.getOperatorCode().equals(MobileOperator.IRANCELL.getCode()) || myStatement.getOperatorCode().equals(MobileOperator.RIGHTEL.getCode()))
					{
							String messageText = "*141*" + myStatement.getPinCharge() + "#";
							smsIntent.putExtra("sms_body", messageText); 
					}
					else if (myStatement.getOperatorCode().equals(MobileOperator.HAMRAHEAVAL.getCode()))
					{
						String messageText = "*140*#" + myStatement.getPinCharge() + "#";
						smsIntent.putExtra("sms_body", messageText);
					}
					else
					{
						String messageText = "*140*" + myStatement.getPinCharge() + "#";
						smsIntent.putExtra("sms_body", messageText);
					}
					smsIntent.setType("vnd.android-dir/mms-sms");
					startActivity(smsIntent);			   		
			   	
			   }
		});
		
		
		// The return button shares returnTo with the back key, so both paths pass the transaction
		// back in the same way.
		myButton = (Button) findViewById(R.id.btnReturn);
		myButton.setTextSize(15f);
		myButton.setTypeface(myfont2);
		myButton.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				   	returnTo();
			   }
		});
		
	}
	
	
	
    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStop() {
    	super.onStop();    	
    }

    
    
    
    
}
