/*
 * Builds a read-only detail screen for one bill payment, filled from the BillPaymentStatement in
 * the launching intent's "statement" extra. A row of underlined headers acts as a breadcrumb: each
 * opens a higher-level screen and finishes this one, forwarding the shared acc value where that
 * screen needs it. Each detail field is a label and value pair that is shown only when the
 * statement holds a value for it, and is otherwise set to GONE so the row collapses. The back key
 * and the return button both call returnTo, which rebuilds the bill list screen with the
 * transaction and account this screen was given.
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
import android.view.View.OnClickListener;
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

/**
 * Activity that shows the detail of a bill payment. 
 *
 */
public class AccRepBillDetailAct extends Activity 
{
	/**
	 * Account identifier shared by every instance, because the field is static. onCreate sets it
	 * from the "account" extra, and the click handlers and returnTo read it at click time, so it
	 * keeps its last value even after this activity finishes.
	 */
	public static String acc              = "";
	
	/**
	 * Source of every detail field shown. Set once in onCreate from the "statement" extra.
	 */
	private BillPaymentStatement myStatement;
	/**
	 * Not displayed here. It is only carried back to the list screen by returnTo.
	 */
	private BillPaymentTransaction myTransaction;
	
	/**
	 * Opens the bill list screen and hands it the same "trans" and "account" extras this screen
	 * received, so the list can be rebuilt. It then finishes this activity so the detail screen
	 * does not stay on the back stack.
	 */
	final void returnTo() 
    {
	    Intent returnApp = new Intent(AccRepBillDetailAct.this, AccRepBillViewAct.class);
	    returnApp.putExtra("trans", myTransaction);
		returnApp.putExtra("account", acc);
	    startActivity(returnApp);
	    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
    }
	
	 /**
	  * Replaces the default back behaviour so going back always relaunches the list screen with
	  * its extras, instead of only popping this activity.
	  */
	 @Override
     public void onBackPressed() 
     {
		 returnTo();
     }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accrepbilldetail);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final Intent x = this.getIntent();
		
		// fontHead styles only the top header. Every other text on the screen uses f.
		final Typeface fontHead = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		final Typeface f = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		
		TextView txt = (TextView) findViewById(R.id.lblTopHeader);
		txt.setTextSize(25);
		txt.setTypeface(fontHead);
		
		// The next four headers form the breadcrumb. Main menu and account menu are opened without
		// extras, while the account and reports headers forward acc.
		txt = (TextView) findViewById(R.id.lblMainMenuHeader);
	        txt.setTextSize(12);
	        txt.setTypeface(f);
	        SpannableString mmString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
	        mmString.setSpan(new UnderlineSpan(), 0, mmString.length(), 0);
	        txt.setText(mmString);
	        txt.setOnClickListener(new OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) 
	            {
	        	    Intent returnApp = new Intent(getApplicationContext(),MainMenuAct.class);
				    startActivity(returnApp);
				    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
	            }
	        });
			
	        txt = (TextView) findViewById(R.id.lblAccountMenuHeader);
        	txt.setTextSize(12);
			txt.setTypeface(f);
			SpannableString amString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
			amString.setSpan(new UnderlineSpan(), 0, amString.length(), 0);
	     	txt.setText(amString);
	        txt.setOnClickListener(new OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) 
	            {
	            	Intent returnApp = new Intent(getApplicationContext(),AccMenuAct.class);
				    startActivity(returnApp);
				    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
	            }
	        });
	        
	        TextView accHead = (TextView) findViewById(R.id.lblAccountHeader);
	        // Must be set before any header is clicked, because the listeners below read the
	        // static acc when they run, not when they are created.
	        acc = x.getStringExtra("account");
	        accHead.setText(acc);
	        accHead.setTextSize(12);
	        accHead.setTypeface(f);
	        SpannableString aString = new SpannableString(acc);
		aString.setSpan(new UnderlineSpan(), 0, aString.length(), 0);
		accHead.setText(aString);
		accHead.setOnClickListener(new OnClickListener() 
		{
		     @Override
		     public void onClick(View v) 
		     {
		      Intent returnApp = new Intent(getApplicationContext(),
		        AccAct.class);
		      returnApp.putExtra("account", acc);
		      startActivity(returnApp);
		      overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		      finish();
		      onStop();
		     }
		    });
	        
	        TextView reportHead = (TextView) findViewById(R.id.lblReportsHeader);
	        reportHead.setTextSize(12);
	        reportHead.setTypeface(f);
	        SpannableString rString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblReports));
	        rString.setSpan(new UnderlineSpan(), 0, rString.length(), 0);
	        reportHead.setText(rString);
	        reportHead.setOnClickListener(new OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) 
	            {
	            	Intent returnApp = new Intent(getApplicationContext(),AccRepMenuAct.class);
				    returnApp.putExtra("account",acc);
				    startActivity(returnApp);
				    overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
	            }
	        });
	        
	        TextView lblAccBillReportDetail = (TextView) findViewById(R.id.lblAccBillReportDetail);

	        lblAccBillReportDetail.setTextSize(12);
	        lblAccBillReportDetail.setTypeface(f);
	        
	        final Intent y = this.getIntent();
		    
		    // Every field below dereferences myStatement, so the "statement" extra has to be
		    // present. The transaction is only kept for returnTo.
		    myStatement  = (BillPaymentStatement) y.getSerializableExtra("statement");
		    myTransaction = (BillPaymentTransaction) y.getSerializableExtra("trans");
		    
		    TextView lblDate = (TextView) findViewById(R.id.lblDate);
	        lblDate.setTextSize(13);
	        lblDate.setTypeface(f);
	        
	        TextView txtDate = (TextView) findViewById(R.id.txtDate);
	        // This is the pattern every field follows: a value that is present (non-null, or
	        // non-zero for numbers) shows both views styled in the accent colour, and a missing
	        // value hides both.
	        if (myStatement.getBillDate() != null) 
	        {
	        	lblDate.setVisibility(View.VISIBLE);
	        	txtDate.setVisibility(View.VISIBLE);
	        	// The value is cut into year/month/day parts at fixed positions, so the fixLength
	        	// result must have at least 8 characters. For example, "12345678" becomes
	        	// "1234/56/78".
	        	String temp = Utils.fixLength(myStatement.getBillDate(), 8);
				temp = temp.substring(0,4) + "/" + temp.substring(4,6) + "/" + temp.substring(6,8);
				txtDate.setText(temp);
				txtDate.setTextSize(13);
				txtDate.setTextColor(Color.parseColor("#fe7800"));
				txtDate.setTypeface(f);
			}
	 		else 
	 		{
	 			lblDate.setVisibility(View.GONE);
				txtDate.setVisibility(View.GONE);
			}
	 		
	 		TextView lblTime = (TextView) findViewById(R.id.lblTime);
	        lblTime.setTextSize(13);
	        lblTime.setTypeface(f);
	        
	        TextView txtTime = (TextView) findViewById(R.id.txtTime);
		        
	        if (myStatement.getBillTime() != null) 
			{
				lblTime.setVisibility(View.VISIBLE);
	        	txtTime.setVisibility(View.VISIBLE);
				// Same fixed-position split for hours, minutes and seconds. For example, "123456"
				// becomes "12:34:56".
				String temp2 = Utils.fixLength(myStatement.getBillTime(), 6);
				temp2 = temp2.substring(0,2) + ":" + temp2.substring(2,4) + ":" + temp2.substring(4,6);
				txtTime.setText(temp2);
				txtTime.setTextSize(13);
				txtTime.setTextColor(Color.parseColor("#fe7800"));
				txtTime.setTypeface(f);
			}
	 		else 
	 		{
	 			lblTime.setVisibility(View.GONE);
				txtTime.setVisibility(View.GONE);
			}
	 		
	 		TextView lblGate = (TextView) findViewById(R.id.lblGate);
			lblGate.setTextSize(13);
			lblGate.setTypeface(f);
	        
			TextView txtGate = (TextView) findViewById(R.id.txtGate);
			if (myStatement.getGateTypeCode() != null) 
			{
				lblGate.setVisibility(View.VISIBLE);
				txtGate.setVisibility(View.VISIBLE);
				// A code that GateType does not recognise yields null, and the generic unknown
				// string is shown instead.
				GateType gate = GateType.getGateType(myStatement.getGateTypeCode());
				txtGate.setText((gate != null ? gate.getDesc() : getString(R.string.unknown)));
				txtGate.setTextSize(13);
				txtGate.setTextColor(Color.parseColor("#fe7800"));
				txtGate.setTypeface(f);
			} 
			else 
			{
				lblGate.setVisibility(View.GONE);
				txtGate.setVisibility(View.GONE);
			}
			
			
			TextView lblDocNumber = (TextView) findViewById(R.id.lblDocNumber);
	        lblDocNumber.setTextSize(13);
	        lblDocNumber.setTypeface(f);
	        
	        TextView txtDocNumber = (TextView) findViewById(R.id.txtDocNumber);
	        // A document number of zero is treated as absent and hides the row.
	        if (myStatement.getDocNumber() != 0) 
	        {
		        lblDocNumber.setVisibility(View.VISIBLE);
	        	txtDocNumber.setVisibility(View.VISIBLE);
	        	txtDocNumber.setText(String.valueOf(myStatement.getDocNumber()));
	        	txtDocNumber.setTextSize(13);
	        	txtDocNumber.setTextColor(Color.parseColor("#fe7800"));
	        	txtDocNumber.setTypeface(f);
			}
	 		else 
	 		{
	 			lblDocNumber.setVisibility(View.GONE);
	 			txtDocNumber.setVisibility(View.GONE);
			}
			
	 		TextView lblAccount = (TextView) findViewById(R.id.lblAccount);
			lblAccount.setTextSize(13);
			lblAccount.setTypeface(f);
	        
			TextView txtAccount = (TextView) findViewById(R.id.txtAccountNumber);
			if (myStatement.getAccountNumber() != null) 
			{
				lblAccount.setVisibility(View.VISIBLE);
				txtAccount.setVisibility(View.VISIBLE);
				// If the conversion throws, the exception is ignored and the row stays visible
				// with whatever text the layout already gives the view.
				try
				{
					txtAccount.setText(Utils.ReverseIbanToAccount(myStatement.getAccountNumber()));
				}
				catch (Exception e){}
				txtAccount.setTextSize(13);
				txtAccount.setTextColor(Color.parseColor("#fe7800"));
				txtAccount.setTypeface(f);
			} 
			else 
			{
				lblAccount.setVisibility(View.GONE);
				txtAccount.setVisibility(View.GONE);
			}
			
			TextView lblAccountType = (TextView) findViewById(R.id.lblAccountType);
			lblAccountType.setTextSize(13);
			lblAccountType.setTypeface(f);
	        
			TextView txtAccountType = (TextView) findViewById(R.id.txtAccountType);
			if (myStatement.getAccountTypeCode() != null) 
			{
				lblAccountType.setVisibility(View.VISIBLE);
				txtAccountType.setVisibility(View.VISIBLE);
				// As with the gate, an unrecognised account type code falls back to the unknown
				// string.
				AccountType accType = AccountType.getAccountType(myStatement.getAccountTypeCode());
				txtAccountType.setText((accType != null ? accType.getDesc() : getString(R.string.unknown)));
				txtAccountType.setTextSize(13);
				txtAccountType.setTextColor(Color.parseColor("#fe7800"));
				txtAccountType.setTypeface(f);
			} 
			else 
			{
				lblAccountType.setVisibility(View.GONE);
				txtAccountType.setVisibility(View.GONE);
			}
			
			TextView lblCard = (TextView) findViewById(R.id.lblCard);
			lblCard.setTextSize(13);
			lblCard.setTypeface(f);
	        
			TextView txtCardNum = (TextView) findViewById(R.id.txtCardNum);
			// A card number counts as present only when it is non-null, not "0" and not empty.
			if (myStatement.getCardNumber() != null && !myStatement.getCardNumber().equals("0") && !myStatement.getCardNumber().equals("")) 
			{
				// When a card is shown, the account and account-type labels switch to alternate
				// wording. This relies on those labels being set up earlier, and the wording only
				// changes for rows that are visible.
				if(myStatement.getAccountNumber() != null)
					lblAccount.setText(getString(R.string.defNumAcc));
				if(myStatement.getAccountTypeCode() != null)
					lblAccountType.setText(getString(R.string.defAccType));
				lblCard.setVisibility(View.VISIBLE);
				txtCardNum.setVisibility(View.VISIBLE);
				txtCardNum.setText(myStatement.getCardNumber());
				txtCardNum.setTextSize(13);
				txtCardNum.setTextColor(Color.parseColor("#fe7800"));
				txtCardNum.setTypeface(f);
			} 
			else 
			{
				lblCard.setVisibility(View.GONE);
				txtCardNum.setVisibility(View.GONE);
			}
			
			TextView lblBillID = (TextView) findViewById(R.id.lblBillID);
			lblBillID.setTextSize(13);
			lblBillID.setTypeface(f);
	        
			TextView txtBillID = (TextView) findViewById(R.id.txtBillID);
			if (myStatement.getBillId() != null) 
			{
				lblBillID.setVisibility(View.VISIBLE);
				txtBillID.setVisibility(View.VISIBLE);
				txtBillID.setText(myStatement.getBillId());
				txtBillID.setTextSize(13);
				txtBillID.setTextColor(Color.parseColor("#fe7800"));
				txtBillID.setTypeface(f);
			} 
			else 
			{
				lblBillID.setVisibility(View.GONE);
				txtBillID.setVisibility(View.GONE);
			}
			
			TextView lblPayID = (TextView) findViewById(R.id.lblPayID);
			lblPayID.setTextSize(13);
			lblPayID.setTypeface(f);
	        
			TextView txtPayID = (TextView) findViewById(R.id.txtPayID);
			if (myStatement.getPayId() != null) 
			{
				lblPayID.setVisibility(View.VISIBLE);
				txtPayID.setVisibility(View.VISIBLE);
				txtPayID.setText(myStatement.getPayId());
				txtPayID.setTextSize(13);
				txtPayID.setTextColor(Color.parseColor("#fe7800"));
				txtPayID.setTypeface(f);
			} 
			else 
			{
				lblPayID.setVisibility(View.GONE);
				txtPayID.setVisibility(View.GONE);
			}
			
			TextView lblBillType = (TextView) findViewById(R.id.lblBillType);
			lblBillType.setTextSize(13);
			lblBillType.setTypeface(f);
	        
			TextView txtBillType = (TextView) findViewById(R.id.txtBillType);
			if (myStatement.getBillId() != null) 
			{
				// the bill type is the second-to-last digit of the bill id
				int len = myStatement.getBillId().length();
				// The code is the single character before the last one. For example, a
				// 13-character id "1234567890123" gives substring(11, 12) = "2", which is parsed
				// and looked up. The id needs at least two characters, and that character must be
				// a digit, or Integer.valueOf throws.
				String code = myStatement.getBillId().substring(len - 2, len - 1);
				BillType billType = BillType.getBillType(Integer.valueOf(code));
				lblBillType.setVisibility(View.VISIBLE);
				txtBillType.setVisibility(View.VISIBLE);
				txtBillType.setText(billType.getTitle());
				txtBillType.setTextSize(13);
				txtBillType.setTextColor(Color.parseColor("#fe7800"));
				txtBillType.setTypeface(f);
			} 
			else 
			{
				lblBillType.setVisibility(View.GONE);
				txtBillType.setVisibility(View.GONE);
			}
			
			TextView lblAmount = (TextView) findViewById(R.id.lblAmount);
			lblAmount.setTextSize(13);
			lblAmount.setTypeface(f);
	        
			TextView txtAmount = (TextView) findViewById(R.id.txtAmount);
			// A zero amount is treated as absent, as with the document number.
			if (myStatement.getAmount() != 0) 
			{
				lblAmount.setVisibility(View.VISIBLE);
				txtAmount.setVisibility(View.VISIBLE);
				// The pattern groups digits in thousands and shows no fraction digits. For
				// example, 1500000 becomes "1,500,000", followed by a space and the currency
				// string.
				DecimalFormat myFormatter = new DecimalFormat("###,###");
				txtAmount.setText(myFormatter.format(myStatement.getAmount()) + " " + getString(R.string.rial));
				txtAmount.setTextSize(13);
				txtAmount.setTextColor(Color.parseColor("#fe7800"));
				txtAmount.setTypeface(f);
			} 
			else 
			{
				lblAmount.setVisibility(View.GONE);
				txtAmount.setVisibility(View.GONE);
			}

	        TextView copyRight = (TextView) findViewById(R.id.copyRightText);
	        copyRight.setTextSize(13);
	        copyRight.setTypeface(f);
	        
	        // Behaves exactly like the back key.
	        final Button ib = (Button) findViewById(R.id.btnReturn);
	        ib.setTextSize(15);
			ib.setTypeface(f);
	        ib.setOnClickListener(new View.OnClickListener() 
	        {
	     		public void onClick(View v) 
	     		{
	     			returnTo();
	     		}
	     	});
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
}
