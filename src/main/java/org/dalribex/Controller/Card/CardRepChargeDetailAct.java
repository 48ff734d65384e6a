/*
 * onCreate does all the work: it styles and wires four underlined header links, reads the
 * statement and transaction extras, fills each detail row from myStatement, and wires the call,
 * message and Return buttons. Every navigation path starts the target screen, applies the
 * ltr1/ltr2 animation and finishes this one, so this screen never stays under another. The static
 * card field set in onCreate is what the card, reports and return intents carry forward. The
 * saved-state bundle is only passed to super, so a recreated screen rereads everything from its
 * intent.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * Shows the details of one charge purchase, read from the "statement" extra, and offers to dial or
 * text its charge code. Each row is shown only when its value is non-null (text fields) or
 * non-zero (numeric fields); otherwise both the label and the value are set to GONE.
 */
public class CardRepChargeDetailAct extends Activity {
	/** instance variables */
	public static String card = "";
	/**
	 * Not shown on screen; kept only so returnTo can hand it back to the list screen.
	 */
	private BillChargeTransaction myTransaction;
	/**
	 * Feeds every row below and both charge buttons, so it must be set before any of them is
	 * built.
	 */
	BillChargeStatement myStatement;
	
	/**
	 * Reopens the charge list with the same "trans" and "card" extras it was built from, then
	 * finishes this screen so Back from the list does not return here.
	 */
	final void returnTo()
	{
		// The explicit target means only CardRepChargeViewAct receives these extras.
		Intent intent = new Intent(CardRepChargeDetailAct.this,CardRepChargeViewAct.class);
		// Passed back exactly as received under "trans"; if the incoming intent lacked that extra,
		// the list screen gets null under the key.
		intent.putExtra("trans",myTransaction);
		intent.putExtra("card", card);
		CardRepChargeDetailAct.this.startActivity(intent);
		// Must follow startActivity so the left-to-right animation applies to this transition.
		CardRepChargeDetailAct.this.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
		CardRepChargeDetailAct.this.finish();
		this.onStop();
	}
	
	/**
	 * Back takes the same route as the Return button, keeping the extras and the animation.
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the only finish on this path is the one inside
		// returnTo.
		returnTo();
	}
	
	@Override
    protected void onCreate(Bundle bundle) {
        // Must come before setContentView; Android throws if an Activity subclass skips this call.
        super.onCreate(bundle);
        // Every view id looked up below must exist in this layout; findViewById returns null for a
        // missing one and the first setter on it throws.
        setContentView(R.layout.cardrepchargedetail);
        // The screen stays on only while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Only the card extra is read through this reference; the statement and transaction are
        // read through a second getIntent call further down.
        Intent inte = this.getIntent();
        
        // Each font is loaded from assets once and shared by every view on the screen.
        final Typeface tfFont1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"); 
        final Typeface tfFont2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"); 
        
        /** Build top header */
        TextView topheader = (TextView) findViewById(R.id.lblTopHeader);
        // setTextSize with a single number is in scaled pixels, so every size on this screen
        // follows the user's font scale.
        topheader.setTextSize(25);
		topheader.setTypeface(tfFont1);

        // The four header labels share one pattern: small text in the second font, an underlined
        // string, and a listener that navigates away.
        TextView lblMainMenu1 = (TextView) findViewById(R.id.lblMainMenuHeader);
		
        lblMainMenu1.setTextSize(12);
        lblMainMenu1.setTypeface(tfFont2);
        // The underline marks header labels as links; each one opens another screen and finishes
        // this one.
        SpannableString content0= new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
        // The span runs from index 0 to the string's length, so every character is underlined.
        content0.setSpan(new UnderlineSpan(), 0, content0.length(), 0);
        lblMainMenu1.setText(content0);
        lblMainMenu1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opened with no extras, so the main menu receives no card from here.
				Intent intent = new Intent(CardRepChargeDetailAct.this.getApplicationContext(),MainMenuAct.class);
				CardRepChargeDetailAct.this.startActivity(intent);
				CardRepChargeDetailAct.this.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeDetailAct.this.finish();
				CardRepChargeDetailAct.this.onStop();
			}
		});
        TextView lblCardMenu1 = (TextView) findViewById(R.id.lblCardMenuHeader);
        
        lblCardMenu1.setTextSize(12);
        lblCardMenu1.setTypeface(tfFont2);
        SpannableString content1= new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        lblCardMenu1.setText(content1);
        lblCardMenu1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Also opened with no extras, unlike the card and reports links below.
				Intent intent = new Intent(CardRepChargeDetailAct.this.getApplicationContext(),CardMenuAct.class);
				CardRepChargeDetailAct.this.startActivity(intent);
				CardRepChargeDetailAct.this.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeDetailAct.this.finish();
				CardRepChargeDetailAct.this.onStop();
			}
		});
        
        TextView lblCard1 = (TextView) findViewById(R.id.lblCardHeader);
        // Overwritten on every create. Because the field is static, returnTo and the header
        // listeners always read the latest card shown.
        card = inte.getStringExtra("card");
        // Replaced a few lines later by the underlined copy of the same text.
        lblCard1.setText(card);
        lblCard1.setTextSize(12);
        lblCard1.setTypeface(tfFont2);
        SpannableString content2= new SpannableString(card);
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        lblCard1.setText(content2);
        lblCard1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CardRepChargeDetailAct.this.getApplicationContext(),CardAct.class);
				// CardAct gets the same card back under the "card" key.
				intent.putExtra("card", card);
				CardRepChargeDetailAct.this.startActivity(intent);
				CardRepChargeDetailAct.this.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeDetailAct.this.finish();
				CardRepChargeDetailAct.this.onStop();
			}
		});

		TextView lblReports1 = (TextView) findViewById(R.id.lblReportsHeader);
        lblReports1.setTextSize(12);
        lblReports1.setTypeface(tfFont2);
        SpannableString content3= new SpannableString(getApplicationContext().getResources().getString(R.string.lblReports));
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        lblReports1.setText(content3);
        lblReports1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CardRepChargeDetailAct.this.getApplicationContext(),CardRepMenuAct.class);
				// The reports menu also receives the card under the "card" key.
				intent.putExtra("card", card);
				CardRepChargeDetailAct.this.startActivity(intent);
				CardRepChargeDetailAct.this.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
				CardRepChargeDetailAct.this.finish();
				CardRepChargeDetailAct.this.onStop();
			}
		});
        
		// A static caption with no listener; it takes no data from the intent.
		TextView cardChargeDetail = (TextView) findViewById(R.id.lblCardReportsChargeBoughtDetail);
		cardChargeDetail.setTextSize(12);
		cardChargeDetail.setTypeface(tfFont2);
		
	    // Returns the same Intent as inte above. The "statement" extra is required, since every
	    // row below calls methods on myStatement without a null check.
	    Intent intent = this.getIntent();
	    myStatement = (BillChargeStatement) intent.getSerializableExtra("statement");
	    // Used only by returnTo; a missing "trans" extra leaves it null without affecting any row.
	    myTransaction = (BillChargeTransaction) intent.getSerializableExtra("trans");

	    /** build date field */
	    TextView lblDate = (TextView) findViewById(R.id.lblDate);
		lblDate.setTextSize(13);
		lblDate.setTypeface(tfFont2);
		
		TextView txtDate = (TextView) findViewById(R.id.txtDate);
		// Both views are set explicitly in each branch, so the layout's initial visibility never
		// decides what shows.
		if (myStatement.getChargeDate() != null)
		{
			lblDate.setVisibility(View.VISIBLE);
			txtDate.setVisibility(View.VISIBLE);
			// The value is cut into fixed slices, so at least 8 characters are needed: YYYYMMDD
			// becomes YYYY/MM/DD.
			String d = Utils.fixLength(myStatement.getChargeDate(), 8);
			// The slices assume the string from fixLength has at least 8 characters; a shorter one
			// makes substring throw StringIndexOutOfBoundsException.
			String yyyy = d.substring(0, 4);
			String mm = d.substring(4, 6);
			String dd= d.substring(6, 8);
			String date = yyyy + "/" + mm + "/" + dd;
			txtDate.setText(date);
			txtDate.setTextSize(13);
			// Every value row uses this same color literal, so a color change has to be made in
			// each row.
			txtDate.setTextColor(Color.parseColor("#fe7800"));
			txtDate.setTypeface(tfFont2);
		}
		else
		{
			lblDate.setVisibility(View.GONE);
			txtDate.setVisibility(View.GONE);
		}
		
	    /** build time field */
	    TextView lblTime= (TextView) findViewById(R.id.lblTime);
		lblTime.setTextSize(13);
		lblTime.setTypeface(tfFont2);
		
		TextView txtTime = (TextView)findViewById(R.id.txtTime);
		// Rows are independent: a missing time hides only the time row, even when the date is
		// shown.
		if (myStatement.getChargeTime() != null)
		{
			lblTime.setVisibility(View.VISIBLE);
			txtTime.setVisibility(View.VISIBLE);
			// At least 6 characters are needed: 093015 becomes 09:30:15.
			String t = Utils.fixLength(myStatement.getChargeTime(), 6);
			String hh = t.substring(0, 2);
			String mm = t.substring(2, 4);
			String ss= t.substring(4, 6);
			String time = hh + ":" + mm + ":" + ss;
			txtTime.setText(time);
			txtTime.setTextSize(13);
			txtTime.setTextColor(Color.parseColor("#fe7800"));
			txtTime.setTypeface(tfFont2);
		}
		else
		{
			lblTime.setVisibility(View.GONE);
			txtTime.setVisibility(View.GONE);
		}
		
	    /** build gate field */
	    TextView lblGate= (TextView) findViewById(R.id.lblGate);
		lblGate.setTextSize(13);
		lblGate.setTypeface(tfFont2);

		TextView txtGate = (TextView)findViewById(R.id.txtGate);
		// The null test comes before parsing, so a null gate hides the row instead of reaching
		// Integer.valueOf.
		if (myStatement.getGateTypeCode() != null)
		{
			lblGate.setVisibility(View.VISIBLE);
			txtGate.setVisibility(View.VISIBLE);
			String desc;
			// The code must be a decimal integer string, or Integer.valueOf throws. A well-formed
			// code with no matching GateType shows the "unknown" text instead.
			GateType gt = GateType.getGateType(Integer.valueOf(myStatement.getGateTypeCode()));
			if(gt!= null)
				desc = gt.getDesc();
			else
				desc = getString(R.string.unknown);	
			txtGate.setText(desc);
			txtGate.setTextSize(13);
			txtGate.setTextColor(Color.parseColor("#fe7800"));
			txtGate.setTypeface(tfFont2);
		}
		else
		{
			lblGate.setVisibility(View.GONE);
			txtGate.setVisibility(View.GONE);
		}
		
	    /** build document number field */
	    TextView lblDocNumber = (TextView) findViewById(R.id.lblDocNumber);
		lblDocNumber.setTextSize(13);
		lblDocNumber.setTypeface(tfFont2);

		TextView txtDocNumber = (TextView)findViewById(R.id.txtDocNumber);
		// A document number of 0 means "none" here and hides the row.
		if (myStatement.getDocNumber() != 0)
		{
			lblDocNumber.setVisibility(View.VISIBLE);
			txtDocNumber.setVisibility(View.VISIBLE);
			// String.valueOf gives the plain decimal number with no grouping, unlike the amount
			// row.
			txtDocNumber.setText(String.valueOf(myStatement.getDocNumber()));
			txtDocNumber.setTextSize(13);
			txtDocNumber.setTextColor(Color.parseColor("#fe7800"));
			txtDocNumber.setTypeface(tfFont2);
		}
		else
		{
			lblDocNumber.setVisibility(View.GONE);
			txtDocNumber.setVisibility(View.GONE);
		}
		
	    /** build account number field */
	    TextView lblAccount = (TextView) findViewById(R.id.lblAccount);
		lblAccount.setTextSize(13);
		lblAccount.setTypeface(tfFont2);

		TextView txtAccountNumber = (TextView) findViewById(R.id.txtAccountNumber);
		// Shown exactly as stored, with no grouping or masking.
		if (myStatement.getAccountNumber() != null)
		{
			lblAccount.setVisibility(View.VISIBLE);
			txtAccountNumber.setVisibility(View.VISIBLE);
			txtAccountNumber.setText(myStatement.getAccountNumber());
			txtAccountNumber.setTextSize(13);
			txtAccountNumber.setTextColor(Color.parseColor("#fe7800"));
			txtAccountNumber.setTypeface(tfFont2);
		}
		else
		{
			lblAccount.setVisibility(View.GONE);
			txtAccountNumber.setVisibility(View.GONE);
		}
		
	    /** build account type field */
	    TextView lblAccountType = (TextView) findViewById(R.id.lblAccountType);
		lblAccountType.setTextSize(13);
		lblAccountType.setTypeface(tfFont2);

		TextView txtAccountType = (TextView) findViewById(R.id.txtAccountType);
		if (myStatement.getAccountType() != null)
		{
			lblAccountType.setVisibility(View.VISIBLE);
			txtAccountType.setVisibility(View.VISIBLE);
			String desc;
			// As with the gate, the type must parse as an integer; an unmatched value shows
			// "unknown".
			AccountType ac = AccountType.getAccountType(Integer.valueOf(myStatement.getAccountType()));
			// A null from getAccountType still shows the row, with the unknown string as its text.
			if(ac != null)
				desc = ac.getDesc();
			else
				desc = getString(R.string.unknown);
			txtAccountType.setText(desc);
			txtAccountType.setTextSize(13);
			txtAccountType.setTextColor(Color.parseColor("#fe7800"));
			txtAccountType.setTypeface(tfFont2);
		}
		else
		{
			lblAccountType.setVisibility(View.GONE);
			txtAccountType.setVisibility(View.GONE);
		}
		
	    /** build card number field */
	    TextView lblCard= (TextView) findViewById(R.id.lblCard);
		lblCard.setTextSize(13);
		lblCard.setTypeface(tfFont2);

		TextView txtCard = (TextView)findViewById(R.id.txtCardNum);
		// The card number is shown exactly as it arrives in the statement, with no masking.
		if (myStatement.getCardNumber() != null)
		{
			lblCard.setVisibility(View.VISIBLE);
			txtCard.setVisibility(View.VISIBLE);
			txtCard.setText(myStatement.getCardNumber());
			txtCard.setTextSize(13);
			txtCard.setTextColor(Color.parseColor("#fe7800"));
			txtCard.setTypeface(tfFont2);
		}
		else
		{
			lblCard.setVisibility(View.GONE);
			txtCard.setVisibility(View.GONE);
		}
		
	    /** build pin charge field */
	    TextView lblPinCharge = (TextView) findViewById(R.id.lblPincharge);
		lblPinCharge.setTextSize(13);
		lblPinCharge.setTypeface(tfFont2);

		TextView txtPinCharge = (TextView)findViewById(R.id.txtPincharge);
		// This is the same pin that both charge buttons embed in the code they build.
		if (myStatement.getPinCharge() != null)
		{
			txtPinCharge.setVisibility(View.VISIBLE);
			txtPinCharge.setVisibility(View.VISIBLE);
			// Shown as received; the charge buttons read the pin from myStatement again at click
			// time, not from this view.
			txtPinCharge.setText(myStatement.getPinCharge());
			txtPinCharge.setTextSize(13);
			txtPinCharge.setTextColor(Color.parseColor("#fe7800"));
			txtPinCharge.setTypeface(tfFont2);
		}
		else
		{
			lblPinCharge.setVisibility(View.GONE);
			txtPinCharge.setVisibility(View.GONE);
		}
		
	    /** build amount field */
	    TextView lblAmount = (TextView) findViewById(R.id.lblAmount);
		lblAmount.setTextSize(13);
		lblAmount.setTypeface(tfFont2);

		TextView txtAmount = (TextView)findViewById(R.id.txtAmount);
		// Zero hides the row; a negative amount is shown with the format's minus sign.
		if (myStatement.getAmount() != 0)
		{
			lblAmount.setVisibility(View.VISIBLE);
			txtAmount.setVisibility(View.VISIBLE);
			// Groups thousands using the default locale's separator; for example, 1250000 shows as
			// "1,250,000" followed by the rial label.
			DecimalFormat formatter = new DecimalFormat("###,###");
			// The pattern has no fraction part, so any fraction is dropped using DecimalFormat's
			// default half-even rounding.
			String amount = formatter.format(myStatement.getAmount());
			// Amount and rial label are joined by one space, so 5000 shows as "5,000" followed by
			// a space and the label.
			txtAmount.setText(amount + " " + getString(R.string.rial));
			txtAmount.setTextSize(13);
			txtAmount.setTextColor(Color.parseColor("#fe7800"));
			txtAmount.setTypeface(tfFont2);
		}
		else
		{
			lblAmount.setVisibility(View.GONE);
			txtAmount.setVisibility(View.GONE);
		}
		
	    /** build operator code field */
	    TextView lblOperator= (TextView) findViewById(R.id.lblOperator);
		lblOperator.setTextSize(13);
		lblOperator.setTypeface(tfFont2);

		TextView txtOperator = (TextView)findViewById(R.id.txtOperator);
		// The getter returns an object, since the buttons call equals on it; this test unboxes it
		// to compare with 0.
		if (myStatement.getOperatorCode() != 0)
		{
			lblOperator.setVisibility(View.VISIBLE);
			txtOperator.setVisibility(View.VISIBLE);
			String operator_name;
			// An operator code of 0 hides the row; a non-zero code with no matching MobileOperator
			// shows "unknown".
			MobileOperator op = MobileOperator.findByCode(Integer.valueOf(myStatement.getOperatorCode()));
			if(op!= null)
				operator_name = op.getName();
			else
				operator_name = getString(R.string.unknown);
			txtOperator.setText(operator_name);
			txtOperator.setTextSize(13);
			txtOperator.setTextColor(Color.parseColor("#fe7800"));
			txtOperator.setTypeface(tfFont2);
		}
		else
		{
			lblOperator.setVisibility(View.GONE);
			txtOperator.setVisibility(View.GONE);
		}
		
	    /** build serial number field */
	    TextView lblSerial= (TextView) findViewById(R.id.lblSerial);
		lblSerial.setTextSize(13);
		lblSerial.setTypeface(tfFont2);

		TextView txtSerial = (TextView)findViewById(R.id.txtSerial);
		// Shown as received, with no formatting.
		if (myStatement.getSerialNumber() != null)
		{
			lblSerial.setVisibility(View.VISIBLE);
			txtSerial.setVisibility(View.VISIBLE);
			txtSerial.setText(myStatement.getSerialNumber());
			txtSerial.setTextSize(13);
			txtSerial.setTextColor(Color.parseColor("#fe7800"));
			txtSerial.setTypeface(tfFont2);
		}
		else
		{
			lblSerial.setVisibility(View.GONE);
			txtSerial.setVisibility(View.GONE);
		}
		
		// Only styled here; its text comes from the layout.
		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(tfFont2);
		
		// Neither charge button's visibility depends on the rows above; both read myStatement when
		// clicked, so a null pin is joined into the code as the text "null".
		Button btnChargeMyPhone= (Button) this.findViewById(R.id.btnChargeMyPhone);
	  	btnChargeMyPhone.setTextSize(15);
	  	btnChargeMyPhone.setTypeface(tfFont2);
	  	btnChargeMyPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/** the charge code format depends on the operator */
				String hashSign = Uri.encode("#");
				String number;
				// The code's shape depends on the operator. The first branch gives *141*PIN#. The
				// second puts '#' before the pin as well: *140*#PIN#. Every other operator,
				// including unknown codes, gets *140*PIN#.
				if (myStatement.getOperatorCode().equals(MobileOperator.IRANCELL.getCode()) || 
					myStatement.getOperatorCode().equals(MobileOperator.RIGHTEL.getCode()))
					number = "*141*" + myStatement.getPinCharge() + hashSign;
				else if (myStatement.getOperatorCode().equals(MobileOperator.HAMRAHEAVAL.getCode()))
					number = "*140*" + hashSign + myStatement.getPinCharge() + hashSign;
				else
					number = "*140*" + myStatement.getPinCharge() + hashSign;
				// ACTION_CALL dials straight away, without showing the dialer first.
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The '*' characters need no encoding and pass through Uri.parse unchanged.
				intent.setData(Uri.parse("tel:" + number));
				// ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws a
				// SecurityException, which nothing here catches.
				startActivity(intent);	
			}
		});
		
		Button btnChargeSend= (Button) this.findViewById(R.id.btnChargeSend);
		btnChargeSend.setTextSize(15);
		btnChargeSend.setTypeface(tfFont2);
		btnChargeSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The same three operator cases as the call button, but with a literal '#',
				// because sms_body is plain text rather than a URI.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				if (myStatement.getOperatorCode().equals(MobileOperator.IRANCELL.getCode()) || 
					myStatement.getOperatorCode().equals(MobileOperator.RIGHTEL.getCode()))
					sendIntent.putExtra("sms_body", "*141*" + myStatement.getPinCharge() + "#"); 
				else if (myStatement.getOperatorCode().equals(MobileOperator.HAMRAHEAVAL.getCode()))
					sendIntent.putExtra("sms_body", "*140*#" + myStatement.getPinCharge() + "#"); 
				else
					sendIntent.putExtra("sms_body", "*140*" + myStatement.getPinCharge() + "#"); 
				// This MIME type directs the view intent to the messaging app, which reads
				// sms_body as the draft text.
				sendIntent.setType("vnd.android-dir/mms-sms");
				// Opens a draft only; the user still sends the message from the messaging app.
				startActivity(sendIntent);
			}
		});
		
		Button btnReturn= (Button) this.findViewById(R.id.btnReturn);
  	    btnReturn.setTextSize(15);
  	    btnReturn.setTypeface(tfFont2);
	    btnReturn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
	    });
    }					
	
	/**
	 * Only delegates to the superclass; the navigation handlers above call it directly after
	 * finish.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
