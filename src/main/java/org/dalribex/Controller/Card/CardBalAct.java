/*
 * Shows the balances of a card's first account and leads back to CardAct. The data arrives as two
 * intent extras: a card number string and a serialized Card. onCreate gives each view it looks up
 * a text size and one of two asset fonts. It underlines the three header labels and attaches a
 * click listener to each, then fills in the card number, account number, account type and the real
 * and available balances from the first account in the list. The public card field is kept for
 * CardNumClickListener, which starts CardAct with that number and finishes this screen, as
 * returnTo does; returnTo is reached from the back key and from ReturnClickListener.
 */
package org.dalribex.Controller.Card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import general.enums.cbi.sayah.AccountType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.dalribex.Model.Entity.Card;
import org.dalribex.R;

/** Card amount information activity. */
public class CardBalAct extends Activity {
	
	/** This screen's card number; CardNumClickListener reads it too. */
	public String card = "";
	
	/** Received card object. */
    private Card myCard;
    
    /** Return to card activity. */
    final void returnTo()
    {
    	// Only the card number string goes back to CardAct; the Card object received here is not
    	// passed on.
    	Intent intent = new Intent(this, CardAct.class);
    	intent.putExtra("card", card);
    	startActivity(intent);
		// The animation pair applies to the transition just started, so this call has to follow
		// startActivity.
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		// finish removes this screen from the back stack, so the back key in the new CardAct does
		// not come back here.
		finish();
		onStop();
    }
    
    @Override
	protected void onStop() {
		super.onStop();
	}
  
    @Override
    public void onBackPressed() {
    	// Instead of the default back behaviour, which would only close this screen, a fresh
    	// CardAct is started with the card number.
    	returnTo();
    }
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
        setContentView(R.layout.cardbal);

        // The screen stays on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Header label
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(font1);
		
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		// Menu label
        TextView labelTextView1 = (TextView) findViewById(R.id.lblMainMenuHeader);
        labelTextView1.setTextSize(12);
        labelTextView1.setTypeface(font2);
		// The underline span runs from index 0 to the full length, so every character of the label
		// is underlined, giving it a link look that matches its click listener.
		SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		labelTextView1.setText(content1);
		labelTextView1.setOnClickListener(new MainMenuClickListener(this));
		
        // Menu label
        TextView labelTextView12 = (TextView) findViewById(R.id.lblCardMenuHeader);
        labelTextView12.setTextSize(12);
        labelTextView12.setTypeface(font2);
		SpannableString content12 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
		content12.setSpan(new UnderlineSpan(), 0, content12.length(), 0);
		labelTextView12.setText(content12);
		labelTextView12.setOnClickListener(new CardMenuClickListener(this));
		
        // Card num label
        TextView labelTextView2 = (TextView) findViewById(R.id.lblCardHeader);
		// Retrieve the intent that invoked this activity
		Intent intent = getIntent();
		// Get information that was sent along with the intent
		card = intent.getStringExtra("card");
		// The Card comes in as a serializable extra; SmsWaitThread puts both "card" and "myCard"
		// before starting this activity.
		myCard = (Card) intent.getSerializableExtra("myCard");
		labelTextView2.setTextSize(12);
		labelTextView2.setTypeface(font2);
		labelTextView2.setText(card);
		SpannableString content2 = new SpannableString(card);
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		// This replaces the plain text set just above with the underlined copy of the same card
		// number.
		labelTextView2.setText(content2);
		labelTextView2.setOnClickListener(new CardNumClickListener(this));
		
        // Account balance label
        TextView lblTextView2 = (TextView) findViewById(R.id.lblAccountBalanceHeader);
        lblTextView2.setTextSize(12);
        lblTextView2.setTypeface(font2);

        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(12);
        copyRightText.setTypeface(font2);
        
        // Only the grouping separator is forced to a comma; the digits themselves still follow the
        // default locale. The pattern groups by three and shows no fraction, so 1234567 becomes
        // "1,234,567".
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
        otherSymbols.setGroupingSeparator(',');
        DecimalFormat myFormatter = new DecimalFormat("###,###", otherSymbols); 
        
		// Card info
		// Card num label
	    TextView lblCardNum = (TextView) findViewById(R.id.lblCardNum);
	    lblCardNum.setTextSize(15);
	    lblCardNum.setTypeface(font2);
	    TextView txtCardNum = (TextView) findViewById(R.id.txtCardNum);
	    txtCardNum.setTextSize(15);
	    txtCardNum.setTypeface(font2);
	    // The card number is written only when the first account entry is non-null; otherwise the
	    // field keeps whatever text it already had.
	    if (myCard.getAccountList().get(0) != null)
	        txtCardNum.setText(myCard.getCardNumber().toString());
	    txtCardNum.setTextColor(Color.parseColor("#fe7800"));
	    
	    // Acc num label
	    TextView lbldefaultAcc = (TextView) findViewById(R.id.lbldefaultAcc);
	    lbldefaultAcc.setTextSize(15);
	    lbldefaultAcc.setTypeface(font2);
	    TextView txtAccNum = (TextView) findViewById(R.id.txtAccNum);
	    txtAccNum.setTextSize(15);
	    txtAccNum.setTypeface(font2);
	    // Like every field below, this reads the first entry of the card's account list.
	    txtAccNum.setText(myCard.getAccountList().get(0).getAccNum());
	    txtAccNum.setTextColor(Color.parseColor("#fe7800"));
	    
	    // Acc type label
	    TextView lblAccType = (TextView) findViewById(R.id.lblAccType);
	    lblAccType.setTextSize(15);
	    lblAccType.setTypeface(font2);
	    TextView txtAccType = (TextView) findViewById(R.id.txtAccType);
	    txtAccType.setTextSize(15);
	    txtAccType.setTypeface(font2);
	    // The error text is the default and is replaced only when the account type parses as an
	    // integer and getAccountType returns a non-null value. A non-numeric type throws
	    // NumberFormatException, which the empty catch swallows, so the error text stays.
	    String accType = getString(R.string.AccTypeErr);
	    try {
	    	AccountType accountType = AccountType.getAccountType(Integer.valueOf(myCard.getAccountList().get(0).getAccType()));
	    	if (accountType != null)
	    		accType = accountType.getDesc();
	    } catch (Exception e) {
	    }
	    txtAccType.setText(accType);
	    txtAccType.setTextColor(Color.parseColor("#fe7800"));
	    
	    // Real balance
	    TextView lblRealBalanceTitle = (TextView) findViewById(R.id.lblRealBalanceTitle);
	    lblRealBalanceTitle.setTextSize(15);
	    lblRealBalanceTitle.setTypeface(font2);
	    TextView txtRealBalanceTitle = (TextView) findViewById(R.id.txtRealBalanceTitle);
	    txtRealBalanceTitle.setTextSize(15);
	    txtRealBalanceTitle.setTypeface(font2);
	    txtRealBalanceTitle.setTextColor(Color.parseColor("#fe7800"));
	    // The amount string is parsed as a long and grouped, so an amount of "2500000" shows as
	    // "2,500,000" followed by a space and the rial string. A null first account shows "0" with
	    // the same suffix.
	    if (myCard.getAccountList().get(0) != null)
	        txtRealBalanceTitle.setText(myFormatter.format(Long.valueOf(myCard.getAccountList().get(0).getAmount())) + " " + getString(R.string.rial));
	    else txtRealBalanceTitle.setText("0 " + getString(R.string.rial));

	    // Available balance
	    TextView lblAvailableBalanceTitle = (TextView) findViewById(R.id.lblAvailableBalanceTitle);
	    lblAvailableBalanceTitle.setTextSize(15);
	    lblAvailableBalanceTitle.setTypeface(font2);
	    TextView txtAvailableBalanceTitle = (TextView) findViewById(R.id.txtAvailableBalanceTitle);
	    txtAvailableBalanceTitle.setTextSize(15);
	    txtAvailableBalanceTitle.setTypeface(font2);
	    txtAvailableBalanceTitle.setTextColor(Color.parseColor("#fe7800"));
	    // The available amount is formatted in the same way as the real balance above, with the
	    // same "0" fallback.
	    if (myCard.getAccountList().get(0) != null)
	        txtAvailableBalanceTitle.setText(myFormatter.format(Long.valueOf(myCard.getAccountList().get(0).getAvailable())) + " " + getString(R.string.rial));
	    else txtAvailableBalanceTitle.setText("0 " + getString(R.string.rial));
	    
        // Return button
		Button returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setTextSize(15);
		returnButton.setTypeface(font2);
		// The return button leads to returnTo, the same path the back key takes.
		returnButton.setOnClickListener(new ReturnClickListener(this));
    }
    
}
