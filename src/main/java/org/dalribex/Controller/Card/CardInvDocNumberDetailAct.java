/*
 * Shows the detail screen for one statement entry of a card. onCreate reads the card number, a
 * Statement and a Transaction from the launching Intent, then fills a column of label/value pairs
 * from the Statement. Most pairs are hidden when their value is null, blank, "0" or not positive;
 * the debit and credit amounts are always shown. The underlined header texts act as links to the
 * main menu, card menu, card page and invoice page. The back key and the return button both go
 * through returnTo, which reopens the document-number list with the card and transaction, so the
 * card field must already be set by onCreate.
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

public class CardInvDocNumberDetailAct extends Activity {
	/**
	 * Set in onCreate from the "card" extra and read later by the header click handlers and
	 * returnTo, so those handlers depend on onCreate having run first.
	 */
	String card;
	/**
	 * Every value shown on the screen comes from this object; onCreate calls its getters directly,
	 * so the "statement" extra is expected to be present.
	 */
	private Statement myStatement;
	/**
	 * Not displayed on this screen; it is only carried back to the list screen in returnTo.
	 */
	private Transaction myTransaction;
	/*take user to one level up in menu*/
	final void returnTo(){
		// Both the card and the transaction are passed back so the list screen can rebuild the
		// same view it showed before opening this detail.
		Intent cardInvDocNumberView=new Intent(this,CardInvDocNumberViewAct.class);
		cardInvDocNumberView.putExtra("card", card);/*Pass card number back to the document number view page*/
		cardInvDocNumberView.putExtra("trans", myTransaction);
		startActivity(cardInvDocNumberView);
		// Must come right after startActivity so the left-to-right animation applies to this
		// transition.
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		// Finishing removes this screen from the back stack, so pressing back on the list screen
		// does not return here.
		finish(); 
		onStop();		
	}
	/*Back key control*/
	public void onBackPressed() {
		// super is not called, so the default behaviour (just closing this screen) is replaced by
		// explicit navigation to the list with its extras.
		returnTo();
	}
	/*Initiate activity*/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or those lookups would
		// return null.
		setContentView(R.layout.cardinvdocnumberdetail);			
		/*Keep screen lit*/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/*Define used font families*/
		Typeface TEMPSITC = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		// Both typefaces are loaded once from assets and reused for every label and value on the
		// screen.
		Typeface SADRNEW = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");		
		/*Define layout header text*/
		TextView lblTopHeader=(TextView)findViewById(R.id.lblTopHeader);	
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(TEMPSITC);		
		/*Main menu text*/
		final TextView lblMainMenuHeader=(TextView)findViewById(R.id.lblMainMenuHeader);		
		lblMainMenuHeader.setTextSize(12);	
		lblMainMenuHeader.setTypeface(SADRNEW);
		// Underlining the whole string with a span over 0..length marks the header text as a
		// clickable link.
		SpannableString mm=new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		mm.setSpan(new UnderlineSpan(),0,mm.length(),0);
		lblMainMenuHeader.setText(mm);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*Event handler set to continue for text click*/
				Intent mainMenu=new Intent(getApplicationContext(),MainMenuAct.class);
				// The main menu is opened without extras, since it needs no card context.
				startActivity(mainMenu);	
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});		
		/*Card menu text*/
		TextView lblCardMenuHeader=(TextView)findViewById(R.id.lblCardMenuHeader);	
		lblCardMenuHeader.setTextSize(12);	
		lblCardMenuHeader.setTypeface(SADRNEW);
		SpannableString cm=new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		cm.setSpan(new UnderlineSpan(),0,cm.length(),0);
		lblCardMenuHeader.setText(cm);
		lblCardMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*Event handler set to continue for text click*/
				Intent cardMenu=new Intent(getApplicationContext(),CardMenuAct.class);
				// The card menu is also opened without the card number.
				startActivity(cardMenu);	
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		/*Current selected card number taken into account*/
		TextView lblCardHeader=(TextView)findViewById(R.id.lblCardHeader);		
		Intent intent=getIntent();
		// The card number is read before the click handlers are attached, and it is later passed
		// on by the card, invoice and return navigations.
		card=intent.getStringExtra("card");
		lblCardHeader.setText(card);	
		lblCardHeader.setTextSize(12);		
		lblCardHeader.setTypeface(SADRNEW);
		SpannableString c=new SpannableString(card);
		c.setSpan(new UnderlineSpan(),0,c.length(),0);
		// Replaces the plain text set a few lines above with an underlined copy of the same card
		// number.
		lblCardHeader.setText(c);
		/*Set text view to continue for text click*/
		lblCardHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*Event handler set to continue for text click*/
				Intent card=new Intent(getApplicationContext(),CardAct.class);
				// The qualified outer reference is needed because the local Intent variable is
				// also named card and shadows the field.
				card.putExtra("card", CardInvDocNumberDetailAct.this.card);
				startActivity(card);	
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});		
		/*Card invoice text*/
		TextView lblCardInvoiceHeader=(TextView)findViewById(R.id.lblCardInvoiceHeader);	
		lblCardInvoiceHeader.setTextSize(12);	
		lblCardInvoiceHeader.setTypeface(SADRNEW);
		SpannableString invHeader=new SpannableString(getApplicationContext().getResources().getString(R.string.lblInvoice));
		invHeader.setSpan(new UnderlineSpan(),0,invHeader.length(),0);
		lblCardInvoiceHeader.setText(invHeader);
		lblCardInvoiceHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*Event handler set to continue for text click*/
				Intent cardInvoice=new Intent(getApplicationContext(),CardInvAct.class);
				cardInvoice.putExtra("card", CardInvDocNumberDetailAct.this.card);/*Pass card number to Card Invoice page*/
				startActivity(cardInvoice);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		/*Card Invoice num text*/
		TextView lblCardInvoiceNumHeader=(TextView)findViewById(R.id.lblCardInvoiceNumHeader);		
		lblCardInvoiceNumHeader.setTextSize(12);
		lblCardInvoiceNumHeader.setTypeface(SADRNEW);		
		/*Define date label*/
		TextView lblDate=(TextView)findViewById(R.id.lblDate);
		lblDate.setTextSize(13);
		lblDate.setTypeface(SADRNEW);		
		/*Get Statement as entry parameter in intent*/
		myStatement=(Statement)intent.getSerializableExtra("statement");
		/*Get transaction object as entry parameter in intent*/
		myTransaction=(Transaction)intent.getSerializableExtra("trans");
		final TextView txtDate=(TextView)findViewById(R.id.txtDate);
		// The date pair is shown only for a non-null, positive value; zero or null hides both the
		// label and the value.
		if (myStatement.getCoreDate()!=null && myStatement.getCoreDate().intValue()>0) {
			lblDate.setVisibility(TextView.VISIBLE);
			txtDate.setVisibility(TextView.VISIBLE);
			/*Define format for date appearance*/
			String dt=Utils.fixLength(String.valueOf(myStatement.getCoreDate()), 8);
			// The substring calls need at least 8 characters and split the digits into year, month
			// and day, so a value of 14020315 is shown as 1402/03/15.
			txtDate.setText(dt.substring(0, 4) + "/" + dt.substring(4, 6) + "/" + dt.substring(6, 8));
			/*Format value text view*/
			txtDate.setTextSize(13);	
			txtDate.setTextColor(Color.parseColor("#fe7800"));
			txtDate.setTypeface(SADRNEW);
		}
		else {
			lblDate.setVisibility(TextView.GONE);
			txtDate.setVisibility(TextView.GONE);
		}
		/*Define time label*/
		TextView lblTime=(TextView)findViewById(R.id.lblTime);
		lblTime.setTextSize(13);
		lblTime.setTypeface(SADRNEW);
		final TextView time=(TextView)findViewById(R.id.time);
		// Same rule as the date: a null or non-positive time hides the label and the value.
		if (myStatement.getCoreTime()!=null && myStatement.getCoreTime().intValue()>0) {
			lblTime.setVisibility(TextView.VISIBLE);
			time.setVisibility(TextView.VISIBLE);
			/*Define format for time appearance*/
			String tm=Utils.fixLength(myStatement.getCoreTime().toString(), 6);			
			// The 6-character string is split into hours, minutes and seconds, for example 123045
			// becomes 12:30:45.
			time.setText(tm.substring(0, 2) + ":" + tm.toString().substring(2, 4) + ":" + tm.toString().substring(4, 6));
			/*Format value text view*/
			time.setTextSize(13);	
			time.setTextColor(Color.parseColor("#fe7800"));
			time.setTypeface(SADRNEW);
		}
		else {
			lblTime.setVisibility(TextView.GONE);
			time.setVisibility(TextView.GONE);
		}
		/*Define gate label*/
		TextView lblGate=(TextView)findViewById(R.id.lblGate);
		lblGate.setTextSize(13);
		lblGate.setTypeface(SADRNEW);
		final TextView gate=(TextView)findViewById(R.id.gate);
		// Only a null check applies here; the shown text is the description carried by the gate
		// type value.
		if (myStatement.getGateType()!=null) {
			lblGate.setVisibility(TextView.VISIBLE);
			gate.setVisibility(TextView.VISIBLE);
			gate.setText(myStatement.getGateType().getDesc());
			/*Format value text view*/
			gate.setTextSize(13);	
			gate.setTextColor(Color.parseColor("#fe7800"));
			gate.setTypeface(SADRNEW);
		}
		else {
			lblGate.setVisibility(TextView.GONE);
			gate.setVisibility(TextView.GONE);
		}
		/*Define aquire IMD label*/
		TextView lblAquireImd=(TextView)findViewById(R.id.lblAquireImd);
		lblAquireImd.setTextSize(13);
		lblAquireImd.setTypeface(SADRNEW);
		final TextView aquireImd=(TextView)findViewById(R.id.aquireImd);
		if (myStatement.getAcquirerImd()!=null && myStatement.getAcquirerImd()>0) {
			lblAquireImd.setVisibility(TextView.VISIBLE);
			aquireImd.setVisibility(TextView.VISIBLE);
			// The acquirer IMD number is converted to text and looked up as a bank BIN.
			BankID myBank = BankID.getBankIDByBankBin(myStatement.getAcquirerImd().toString());
			String unKnownBank = getString(R.string.UnKnownDesc);
			// When the BIN matches no BankID, the localized "unknown" string is shown instead of
			// an empty field.
			aquireImd.setText(myBank!=null ? myBank.getLongDesc() : unKnownBank);			
			/*Format value text view*/
			aquireImd.setTextSize(13);	
			aquireImd.setTextColor(Color.parseColor("#fe7800"));
			aquireImd.setTypeface(SADRNEW);
		}
		else {
			lblAquireImd.setVisibility(TextView.GONE);
			aquireImd.setVisibility(TextView.GONE);
		}
		/*Define Aquire Code label*/
		TextView lblAquireCode=(TextView)findViewById(R.id.lblAquireCode);
		lblAquireCode.setTextSize(13);
		lblAquireCode.setTypeface(SADRNEW);
		final TextView aquireCode=(TextView)findViewById(R.id.aquireCode);
		// Only null hides the acquirer code, so a zero code is still displayed.
		if (myStatement.getAcquireCode()!=null) {
			lblAquireCode.setVisibility(TextView.VISIBLE);
			aquireCode.setVisibility(TextView.VISIBLE);
			aquireCode.setText(myStatement.getAcquireCode().toString());
			/*Format value text view*/
			aquireCode.setTextSize(13);	
			aquireCode.setTextColor(Color.parseColor("#fe7800"));
			aquireCode.setTypeface(SADRNEW);
		}
		else {
			lblAquireCode.setVisibility(TextView.GONE);
			aquireCode.setVisibility(TextView.GONE);
		}
		/*Define Aquire Name label*/
		TextView lblAquireName=(TextView)findViewById(R.id.lblAquireName);
		lblAquireName.setTextSize(13);
		lblAquireName.setTypeface(SADRNEW);
		final TextView aquireName=(TextView)findViewById(R.id.aquireName);
		// An empty acquirer name is still shown, leaving the label visible with no text beside it.
		if (myStatement.getAcquireName()!=null) {
			lblAquireName.setVisibility(TextView.VISIBLE);
			aquireName.setVisibility(TextView.VISIBLE);
			aquireName.setText(myStatement.getAcquireName().toString());
			/*Format value text view*/
			aquireName.setTextSize(13);	
			aquireName.setTextColor(Color.parseColor("#fe7800"));
			aquireName.setTypeface(SADRNEW);
		}
		else {
			lblAquireName.setVisibility(TextView.GONE);
			aquireName.setVisibility(TextView.GONE);
		}
		/*Define Terminal Number label*/
		TextView lblTerminalNumber=(TextView)findViewById(R.id.lblTerminalNumber);
		lblTerminalNumber.setTextSize(13);
		lblTerminalNumber.setTypeface(SADRNEW);
		final TextView terminalNumber=(TextView)findViewById(R.id.terminalNumber);
		// The terminal number is hidden when it is null, empty after trimming, or exactly "0"
		// after trimming, for example " 0 " is hidden.
		if (myStatement.getTerminalNumber()!=null && !myStatement.getTerminalNumber().trim().equals("") && !myStatement.getTerminalNumber().trim().equals("0")) {
			lblTerminalNumber.setVisibility(TextView.VISIBLE);
			terminalNumber.setVisibility(TextView.VISIBLE);
			terminalNumber.setText(myStatement.getTerminalNumber().toString());
			/*Format value text view*/
			terminalNumber.setTextSize(13);	
			terminalNumber.setTextColor(Color.parseColor("#fe7800"));
			terminalNumber.setTypeface(SADRNEW);
		}
		else {
			lblTerminalNumber.setVisibility(TextView.GONE);
			terminalNumber.setVisibility(TextView.GONE);
		}
		/*Define Doc Number label*/
		TextView lblDocNumber=(TextView)findViewById(R.id.lblDocNumber);
		lblDocNumber.setTextSize(13);
		lblDocNumber.setTypeface(SADRNEW);
		final TextView docNumber=(TextView)findViewById(R.id.docNumber);
		// The document number must be non-null and greater than zero to be shown.
		if (myStatement.getDocNumber()!=null && myStatement.getDocNumber()>0) {
			lblDocNumber.setVisibility(TextView.VISIBLE);
			docNumber.setVisibility(TextView.VISIBLE);
			docNumber.setText(myStatement.getDocNumber().toString());
			/*Format value text view*/
			docNumber.setTextSize(13);	
			docNumber.setTextColor(Color.parseColor("#fe7800"));
			docNumber.setTypeface(SADRNEW);
		}
		else {
			lblDocNumber.setVisibility(TextView.GONE);
			docNumber.setVisibility(TextView.GONE);
		}
		/*Define transaction Desc label*/
		TextView lblDesc=(TextView)findViewById(R.id.lblDesc);
		lblDesc.setTextSize(13);
		lblDesc.setTypeface(SADRNEW);
		final TextView transDesc=(TextView)findViewById(R.id.transDesc);
		// The transaction description is shown using the description of the code value, not the
		// code itself.
		if (myStatement.getTransactionDescriptionCode()!=null) {
			lblDesc.setVisibility(TextView.VISIBLE);
			transDesc.setVisibility(TextView.VISIBLE);
			transDesc.setText(myStatement.getTransactionDescriptionCode().getDesc());
			/*Format value text view*/
			transDesc.setTextSize(13);	
			transDesc.setTextColor(Color.parseColor("#fe7800"));
			transDesc.setTypeface(SADRNEW);
		}
		else {
			lblDesc.setVisibility(TextView.GONE);
			transDesc.setVisibility(TextView.GONE);
		}
		/*Define BED label*/
		TextView lblBed=(TextView)findViewById(R.id.lblBed);
		lblBed.setTextSize(13);
		lblBed.setTypeface(SADRNEW);
		final DecimalFormatSymbols symbols=DecimalFormatSymbols.getInstance();
		symbols.setGroupingSeparator(',');
		// The pattern groups digits in threes with a forced comma separator, whatever the default
		// locale uses, so 1234567 is shown as 1,234,567. The same formatter is shared by the
		// debit, credit and balance amounts.
		final DecimalFormat formatter=new DecimalFormat("###,###",symbols);
		final TextView bed=(TextView)findViewById(R.id.bed);
		// Unlike the other fields, the debit amount is never hidden; a null value shows a plain
		// "0" without the rial suffix.
		if (myStatement.getBed()!=null) {
			// The amount goes through toString and Long.valueOf before formatting, so its text
			// form must be a whole number.
			bed.setText(formatter.format(Long.valueOf(myStatement.getBed().toString()))+" "+getString(R.string.rial));
			/*Format value text view*/
			bed.setTextSize(13);	
			bed.setTextColor(Color.parseColor("#fe7800"));
			bed.setTypeface(SADRNEW);
		}
		else {
			bed.setText("0");
			/*Format value text view*/
			bed.setTextSize(13);	
			bed.setTextColor(Color.parseColor("#fe7800"));
			bed.setTypeface(SADRNEW);
		}
		/*Define BES label*/
		TextView lblBes=(TextView)findViewById(R.id.lblBes);
		lblBes.setTextSize(13);
		lblBes.setTypeface(SADRNEW);
		final TextView bes=(TextView)findViewById(R.id.bes);
		// The credit amount follows the same rule as the debit: it is always visible, and null
		// shows "0".
		if (myStatement.getBes()!=null) {
			bes.setText(formatter.format(Long.valueOf(myStatement.getBes().toString()))+" "+getString(R.string.rial));
			/*Format value text view*/
			bes.setTextSize(13);	
			bes.setTextColor(Color.parseColor("#fe7800"));
			bes.setTypeface(SADRNEW);
		}
		else {
			bes.setText("0");
			/*Format value text view*/
			bes.setTextSize(13);	
			bes.setTextColor(Color.parseColor("#fe7800"));
			bes.setTypeface(SADRNEW);
		}
		/*Define balance amount label*/
		TextView lblBalanceAmount=(TextView)findViewById(R.id.lblBalanceAmount);
		lblBalanceAmount.setTextSize(13);
		lblBalanceAmount.setTypeface(SADRNEW);
		final TextView balanceAmount=(TextView)findViewById(R.id.balanceAmount);
		// The balance, unlike the debit and credit, is hidden entirely when it is null.
		if (myStatement.getBalanceAmount()!=null) {
			lblBalanceAmount.setVisibility(TextView.VISIBLE);
			balanceAmount.setVisibility(TextView.VISIBLE);
			balanceAmount.setText(formatter.format(Long.valueOf(myStatement.getBalanceAmount().toString()))+" "+getString(R.string.rial));
			/*Format value text view*/
			balanceAmount.setTextSize(13);	
			balanceAmount.setTextColor(Color.parseColor("#fe7800"));
			balanceAmount.setTypeface(SADRNEW);
		}
		else {
			lblBalanceAmount.setVisibility(TextView.GONE);
			balanceAmount.setVisibility(TextView.GONE);
		}
		/*Define side IMD label*/
		TextView lblSideImd=(TextView)findViewById(R.id.lblSideImd);
		lblSideImd.setTextSize(13);
		lblSideImd.setTypeface(SADRNEW);
		final TextView sideImd=(TextView)findViewById(R.id.sideImd);
		// The side IMD uses the same BIN lookup and "unknown" fallback as the acquirer IMD above.
		if (myStatement.getSideImd()!=null && myStatement.getSideImd()>0) {
			lblSideImd.setVisibility(TextView.VISIBLE);
			sideImd.setVisibility(TextView.VISIBLE);
			BankID myBank = BankID.getBankIDByBankBin(myStatement.getSideImd().toString());
			String unKnownBank = getString(R.string.UnKnownDesc);
			sideImd.setText(myBank!=null ? myBank.getLongDesc() : unKnownBank);			
			/*Format value text view*/
			sideImd.setTextSize(13);	
			sideImd.setTextColor(Color.parseColor("#fe7800"));
			sideImd.setTypeface(SADRNEW);
		}
		else {
			lblSideImd.setVisibility(TextView.GONE);
			sideImd.setVisibility(TextView.GONE);
		}
		/*Define side Account number label*/
		TextView lblSideAccNum=(TextView)findViewById(R.id.lblSideAccNum);
		lblSideAccNum.setTextSize(13);
		lblSideAccNum.setTypeface(SADRNEW);
		final TextView sideAccNum=(TextView)findViewById(R.id.sideAccNum);
		// The side account number is hidden for null, "0" or blank after trimming; the checks run
		// in that order, so the null test guards the trim calls.
		if (myStatement.getSideAccountNumber()!=null && !myStatement.getSideAccountNumber().trim().equals("0") && !myStatement.getSideAccountNumber().trim().equals("")) {
			lblSideAccNum.setVisibility(TextView.VISIBLE);
			sideAccNum.setVisibility(TextView.VISIBLE);
			sideAccNum.setText(myStatement.getSideAccountNumber().toString());
			/*Format value text view*/
			sideAccNum.setTextSize(13);	
			sideAccNum.setTextColor(Color.parseColor("#fe7800"));
			sideAccNum.setTypeface(SADRNEW);
		}
		else {
			lblSideAccNum.setVisibility(TextView.GONE);
			sideAccNum.setVisibility(TextView.GONE);
		}
		/*Define side card number label*/
		TextView lblSideCardNum=(TextView)findViewById(R.id.lblSideCardNum);
		lblSideCardNum.setTextSize(13);
		lblSideCardNum.setTypeface(SADRNEW);
		final TextView sideCardNum=(TextView)findViewById(R.id.sideCardNum);
		// The same hiding rule as the side account number is applied to the text form of the side
		// card number.
		if (myStatement.getSideCardNumber()!=null && !myStatement.getSideCardNumber().toString().trim().equals("0") && !myStatement.getSideCardNumber().toString().trim().equals("")) {
			lblSideCardNum.setVisibility(TextView.VISIBLE);
			sideCardNum.setVisibility(TextView.VISIBLE);
			sideCardNum.setText(myStatement.getSideCardNumber().toString());
			/*Format value text view*/
			sideCardNum.setTextSize(13);	
			sideCardNum.setTextColor(Color.parseColor("#fe7800"));
			sideCardNum.setTypeface(SADRNEW);
		}
		else {
			lblSideCardNum.setVisibility(TextView.GONE);
			sideCardNum.setVisibility(TextView.GONE);
		}
		/*Define side name label*/
		TextView lblSideName=(TextView)findViewById(R.id.lblSideName);
		lblSideName.setTextSize(13);
		lblSideName.setTypeface(SADRNEW);
		final TextView sideName=(TextView)findViewById(R.id.sideName);
		// Only null or whitespace-only names are hidden; a name of "0" would still be shown.
		if (myStatement.getSideName()!=null && !myStatement.getSideName().trim().equals("")) {
			lblSideName.setVisibility(TextView.VISIBLE);
			sideName.setVisibility(TextView.VISIBLE);
			sideName.setText(myStatement.getSideName().toString());
			/*Format value text view*/
			sideName.setTextSize(13);	
			sideName.setTextColor(Color.parseColor("#fe7800"));
			sideName.setTypeface(SADRNEW);
		}
		else {
			lblSideName.setVisibility(TextView.GONE);
			sideName.setVisibility(TextView.GONE);
		}
		/*Define RRN label*/
		TextView lblRrn=(TextView)findViewById(R.id.lblRrn);
		lblRrn.setTextSize(13);
		lblRrn.setTypeface(SADRNEW);
		final TextView rrn=(TextView)findViewById(R.id.rrn);
		// Only a null RRN hides the pair, so any non-null value, zero included, is displayed.
		if (myStatement.getRrn()!=null) {
			lblRrn.setVisibility(TextView.VISIBLE);
			rrn.setVisibility(TextView.VISIBLE);
			rrn.setText(myStatement.getRrn().toString());
			/*Format value text view*/
			rrn.setTextSize(13);	
			rrn.setTextColor(Color.parseColor("#fe7800"));
			rrn.setTypeface(SADRNEW);
		}
		else {
			lblRrn.setVisibility(TextView.GONE);
			rrn.setVisibility(TextView.GONE);
		}
		/*Define gate sequence label*/
		TextView lblGateSequence=(TextView)findViewById(R.id.lblGateSequence);
		lblGateSequence.setTextSize(13);
		lblGateSequence.setTypeface(SADRNEW);
		final TextView gateSequence=(TextView)findViewById(R.id.gateSequence);
		// The gate sequence is shown only when it is positive.
		if (myStatement.getGateSequence()!=null && myStatement.getGateSequence()>0) {
			lblGateSequence.setVisibility(TextView.VISIBLE);
			gateSequence.setVisibility(TextView.VISIBLE);
			gateSequence.setText(myStatement.getGateSequence().toString());
			/*Format value text view*/
			gateSequence.setTextSize(13);	
			gateSequence.setTextColor(Color.parseColor("#fe7800"));
			gateSequence.setTypeface(SADRNEW);
		}
		else {
			lblGateSequence.setVisibility(TextView.GONE);
			gateSequence.setVisibility(TextView.GONE);
		}
		/*Define special number Id label*/
		TextView lblId=(TextView)findViewById(R.id.lblId);
		lblId.setTextSize(13);
		lblId.setTypeface(SADRNEW);
		final TextView id=(TextView)findViewById(R.id.id);
		// A blank special number hides the pair; any other text is shown as it is.
		if (myStatement.getSpecialNumber()!=null && !myStatement.getSpecialNumber().trim().equals("")) {
			lblId.setVisibility(TextView.VISIBLE);
			id.setVisibility(TextView.VISIBLE);
			id.setText(String.valueOf(myStatement.getSpecialNumber()));
			/*Format value text view*/
			id.setTextSize(13);	
			id.setTextColor(Color.parseColor("#fe7800"));
			id.setTypeface(SADRNEW);
		}
		else {
			lblId.setVisibility(TextView.GONE);
			id.setVisibility(TextView.GONE);
		}
		/*Define optional desc label*/
		TextView lblOptionalDesc=(TextView)findViewById(R.id.lblOptionalDesc);
		lblOptionalDesc.setTextSize(13);
		lblOptionalDesc.setTypeface(SADRNEW);
		final TextView optionalDesc=(TextView)findViewById(R.id.optionalDesc);
		// Only null hides the optional description; an empty string keeps the label visible beside
		// an empty value.
		if (myStatement.getOptionalDescription()!=null) {
			lblOptionalDesc.setVisibility(TextView.VISIBLE);
			optionalDesc.setVisibility(TextView.VISIBLE);
			optionalDesc.setText(myStatement.getOptionalDescription().toString());
			/*Format value text view*/
			optionalDesc.setTextSize(13);	
			optionalDesc.setTextColor(Color.parseColor("#fe7800"));
			optionalDesc.setTypeface(SADRNEW);
		}
		else {
			lblOptionalDesc.setVisibility(TextView.GONE);
			optionalDesc.setVisibility(TextView.GONE);
		}
		TextView copyRightText=(TextView)findViewById(R.id.copyRightText);		
		copyRightText.setTextSize(13);	
		copyRightText.setTypeface(SADRNEW);
		/*Format back button appearance*/
		Button returnButton=(Button)findViewById(R.id.returnButton);
		returnButton.setTextSize(15);
		returnButton.setTypeface(SADRNEW);
		/*Register event handler for a click event to work with back button*/
		((Button)findViewById(R.id.returnButton)).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {		    	
		    	returnTo();
		    }
		});
	}
	/**
	 * Only delegates to the superclass; the navigation handlers call it right after finish().
	 */
	protected void onStop() {
        super.onStop();        
    }
}
