/*
 * Shows the detail screen for one statement entry of a card. onCreate reads the "card",
 * "statement" and "trans" extras from the launching intent and styles the header labels with two
 * fonts loaded from assets. It then fills twenty label/value panels from the Statement: eighteen
 * of them are hidden when their field is null, zero or blank, and the two amount panels are always
 * shown. The underlined header labels act as breadcrumb links that start another screen and finish
 * this one. The back key and the return button both go through returnTo. The static card field is
 * set in onCreate and read by every click handler and by returnTo.
 */
package org.dalribex.Controller.Card;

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

import general.enums.BankID;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.Statement;
import org.dalribex.Model.Entity.Transaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class CardInvDateDetailAct extends Activity {
	/**
	 * Statement passed in under the "statement" extra; every panel in onCreate reads its fields,
	 * so it must be non-null once onCreate has assigned it.
	 */
	private Statement myStatement;
	/**
	 * Transaction received under the "trans" extra; this screen never displays it and only hands
	 * it back to CardInvDateViewAct in returnTo.
	 */
	private Transaction myTransaction;
	/**
	 * Static, so one value is shared by all instances of this activity and outlives them; each
	 * onCreate overwrites it with the card from its own intent.
	 */
	public static String card;
	
	//BackPage Click Func 
	final void returnTo(){
		// Rebuilds the previous screen's input instead of relying on the back stack: the card and
		// the same Transaction object are passed back, while the Statement is not.
		Intent intent = new Intent(this,CardInvDateViewAct.class);
		intent.putExtra("card",card);
		intent.putExtra("trans", myTransaction);
		startActivity(intent);
		// overridePendingTransition must follow startActivity or finish directly for Android to
		// apply the ltr1/ltr2 animation pair to this switch.
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		// The onStop override below only delegates to Activity.onStop, so this direct call runs
		// the framework implementation.
		onStop();
	}
	
	//BackPage Click
	@Override    
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish is skipped; returnTo starts the
		// previous screen and finishes this one itself.
		returnTo();
    }
	
	//LifeCycle Methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardinvdatedetail);
		
		// Keeps the display awake for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// typeFace1 is used only for the top header; typeFace2 styles every other label, value and
		// the button.
		Typeface typeFace1 = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
		Typeface typeFace2 = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");
		
		//Setting TopHeader
		TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);          
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(typeFace1);
		
		TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);          
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(typeFace2);
		SpannableString contentMainMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		// The UnderlineSpan covers the whole string, from 0 to its length, so the entire label
		// looks like a link.
		contentMainMenu.setSpan(new UnderlineSpan(), 0, contentMainMenu.length(), 0);
		lblMainMenuHeader.setText(contentMainMenu);    
		// Goes to the main menu with no extras, then finishes this activity so it does not stay on
		// the back stack.
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {                 
                    public void onClick(View v) {  
                        Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                        finish();
                        onStop();
                     }                 
		});
		
		TextView lblCardMenuHeader = (TextView)findViewById(R.id.lblCardMenuHeader);          
		lblCardMenuHeader.setTextSize(12);
		lblCardMenuHeader.setTypeface(typeFace2);
		SpannableString contentCardMenu = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		contentCardMenu.setSpan(new UnderlineSpan(), 0, contentCardMenu.length(), 0);
		lblCardMenuHeader.setText(contentCardMenu);    
		// Same pattern as the main-menu link, but the target is the card menu screen, which also
		// gets no extras.
		lblCardMenuHeader.setOnClickListener(new View.OnClickListener() {                 
            public void onClick(View v) {  
                Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
             }                 
		});
		
		
		Intent intent = getIntent();
		
		TextView lblCardHeader = (TextView)findViewById(R.id.lblCardHeader);
		// The static card is assigned here, before onCreate returns. No click handler can fire
		// until then, so every handler below sees the value from this intent.
		card = intent.getStringExtra("card");
        lblCardHeader.setText(card);          
		lblCardHeader.setTextSize(12);
		lblCardHeader.setTypeface(typeFace2);
		// The span wraps the card string itself, so this second setText replaces the plain text
		// set a few lines above with an underlined copy.
		SpannableString contentCard = new SpannableString(card);
		contentCard.setSpan(new UnderlineSpan(), 0, contentCard.length(), 0);
		lblCardHeader.setText(contentCard);       
		// Unlike the two menu links, this one forwards the card so that CardAct can show the same
		// card.
		lblCardHeader.setOnClickListener(new View.OnClickListener() {                 
            public void onClick(View v) {  
                Intent intent = new Intent(getApplicationContext(), CardAct.class);
                intent.putExtra("card",card);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
             }                 
		});
						
		TextView lblCardInvoiceHeader = (TextView)findViewById(R.id.lblCardInvoiceHeader);          
		lblCardInvoiceHeader.setTextSize(12);
		lblCardInvoiceHeader.setTypeface(typeFace2);
		SpannableString contentCardInvoice = new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
		contentCardInvoice.setSpan(new UnderlineSpan(), 0, contentCardInvoice.length(), 0);
		lblCardInvoiceHeader.setText(contentCardInvoice);   
		// Leads to the invoice screen of the same card, again forwarding the static card.
		lblCardInvoiceHeader.setOnClickListener(new View.OnClickListener() {                 
            public void onClick(View v) {  
                Intent intent = new Intent(getApplicationContext(), CardInvAct.class);
                intent.putExtra("card",card);
                startActivity(intent);
                overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
                finish();
                onStop();
             }                 
		});
		
		// Only font and size are applied here; no text or click handler is set on this header.
		TextView lblCardInvoiceNumHeader = (TextView)findViewById(R.id.lblCardInvoiceNumHeader);          
		lblCardInvoiceNumHeader.setTextSize(12);
		lblCardInvoiceNumHeader.setTypeface(typeFace2);		
		
		//Setting types of display
		TextView lblDate = (TextView)findViewById(R.id.lblDate);          
		lblDate.setTextSize(13);
		lblDate.setTypeface(typeFace2);
		
		//Building Panels with their info
		myStatement = (Statement)intent.getSerializableExtra("statement");
		myTransaction = (Transaction)intent.getSerializableExtra("trans");
		
		//Panel1: CoreDate
		TextView txtDate = (TextView)findViewById(R.id.txtDate);
		// The null test comes first because the comparison with 0 unboxes the value, and unboxing
		// null would throw. A date of 0 is treated as absent and hides the whole row.
		if(myStatement.getCoreDate()!=null && myStatement.getCoreDate()>0){
				lblDate.setVisibility(View.VISIBLE);
			txtDate.setVisibility(View.VISIBLE);
			// The date's digits are passed through Utils.fixLength with a target length of 8. The
			// three substring calls that follow need at least eight characters to avoid an index
			// exception.
			String mycoredate = Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
			// The 8 characters are split at offsets 4 and 6 and joined with slashes, so "12345678"
			// is shown as "1234/56/78".
			txtDate.setText(mycoredate.substring(0,4)+"/"+mycoredate.substring(4, 6) +"/"+ mycoredate.substring(6, 8));
			txtDate.setTextSize(13);
			txtDate.setTextColor(Color.parseColor("#fe7800"));
			txtDate.setTypeface(typeFace2);					
		}
		else{			
			lblDate.setVisibility(View.GONE);
			txtDate.setVisibility(View.GONE);
		}
		
		//Panel2: CoreTime
		TextView lblTime = (TextView)findViewById(R.id.lblTime);          
		lblTime.setTextSize(13);
		lblTime.setTypeface(typeFace2);
		TextView time = (TextView)findViewById(R.id.time);
		// The same null-then-positive guard as the date panel applies: a null or zero time hides
		// both the label and the value.
		if(myStatement.getCoreTime()!=null && myStatement.getCoreTime()>0){
			lblTime.setVisibility(View.VISIBLE);
			time.setVisibility(View.VISIBLE);
			String mycoretime = myStatement.getCoreTime().toString();
			mycoretime = Utils.fixLength(mycoretime, 6);
			// The six characters are split into pairs joined by colons, so "123456" becomes
			// "12:34:56".
			time.setText(mycoretime.substring(0,2)+":"+mycoretime.toString().substring(2, 4) +":"+ mycoretime.toString().substring(4, 6));
			time.setTextSize(13);
			time.setTextColor(Color.parseColor("#fe7800"));
			time.setTypeface(typeFace2);					
		}
		else{			
			lblTime.setVisibility(View.GONE);
			time.setVisibility(View.GONE);
		}
		
		//Panel3: GateType
		TextView lblGate = (TextView)findViewById(R.id.lblGate);          
		lblGate.setTextSize(13);
		lblGate.setTypeface(typeFace2);
		TextView gate = (TextView)findViewById(R.id.gate);
		// Only a null check is needed because the gate type is rendered through its getDesc text
		// rather than compared as a number.
		if(myStatement.getGateType() != null){
			lblGate.setVisibility(View.VISIBLE);
			gate.setVisibility(View.VISIBLE);
			gate.setText(myStatement.getGateType().getDesc());
			gate.setTextSize(13);
			gate.setTextColor(Color.parseColor("#fe7800"));
			gate.setTypeface(typeFace2);					
		}
		else{			
			lblGate.setVisibility(View.GONE);
			gate.setVisibility(View.GONE);
		}
		
		//Panel4: AcquirerImd
		TextView lblAquireImd = (TextView)findViewById(R.id.lblAquireImd);          
		lblAquireImd.setTextSize(13);
		lblAquireImd.setTypeface(typeFace2);
		TextView aquireImd = (TextView)findViewById(R.id.aquireImd);
		// A null or non-positive acquirer value hides the row. Otherwise its decimal text is
		// looked up as a bank BIN.
		if(myStatement.getAcquirerImd() != null && myStatement.getAcquirerImd()>0){
			lblAquireImd.setVisibility(View.VISIBLE);
			aquireImd.setVisibility(View.VISIBLE);
			BankID bankID = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
			// This is the fallback label. It is replaced only when getBankIDByBankBin returns a
			// match, so an unmatched value still shows a row with the unknown description.
			String bankName = getString(R.string.UnKnownDesc);
			if (bankID!=null)
				bankName = bankID.getLongDesc();
			aquireImd.setText(bankName);
			aquireImd.setTextSize(13);
			aquireImd.setTextColor(Color.parseColor("#fe7800"));
			aquireImd.setTypeface(typeFace2);					
		}
		else{			
			lblAquireImd.setVisibility(View.GONE);
			aquireImd.setVisibility(View.GONE);
		}
		
		//Panel5: AcquireCode
		TextView lblAquireCode = (TextView)findViewById(R.id.lblAquireCode);          
		lblAquireCode.setTextSize(13);
		lblAquireCode.setTypeface(typeFace2);
		TextView aquireCode = (TextView)findViewById(R.id.aquireCode);
		// This row is hidden only when the code is null, so a zero code is still displayed.
		if(myStatement.getAcquireCode() != null){
			lblAquireCode.setVisibility(View.VISIBLE);
			aquireCode.setVisibility(View.VISIBLE);
			aquireCode.setText(myStatement.getAcquireCode().toString());
			aquireCode.setTextSize(13);
			aquireCode.setTextColor(Color.parseColor("#fe7800"));
			aquireCode.setTypeface(typeFace2);					
		}
		else{			
			lblAquireCode.setVisibility(View.GONE);
			aquireCode.setVisibility(View.GONE);
		}
		
		//Panel6: AcquireName
		TextView lblAquireName = (TextView)findViewById(R.id.lblAquireName);          
		lblAquireName.setTextSize(13);
		lblAquireName.setTypeface(typeFace2);
		TextView aquireName = (TextView)findViewById(R.id.aquireName);
		// As with the acquirer code, only null hides the name, so an empty name still shows an
		// empty row.
		if(myStatement.getAcquireName() != null){
			lblAquireName.setVisibility(View.VISIBLE);
			aquireName.setVisibility(View.VISIBLE);
			aquireName.setText(myStatement.getAcquireName().toString());
			aquireName.setTextSize(13);
			aquireName.setTextColor(Color.parseColor("#fe7800"));
			aquireName.setTypeface(typeFace2);					
		}
		else{			
			lblAquireName.setVisibility(View.GONE);
			aquireName.setVisibility(View.GONE);
		}
		
		//Panel7: TerminalNumber
		TextView lblTerminalNumber = (TextView)findViewById(R.id.lblTerminalNumber);          
		lblTerminalNumber.setTextSize(13);
		lblTerminalNumber.setTypeface(typeFace2);
		TextView terminalNumber = (TextView)findViewById(R.id.terminalNumber);
		// The number is trimmed before the comparisons, so null, "", "   " and " 0 " all hide the
		// row. The untrimmed original is what gets displayed.
		if(myStatement.getTerminalNumber() != null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")){
			lblTerminalNumber.setVisibility(View.VISIBLE);
			terminalNumber.setVisibility(View.VISIBLE);
			terminalNumber.setText(myStatement.getTerminalNumber().toString());
			terminalNumber.setTextSize(13);
			terminalNumber.setTextColor(Color.parseColor("#fe7800"));
			terminalNumber.setTypeface(typeFace2);					
		}
		else{			
			lblTerminalNumber.setVisibility(View.GONE);
			terminalNumber.setVisibility(View.GONE);
		}
		
		//Panel8: DocNumber
		TextView lblDocNumber = (TextView)findViewById(R.id.lblDocNumber);          
		lblDocNumber.setTextSize(13);
		lblDocNumber.setTypeface(typeFace2);
		TextView docNumber = (TextView)findViewById(R.id.docNumber);
		// A document number of 0 or below is treated as absent, in the same way as the date and
		// time panels.
		if(myStatement.getDocNumber() != null && myStatement.getDocNumber()>0){
			lblDocNumber.setVisibility(View.VISIBLE);
			docNumber.setVisibility(View.VISIBLE);
			docNumber.setText(myStatement.getDocNumber().toString());
			docNumber.setTextSize(13);
			docNumber.setTextColor(Color.parseColor("#fe7800"));
			docNumber.setTypeface(typeFace2);					
		}
		else{			
			lblDocNumber.setVisibility(View.GONE);
			docNumber.setVisibility(View.GONE);
		}	
		
		//Panel9: TransactionDescriptionCode
		TextView lblDesc = (TextView)findViewById(R.id.lblDesc);          
		lblDesc.setTextSize(13);
		lblDesc.setTypeface(typeFace2);
		TextView transDesc = (TextView)findViewById(R.id.transDesc);
		// The description code is shown through getDesc, in the same way as the gate type panel.
		if(myStatement.getTransactionDescriptionCode() != null){
			lblDesc.setVisibility(View.VISIBLE);
			transDesc.setVisibility(View.VISIBLE);
			transDesc.setText(myStatement.getTransactionDescriptionCode().getDesc());
			transDesc.setTextSize(13);
			transDesc.setTextColor(Color.parseColor("#fe7800"));
			transDesc.setTypeface(typeFace2);					
		}
		else{			
			lblDesc.setVisibility(View.GONE);
			transDesc.setVisibility(View.GONE);
		}
		
		//Panel10: Bed
		TextView lblBed = (TextView)findViewById(R.id.lblBed);          
		lblBed.setTextSize(13);
		lblBed.setTypeface(typeFace2);
		// The symbols start from the default locale, but the grouping separator is forced to ','.
		// The pattern "###,###" groups digits in threes with no decimals, so 1234567 is formatted
		// as "1,234,567".
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
		otherSymbols.setGroupingSeparator(',');
		// The same df instance formats all three amount panels below: bed, bes and the balance.
		String pattern = "###,###";
		DecimalFormat df = new DecimalFormat(pattern, otherSymbols);
		TextView bed = (TextView)findViewById(R.id.bed);
		if(myStatement.getBed() != null){
			// The amount is converted to a Long through its toString text, so that text must be a
			// plain integer for Long.valueOf. The rial string is appended after a space.
			bed.setText(df.format(Long.valueOf(myStatement.getBed().toString())) +" "+ getString(R.string.rial));
			bed.setTextSize(13);
			bed.setTextColor(Color.parseColor("#fe7800"));
			bed.setTypeface(typeFace2);					
		}
		else{			
			// This row is never hidden. A null amount shows a bare "0" without the rial suffix,
			// and the label's visibility is left as the layout defines it.
			bed.setText("0");
			bed.setTextSize(13);
			bed.setTextColor(Color.parseColor("#fe7800"));
			bed.setTypeface(typeFace2);
		}	
		
		//Panel11: Bes
		TextView lblBes = (TextView)findViewById(R.id.lblBes);          
		lblBes.setTextSize(13);
		lblBes.setTypeface(typeFace2);
		TextView bes = (TextView)findViewById(R.id.bes);
		// Mirrors the bed panel: formatted with the rial suffix when present, and a bare "0" with
		// the row still visible when null.
		if(myStatement.getBes() != null){
			bes.setText(df.format(Long.valueOf(myStatement.getBes().toString())) +" "+ getString(R.string.rial));
			bes.setTextSize(13);
			bes.setTextColor(Color.parseColor("#fe7800"));
			bes.setTypeface(typeFace2);					
		}
		else{			
			bes.setText("0");
			bes.setTextSize(13);
			bes.setTextColor(Color.parseColor("#fe7800"));
			bes.setTypeface(typeFace2);
		}
		
		//Panel12: BalanceAmount
		TextView lblBalanceAmount = (TextView)findViewById(R.id.lblBalanceAmount);          
		lblBalanceAmount.setTextSize(13);
		lblBalanceAmount.setTypeface(typeFace2);
		TextView balanceAmount = (TextView)findViewById(R.id.balanceAmount);
		// Unlike bed and bes, a null balance hides the whole row instead of showing "0". A zero
		// balance is formatted and shown.
		if(myStatement.getBalanceAmount() != null){
			lblBalanceAmount.setVisibility(View.VISIBLE);
			balanceAmount.setVisibility(View.VISIBLE);
			balanceAmount.setText(df.format(Long.valueOf(myStatement.getBalanceAmount().toString())) +" "+ getString(R.string.rial));
			balanceAmount.setTextSize(13);
			balanceAmount.setTextColor(Color.parseColor("#fe7800"));
			balanceAmount.setTypeface(typeFace2);					
		}
		else{			
			lblBalanceAmount.setVisibility(View.GONE);
			balanceAmount.setVisibility(View.GONE);
		}	
		
		//Panel13: SideImd
		TextView lblSideImd = (TextView)findViewById(R.id.lblSideImd);          
		lblSideImd.setTextSize(13);
		lblSideImd.setTypeface(typeFace2);
		TextView sideImd = (TextView)findViewById(R.id.sideImd);
		// Uses the same BIN lookup and unknown-description fallback as the acquirer panel, applied
		// to the side value.
		if(myStatement.getSideImd() != null && myStatement.getSideImd()>0){
			lblSideImd.setVisibility(View.VISIBLE);
			sideImd.setVisibility(View.VISIBLE);
			BankID bankID = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
			String bankName = getString(R.string.UnKnownDesc);
			if (bankID!=null)
				bankName = bankID.getLongDesc();
			sideImd.setText(bankName);
			sideImd.setTextSize(13);
			sideImd.setTextColor(Color.parseColor("#fe7800"));
			sideImd.setTypeface(typeFace2);					
		}
		else{			
			lblSideImd.setVisibility(View.GONE);
			sideImd.setVisibility(View.GONE);
		}	
		
		//Panel14: SideAccountNumber
		TextView lblSideAccNum = (TextView)findViewById(R.id.lblSideAccNum);          
		lblSideAccNum.setTextSize(13);
		lblSideAccNum.setTypeface(typeFace2);
		TextView sideAccNum = (TextView)findViewById(R.id.sideAccNum);
		// Same trimmed checks as the terminal number: null, blank or "0" hides the account row.
		if(myStatement.getSideAccountNumber() != null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")){
			lblSideAccNum.setVisibility(View.VISIBLE);
			sideAccNum.setVisibility(View.VISIBLE);
			sideAccNum.setText(myStatement.getSideAccountNumber().toString());
			sideAccNum.setTextSize(13);
			sideAccNum.setTextColor(Color.parseColor("#fe7800"));
			sideAccNum.setTypeface(typeFace2);					
		}
		else{			
			lblSideAccNum.setVisibility(View.GONE);
			sideAccNum.setVisibility(View.GONE);
		}
		
		//Panel15: SideCardNumber
		TextView lblSideCardNum = (TextView)findViewById(R.id.lblSideCardNum);          
		lblSideCardNum.setTextSize(13);
		lblSideCardNum.setTypeface(typeFace2);
		TextView sideCardNum = (TextView)findViewById(R.id.sideCardNum);
		// The card number is compared through its toString form after trimming, so whatever type
		// the getter returns, a "0" or blank text hides the row.
		if(myStatement.getSideCardNumber() != null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")){
			lblSideCardNum.setVisibility(View.VISIBLE);
			sideCardNum.setVisibility(View.VISIBLE);
			sideCardNum.setText(myStatement.getSideCardNumber().toString());
			sideCardNum.setTextSize(13);
			sideCardNum.setTextColor(Color.parseColor("#fe7800"));
			sideCardNum.setTypeface(typeFace2);					
		}
		else{			
			lblSideCardNum.setVisibility(View.GONE);
			sideCardNum.setVisibility(View.GONE);
		}
		
		//Panel16: SideName
		TextView lblSideName = (TextView)findViewById(R.id.lblSideName);          
		lblSideName.setTextSize(13);
		lblSideName.setTypeface(typeFace2);
		TextView sideName = (TextView)findViewById(R.id.sideName);
		// Only null or whitespace-only names hide the row. Any other text is shown untrimmed.
		if(myStatement.getSideName() != null && !myStatement.getSideName().trim().equals("")){
			lblSideName.setVisibility(View.VISIBLE);
			sideName.setVisibility(View.VISIBLE);
			sideName.setText(myStatement.getSideName().toString());
			sideName.setTextSize(13);
			sideName.setTextColor(Color.parseColor("#fe7800"));
			sideName.setTypeface(typeFace2);					
		}
		else{			
			lblSideName.setVisibility(View.GONE);
			sideName.setVisibility(View.GONE);
		}
		
		//Panel17: Rrn
		TextView lblRrn = (TextView)findViewById(R.id.lblRrn);          
		lblRrn.setTextSize(13);
		lblRrn.setTypeface(typeFace2);
		TextView rrn = (TextView)findViewById(R.id.rrn);
		// Only a null RRN hides this row. A value of zero is still shown.
		if(myStatement.getRrn() != null){
			lblRrn.setVisibility(View.VISIBLE);
			rrn.setVisibility(View.VISIBLE);
			rrn.setText(myStatement.getRrn().toString());
			rrn.setTextSize(13);
			rrn.setTextColor(Color.parseColor("#fe7800"));
			rrn.setTypeface(typeFace2);					
		}
		else{			
			lblRrn.setVisibility(View.GONE);
			rrn.setVisibility(View.GONE);
		}
		
		//Panel18: GateSequence
		TextView lblGateSequence = (TextView)findViewById(R.id.lblGateSequence);          
		lblGateSequence.setTextSize(13);
		lblGateSequence.setTypeface(typeFace2);
		TextView gateSequence = (TextView)findViewById(R.id.gateSequence);
		// A gate sequence of 0 or below is treated as absent and hides both views.
		if(myStatement.getGateSequence() != null && myStatement.getGateSequence()>0){
			lblGateSequence.setVisibility(View.VISIBLE);
			gateSequence.setVisibility(View.VISIBLE);
			gateSequence.setText(myStatement.getGateSequence().toString());
			gateSequence.setTextSize(13);
			gateSequence.setTextColor(Color.parseColor("#fe7800"));
			gateSequence.setTypeface(typeFace2);					
		}
		else{			
			lblGateSequence.setVisibility(View.GONE);
			gateSequence.setVisibility(View.GONE);
		}
		
		//Panel19: SpecialNumber
		TextView lblId = (TextView)findViewById(R.id.lblId);          
		lblId.setTextSize(13);
		lblId.setTypeface(typeFace2);
		TextView id = (TextView)findViewById(R.id.id);
		// Null or whitespace-only text hides the row. Otherwise String.valueOf renders the value
		// unchanged.
		if(myStatement.getSpecialNumber() != null && !myStatement.getSpecialNumber().trim().equals("")){
			lblId.setVisibility(View.VISIBLE);
			id.setVisibility(View.VISIBLE);
			id.setText(String.valueOf(myStatement.getSpecialNumber()));
			id.setTextSize(13);
			id.setTextColor(Color.parseColor("#fe7800"));
			id.setTypeface(typeFace2);					
		}
		else{			
			lblId.setVisibility(View.GONE);
			id.setVisibility(View.GONE);
		}
		
		//Panel20: OptionalDescription
		TextView lblOptionalDesc = (TextView)findViewById(R.id.lblOptionalDesc);          
		lblOptionalDesc.setTextSize(13);
		lblOptionalDesc.setTypeface(typeFace2);
		TextView optionalDesc = (TextView)findViewById(R.id.optionalDesc);
		// Only null is checked, so an empty description keeps the row visible with no text.
		if(myStatement.getOptionalDescription() != null){
			lblOptionalDesc.setVisibility(View.VISIBLE);
			optionalDesc.setVisibility(View.VISIBLE);
			optionalDesc.setText(myStatement.getOptionalDescription().toString());
			optionalDesc.setTextSize(13);
			optionalDesc.setTextColor(Color.parseColor("#fe7800"));
			optionalDesc.setTypeface(typeFace2);					
		}
		else{			
			lblOptionalDesc.setVisibility(View.GONE);
			optionalDesc.setVisibility(View.GONE);
		}
		
		TextView copyRightText = (TextView)findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(typeFace2);
		
		//Return Button
		Button returnButton = (Button)findViewById(R.id.returnButton);			
		returnButton.setTextSize(15);
		returnButton.setTypeface(typeFace2);
		// This looks up the same view as returnButton; the listener is attached through this
		// second reference.
		Button btn1 = ((Button)findViewById(R.id.returnButton));
		btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The return button shares returnTo with the back key, so both leave by the same
            	// route with the same extras.
            	returnTo();
            }
        });	
	}
	
	
	
	/**
	 * The override adds nothing beyond Activity.onStop; the explicit onStop calls made after
	 * finish elsewhere land here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	} 
}
