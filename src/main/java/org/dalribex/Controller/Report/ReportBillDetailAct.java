/*
 * Shows the details of one bill payment as a read-only screen. onCreate reads a
 * BillPaymentStatement and a BillPaymentTransaction from the launching Intent. It then styles each
 * field's label and shows the label/value pair only when the statement holds a value for it,
 * hiding both otherwise. The transaction is not displayed; it is only handed back to
 * ReportBillViewAct by returnTo, which both the back key and the return button use. The two header
 * links jump instead to the main menu or the report menu, and every path away starts the next
 * screen before finishing this one.
 */
package org.dalribex.Controller.Report;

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

import general.enums.cbi.sayah.AccountType;
import general.enums.BillType;
import general.enums.GateType;

import java.text.DecimalFormat;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class ReportBillDetailAct extends Activity {
	
	/**
	 * Statement whose fields fill the screen. It is read from the "statement" extra in onCreate
	 * and dereferenced with no null check, so the launcher must always supply it.
	 */
	private BillPaymentStatement myStatement;
	/**
	 * Transaction received as the "trans" extra; it is never shown here, only passed back
	 * unchanged under the same key.
	 */
	private BillPaymentTransaction myTransaction;
	
	/**
	 * Starts ReportBillViewAct with the same transaction and applies the left-to-right transition.
	 * It then finishes this activity so it does not stay on the back stack.
	 */
	final void returnTo(){
		
        Intent in=new Intent(this,ReportBillViewAct.class);
        in.putExtra("trans", myTransaction);
        startActivity(in);
	    overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
	    finish();
		onStop();
		
	}
	

	@Override
	public void onBackPressed() {
		// Back goes through returnTo rather than the default finish, so a new ReportBillViewAct is
		// started with the transaction.
		returnTo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportbilldetail);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Both typefaces are loaded from app assets on every creation; font1 is used only for the
		// top header and font2 for everything else.
		Typeface font1= Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		Typeface font2= Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
	
		TextView lblTopHeader     = (TextView)findViewById(R.id.lblTopHeader);
		lblTopHeader     .setTextSize(25);
		lblTopHeader     .setTypeface(font1);
	
		TextView lblMainMenuHeader= (TextView)findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(font2);
		
		// The underline span covers the whole string, from 0 to its length, so the header reads as
		// a link.
		SpannableString spanLblMainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		spanLblMainMenu.setSpan(new UnderlineSpan(), 0, spanLblMainMenu.length(), 0);
        lblMainMenuHeader.setText(spanLblMainMenu);		
		// Jumps straight to the main menu and finishes this screen, skipping the bill list.
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick (View v){
		        Intent in=new Intent(getApplicationContext(),MainMenuAct.class);
		        startActivity(in);
			    overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
			    finish();
				onStop();
			}
		});
	
		TextView lblReportsHeader= (TextView)findViewById(R.id.lblReportsHeader);
		lblReportsHeader.setTextSize(12);
		lblReportsHeader.setTypeface(font2);
			
		SpannableString spanLblReports = new SpannableString(getApplicationContext().getResources().getString(R.string.lblReports));
		spanLblReports.setSpan(new UnderlineSpan(), 0, spanLblReports.length(), 0);
	    lblReportsHeader.setText(spanLblReports);		
		// Jumps to the report menu, likewise finishing this screen.
		lblReportsHeader.setOnClickListener(new View.OnClickListener() {
			public void onClick (View v){
			    Intent in=new Intent(getApplicationContext(),ReportMenuAct.class);
			    startActivity(in);
			    overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
			    finish();
			   onStop();
			}
		});
		
		TextView lblReportBillDetailHeader= (TextView)findViewById(R.id.lblReportBillDetailHeader);
		lblReportBillDetailHeader.setTextSize(12);
		lblReportBillDetailHeader.setTypeface(font2);
		
	    // Both extras must be Serializable objects of the cast types. A missing "statement" extra
	    // makes the first field access below fail.
	    Intent intent = getIntent();
        myStatement     = (BillPaymentStatement)intent.getSerializableExtra("statement");
        myTransaction   = (BillPaymentTransaction)intent.getSerializableExtra("trans");
		
		TextView lblDate= (TextView)findViewById(R.id.lblDate);
		lblDate.setTextSize(13);
		lblDate.setTypeface(font2);

		TextView txtDate= (TextView)findViewById(R.id.txtDate);
		// The date is stored as a number, turned into an eight-character string and split 4/2/2.
		// For example, a string of 14020315 is shown as 1402/03/15.
		if(myStatement.getBillDate()!=null){
			lblDate .setVisibility(View.VISIBLE);
			txtDate .setVisibility(View.VISIBLE);
		    String DateString=Utils.fixLength(myStatement.getBillDate().intValue(),8);
		    txtDate .setText(DateString.substring(0, 4)+"/"+DateString.substring(4, 6)+"/"+DateString.substring(6, 8));
		    txtDate .setTextSize(13);
		    txtDate .setTextColor(Color.parseColor("#fe7800"));
		    txtDate .setTypeface(font2);		    
		}else{
			lblDate .setVisibility(View.GONE);
			txtDate .setVisibility(View.GONE);
		}

		TextView lblTime= (TextView)findViewById(R.id.lblTime);
		lblTime.setTextSize(13);
		lblTime.setTypeface(font2);

		TextView txtTime= (TextView)findViewById(R.id.txtTime);
		// The time uses the same scheme with six characters split 2:2:2, so a string of 093005
		// shows as 09:30:05.
		if(myStatement.getBillTime()!=null){
			lblTime.setVisibility(View.VISIBLE);
			txtTime.setVisibility(View.VISIBLE);
		    String TimeString=Utils.fixLength(myStatement.getBillTime().intValue(),6);
		    txtTime.setText(TimeString.substring(0, 2)+":"+TimeString.substring(2, 4)+":"+TimeString.substring(4, 6));
		    txtTime.setTextSize(13);
		    txtTime.setTextColor(Color.parseColor("#fe7800"));
		    txtTime.setTypeface(font2);		    
		}else{
			lblTime.setVisibility(View.GONE);
			txtTime.setVisibility(View.GONE);
		}
		
		TextView lblGate= (TextView)findViewById(R.id.lblGate);
		lblGate.setTextSize(13);
		lblGate.setTypeface(font2);

		TextView txtGate= (TextView)findViewById(R.id.txtGate);
		if(myStatement.getGateTypeCode()!=null){
			lblGate .setVisibility(View.VISIBLE);
			txtGate .setVisibility(View.VISIBLE);
		    // A code with no matching GateType yields null here and falls back to the unknown
		    // string instead of failing.
		    GateType gateType=GateType.getGateType(myStatement.getGateTypeCode().intValue());
		    txtGate .setText(gateType !=null?gateType.getDesc():getString(R.string.unknown));
		    txtGate .setTextSize(13);
		    txtGate .setTextColor(Color.parseColor("#fe7800"));
		    txtGate .setTypeface(font2);		    
		}else{
			lblGate .setVisibility(View.GONE);
			txtGate .setVisibility(View.GONE);
		}
	
		TextView lblDocNumber= (TextView)findViewById(R.id.lblDocNumber);
		lblDocNumber.setTextSize(13);
		lblDocNumber.setTypeface(font2);

		TextView txtDocNumber= (TextView)findViewById(R.id.txtDocNumber);
		// A document number of zero is treated as absent, so the row is hidden just as when there
		// is no value.
		if(myStatement.getDocNumber().longValue()!=0L){
			lblDocNumber.setVisibility(View.VISIBLE);
			txtDocNumber.setVisibility(View.VISIBLE);
			txtDocNumber.setText(String.valueOf(myStatement.getDocNumber()));
			txtDocNumber.setTextSize(13);
			txtDocNumber.setTextColor(Color.parseColor("#fe7800"));
			txtDocNumber.setTypeface(font2);
		}else{
			lblDocNumber.setVisibility(View.GONE);
			txtDocNumber.setVisibility(View.GONE);
		}
		
		TextView lblAccount= (TextView)findViewById(R.id.lblAccount);
		lblAccount.setTextSize(13);
		lblAccount.setTypeface(font2);

		TextView txtAccountNumber= (TextView)findViewById(R.id.txtAccountNumber);
		if(myStatement.getAccountNumber()!=null){
			lblAccount        .setVisibility(View.VISIBLE);
			txtAccountNumber  .setVisibility(View.VISIBLE);
			// Any exception from converting the stored account value is swallowed. The row is
			// still shown, with whatever text the view already had.
			try{
				txtAccountNumber .setText(Utils.ReverseIbanToAccount(myStatement.getAccountNumber()));
			}catch (Exception e) {
			}
			txtAccountNumber .setTextSize(13);
			txtAccountNumber .setTextColor(Color.parseColor("#fe7800"));
			txtAccountNumber .setTypeface(font2);		    
		}else{
			lblAccount        .setVisibility(View.GONE);
			txtAccountNumber  .setVisibility(View.GONE);
		}
		
		TextView lblAccountType= (TextView)findViewById(R.id.lblAccountType);
		lblAccountType.setTextSize(13);
		lblAccountType.setTypeface(font2);

		TextView txtAccountType= (TextView)findViewById(R.id.txtAccountType);
		if(myStatement.getAccountTypeCode()!=null){
			lblAccountType.setVisibility(View.VISIBLE);
			txtAccountType.setVisibility(View.VISIBLE);
			// Same lookup-with-fallback pattern as the gate type: an unmatched code shows the
			// unknown string.
			AccountType accountType=AccountType.getAccountType(myStatement.getAccountTypeCode().intValue());
			txtAccountType.setText(accountType !=null?accountType.getDesc():getString(R.string.unknown));
			txtAccountType.setTextSize(13);
			txtAccountType.setTextColor(Color.parseColor("#fe7800"));
			txtAccountType.setTypeface(font2);		    
		}else{
			lblAccountType.setVisibility(View.GONE);
			txtAccountType.setVisibility(View.GONE);
		}
		
		TextView lblCard= (TextView)findViewById(R.id.lblCard);
		lblCard.setTextSize(13);
		lblCard.setTypeface(font2);

		TextView txtCardNum = (TextView)findViewById(R.id.txtCardNum);
		// A card number counts as present only if it is non-null, not "0" and not empty. When it
		// is present, whichever account labels are shown switch to the defNumAcc and defAccType
		// strings.
		if(myStatement.getCardNumber()!=null && !myStatement.getCardNumber().equals("0") && !myStatement.getCardNumber().equals("")){
			if(myStatement.getAccountNumber()!=null)
				lblAccount        .setText(getString(R.string.defNumAcc));
			if(myStatement.getAccountTypeCode()!=null)
				lblAccountType.setText(getString(R.string.defAccType));
			lblCard.setVisibility(View.VISIBLE);
			txtCardNum .setVisibility(View.VISIBLE);
			txtCardNum      .setText(myStatement.getCardNumber());
			txtCardNum      .setTextSize(13);
			txtCardNum      .setTextColor(Color.parseColor("#fe7800"));
			txtCardNum      .setTypeface(font2);	    
		}else{
			lblCard.setVisibility(View.GONE);
			txtCardNum .setVisibility(View.GONE);
		}
		
		TextView lblBillID= (TextView)findViewById(R.id.lblBillID);
		lblBillID.setTextSize(13);
		lblBillID.setTypeface(font2);

		TextView txtBillID= (TextView)findViewById(R.id.txtBillID);
		if(myStatement.getBillId()!=null){
			txtBillID.setVisibility(View.VISIBLE);
			txtBillID.setVisibility(View.VISIBLE);
			txtBillID.setText(myStatement.getBillId());
			txtBillID.setTextSize(13);
			txtBillID.setTextColor(Color.parseColor("#fe7800"));
			txtBillID.setTypeface(font2);
		}else{
			lblBillID.setVisibility(View.GONE);
			txtBillID.setVisibility(View.GONE);
		}
		
		TextView lblPayID= (TextView)findViewById(R.id.lblPayID);
		lblPayID.setTextSize(13);
		lblPayID.setTypeface(font2);

		TextView txtPayID= (TextView)findViewById(R.id.txtPayID);
		if(myStatement.getPayId()!=null){
			txtPayID.setVisibility(View.VISIBLE);
			txtPayID.setVisibility(View.VISIBLE);
			txtPayID.setText(myStatement.getPayId());
			txtPayID.setTextSize(13);
			txtPayID.setTextColor(Color.parseColor("#fe7800"));
			txtPayID.setTypeface(font2);
		}else{
			lblPayID.setVisibility(View.GONE);
			txtPayID.setVisibility(View.GONE);
		}
		
		TextView lblBillType= (TextView)findViewById(R.id.lblBillType);
		lblBillType.setTextSize(13);
		lblBillType.setTypeface(font2);

		TextView txtBillType= (TextView)findViewById(R.id.txtBillType);
		if(myStatement.getBillId()!=null){
			// the second-to-last digit of the bill id is the bill type code
			int fieldLength=myStatement.getBillId().length();
			// The substring takes exactly one character: an id ending in 45 parses 4. The id must
			// be at least two characters long and that character must be a digit, or this line
			// throws.
			BillType biltType=BillType.getBillType(Integer.valueOf(myStatement.getBillId().substring(fieldLength-2,fieldLength-1)));
			lblBillType.setVisibility(View.VISIBLE);
			txtBillType.setVisibility(View.VISIBLE);
			txtBillType.setText( biltType.getTitle());
			txtBillType.setTextSize(13);
			txtBillType.setTextColor(Color.parseColor("#fe7800"));
			txtBillType.setTypeface(font2);
		}else{
			lblBillType.setVisibility(View.GONE);
			txtBillType.setVisibility(View.GONE);
		}
		
		TextView lblAmount= (TextView)findViewById(R.id.lblAmount);
		lblAmount.setTextSize(13);
		lblAmount.setTypeface(font2);

		TextView txtAmount= (TextView)findViewById(R.id.txtAmount);
		// A zero amount hides the row. The pattern groups digits in threes, so 1500000 becomes
		// 1,500,000, with the separator taken from the default locale, followed by the rial
		// string.
		if(myStatement.getAmount().longValue()!=0L){
			lblAmount .setVisibility(View.VISIBLE);
			txtAmount .setVisibility(View.VISIBLE);
			txtAmount .setText(new DecimalFormat("###,###").format(myStatement.getAmount())+" "+getString(R.string.rial));
			txtAmount .setTextSize(13);
			txtAmount .setTextColor(Color.parseColor("#fe7800"));
			txtAmount .setTypeface(font2);
		}else{
			lblAmount .setVisibility(View.GONE);
			txtAmount .setVisibility(View.GONE);
		}

		TextView copyRightText= (TextView)findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(font2);
		
		Button btnReturn= (Button)findViewById(R.id.btnReturn);
		btnReturn.setTextSize(15);
		btnReturn.setTypeface(font2);
		// The return button shares returnTo with the back key, so both lead to the same screen
		// with the same transaction.
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
		
	}

	/**
	 * Only delegates to the superclass; no extra cleanup happens on stop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
