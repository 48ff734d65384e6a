/*
 * Shows the details of one bill payment record for a card. The record is a BillPaymentStatement
 * and BillPaymentTransaction, plus a card number, all read from the starting Intent. onCreate
 * styles a row of underlined header links, each of which opens another screen and finishes this
 * one. It then fills label/value pairs from the statement and hides each pair whose field is
 * missing. The card number is kept in a static field so the click listeners and returnTo can
 * forward it, and both the return button and the back key go through returnTo, which reopens the
 * bill list.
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

import general.enums.cbi.sayah.AccountType;
import general.enums.BillType;
import general.enums.GateType;

import java.text.DecimalFormat;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Tools.Utils;
import org.dalribex.R;

public class CardRepBillDetailAct extends Activity
{
    /**
     * Deserialized from the "statement" extra in onCreate; every detail section below reads it, so
     * it must be non-null when the activity starts.
     */
    private BillPaymentStatement myStatement;
    /**
     * Not shown on screen; kept only so returnTo can hand the same transaction back to the bill
     * list screen.
     */
    private BillPaymentTransaction myTransaction;
    /**
     * Static, so it is shared by every instance of this activity and holds the last card number
     * read in onCreate; the listeners and returnTo read it at click time rather than capturing a
     * local copy.
     */
    public static String card = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cardrepbilldetail);

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
        final Intent myIntent = getIntent();
        // Two asset fonts: font1 is used only for the top header, font2 for every other view on
        // the screen.
        Typeface myTf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        Typeface myTf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        //menu label
        final TextView tvTopHead = (TextView)findViewById(R.id.lblTopHeader);
        tvTopHead.setTextSize(25);
        tvTopHead.setTypeface(myTf1);
       
        final TextView tvMainMenu = (TextView)findViewById(R.id.lblMainMenuHeader);
        tvMainMenu.setTextSize(12);
        tvMainMenu.setTypeface(myTf2);
 		String mainMenuText = getApplicationContext().getResources().getString(R.string.lblMainMenuHeader);
        SpannableString content0 = new SpannableString(mainMenuText);
        // Underlining the whole string, from index 0 to its full length, makes the header entry
        // look like a link.
        content0.setSpan(new UnderlineSpan(), 0, content0.length(), 0);
        tvMainMenu.setText(content0);
        tvMainMenu.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
        	   // Each header listener follows the same order: start the target screen, apply the
        	   // left-to-right transition, then finish this activity so it is not left on the back
        	   // stack.
        	   final Intent myIntent = new Intent(getApplicationContext(), MainMenuAct.class);
        	   startActivity(myIntent);
               overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
               CardRepBillDetailAct.this.finish();  	
               onStop();
            }         
         });
        
        final TextView tvCardMenu = (TextView)findViewById(R.id.lblCardMenuHeader);
        tvCardMenu.setTextSize(12);
        tvCardMenu.setTypeface(myTf2);
 		String cardMenuText = getApplicationContext().getResources().getString(R.string.lblCardMenuHeader);
        SpannableString content1 = new SpannableString(cardMenuText);
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        tvCardMenu.setText(content1);
        tvCardMenu.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
        	   // Like the main-menu link, this one passes no card number to the target screen.
        	   final Intent myIntent = new Intent(getApplicationContext(), CardMenuAct.class);
        	   startActivity(myIntent);
               overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
               CardRepBillDetailAct.this.finish();  	
               onStop();   	   
            }         
         });
        
        final TextView tvCardNum = (TextView)findViewById(R.id.lblCardHeader);
        // The card number comes from the "card" extra and overwrites the static field, so later
        // clicks forward this value.
        card = myIntent.getStringExtra("card");
        tvCardNum.setText(card);
        tvCardNum.setTextSize(12);
        tvCardNum.setTypeface(myTf2);
   		String cardText = card;
        SpannableString content2 = new SpannableString(cardText);
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        tvCardNum.setText(content2);
        tvCardNum.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
        	   final Intent myIntent = new Intent(getApplicationContext(), CardAct.class);
        	   // The card and report links forward the card number so the next screen stays on the
        	   // same card.
        	   myIntent.putExtra("card", card);
        	   startActivity(myIntent);
               overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
               CardRepBillDetailAct.this.finish();  	
               onStop();  
            }         
         });
        
        final TextView tvCardRep = (TextView)findViewById(R.id.lblReportsHeader);
        tvCardRep.setTextSize(12);
        tvCardRep.setTypeface(myTf2);
 		String CardRepText = getApplicationContext().getResources().getString(R.string.lblReports);
        SpannableString content3 = new SpannableString(CardRepText);
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        tvCardRep.setText(content3);
        tvCardRep.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
        	   final Intent myIntent = new Intent(getApplicationContext(), CardRepMenuAct.class);
         	   myIntent.putExtra("card", card);
        	   startActivity(myIntent);
               overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
               CardRepBillDetailAct.this.finish();  	
               onStop();  
            }         
         });
        
        final TextView tvCardRepBillDetail = (TextView)findViewById(R.id.lblCardReportsBillDetail);
        tvCardRepBillDetail.setTextSize(12);
        tvCardRepBillDetail.setTypeface(myTf2);
        
        // Same Intent as myIntent above; the statement and transaction are read from it by key.
        final Intent billIntent = getIntent();
        myStatement = (BillPaymentStatement)billIntent.getSerializableExtra("statement");
        myTransaction = (BillPaymentTransaction)billIntent.getSerializableExtra("trans");
        
        final TextView tvDate = (TextView)findViewById(R.id.lblDate);
        tvDate.setTextSize(13);
        tvDate.setTypeface(myTf2);
        final TextView tvDatec = (TextView)findViewById(R.id.txtDate);
        // Each field from here on follows one pattern: when the statement has the value, the label
        // and value views are made visible and the value is formatted and colored; otherwise both
        // are set GONE so the row takes no space.
        if(myStatement.getBillDate()!= null)
        {
        	tvDate.setVisibility(View.VISIBLE);
        	tvDatec.setVisibility(View.VISIBLE);	       	
	    	// The fixed-length value is cut at positions 0-4, 4-6 and 6-8 and rejoined with
	    	// slashes, YYYYMMDD becoming YYYY/MM/DD, so it must hold at least 8 characters.
	    	String dateString = Utils.fixLength(myStatement.getBillDate(), 8);
	        String year = dateString.substring(0, 4);
	        String month = dateString.substring(4, 6);
	        String day = dateString.substring(6, 8);
	        dateString = year + "/" + month + "/" + day;
	        tvDatec.setText(dateString); 
	        tvDatec.setTextSize(13);
	        tvDatec.setTextColor(Color.parseColor("#fe7800"));
	        tvDatec.setTypeface(myTf2);
        }
        else
        {
	        tvDate.setVisibility(View.GONE);
	        tvDatec.setVisibility(View.GONE);	
        }	
 
        final TextView tvTime = (TextView)findViewById(R.id.lblTime);
        tvTime.setTextSize(13);
        tvTime.setTypeface(myTf2);
        final TextView tvTimec = (TextView)findViewById(R.id.txtTime);
        if(myStatement.getBillTime() != null)
        {
        	tvTime.setVisibility(View.VISIBLE);
        	tvTimec.setVisibility(View.VISIBLE);
	        // Same idea for the time: a six-character value such as 134502 is cut at positions
	        // 0-2, 2-4 and 4-6 and shown as 13:45:02.
	        String timeString = Utils.fixLength(myStatement.getBillTime(), 6);
	        String hour = timeString.substring(0, 2);
	        String minute = timeString.substring(2, 4);
	        String second = timeString.substring(4, 6);
	        timeString = hour + ":" + minute + ":" + second;
	        tvTimec.setText(timeString);
	        tvTimec.setTextSize(13);
	        tvTimec.setTextColor(Color.parseColor("#fe7800"));
	        tvTimec.setTypeface(myTf2);
        }
        else
        {
	        tvTime.setVisibility(View.GONE);
	        tvTimec.setVisibility(View.GONE);
        }
        
        final TextView tvGate = (TextView)findViewById(R.id.lblGate);
        tvGate.setTextSize(13);
        tvGate.setTypeface(myTf2);
        final TextView tvGatec = (TextView)findViewById(R.id.txtGate);
        if(myStatement.getGateTypeCode() != null)
        {
        	tvGate.setVisibility(View.VISIBLE);
        	tvGatec.setVisibility(View.VISIBLE);       	
	        // The gate code is mapped to an enum; a code with no match shows the "unknown" string
	        // instead of a description.
	        GateType gt = GateType.getGateType(myStatement.getGateTypeCode());
	        tvGatec.setText((gt != null) ? gt.getDesc() : getString(R.string.unknown));
	        tvGatec.setTextSize(13);
	        tvGatec.setTextColor(Color.parseColor("#fe7800"));
	        tvGatec.setTypeface(myTf2);
        }
        else
        {
	        tvGate.setVisibility(View.GONE);
	        tvGatec.setVisibility(View.GONE);
        }
        
        final TextView tvDocNumber = (TextView)findViewById(R.id.lblDocNumber);
        tvDocNumber.setTextSize(13);
        tvDocNumber.setTypeface(myTf2);
        final TextView tvDocNumberc = (TextView)findViewById(R.id.txtDocNumber);
        // The document number uses 0, not null, to mean absent, so a statement with document
        // number 0 hides the row.
        if(myStatement.getDocNumber() != 0)
        {
        	tvDocNumber.setVisibility(View.VISIBLE);
        	tvDocNumberc.setVisibility(View.VISIBLE);	        
        	tvDocNumberc.setText(String.valueOf(myStatement.getDocNumber()));
	        tvDocNumberc.setTextSize(13);
	        tvDocNumberc.setTextColor(Color.parseColor("#fe7800"));
	        tvDocNumberc.setTypeface(myTf2);
        }
        else
        {
        	tvDocNumber.setVisibility(View.GONE);
        	tvDocNumberc.setVisibility(View.GONE);
        }
        
        final TextView tvAccountNumber = (TextView)findViewById(R.id.lblAccount);
        tvAccountNumber.setTextSize(13);
        tvAccountNumber.setTypeface(myTf2);
        final TextView tvAccountNumberc = (TextView)findViewById(R.id.txtAccountNumber);
        if(myStatement.getAccountNumber() != null)
        {
        	tvAccountNumber.setVisibility(View.VISIBLE);
        	tvAccountNumberc.setVisibility(View.VISIBLE);	        
        	String accNum = myStatement.getAccountNumber();
	        String accNumConv;
			try 
	        {
				// The stored account number is converted with ReverseIbanToAccount before display;
				// the text is set only inside the try, after the conversion returns.
				accNumConv = Utils.ReverseIbanToAccount(accNum);
				accNum = accNumConv; 	  
		        tvAccountNumberc.setText(accNum);
			} 
	        catch (Exception e) 
	        {
			}
	        tvAccountNumberc.setTextSize(13);
	        tvAccountNumberc.setTextColor(Color.parseColor("#fe7800"));
	        tvAccountNumberc.setTypeface(myTf2);
        }
        else
        {
        	tvAccountNumber.setVisibility(View.GONE);
        	tvAccountNumberc.setVisibility(View.GONE);	
        }

        final TextView tvAccountType = (TextView)findViewById(R.id.lblAccountType);
        tvAccountType.setTextSize(13);
        tvAccountType.setTypeface(myTf2);
        final TextView tvAccountTypec = (TextView)findViewById(R.id.txtAccountType);
        if(myStatement.getAccountTypeCode() != null)
        {
        	tvAccountType.setVisibility(View.VISIBLE);
        	tvAccountTypec.setVisibility(View.VISIBLE);	        
        	// Like the gate type, an account type code with no match falls back to the "unknown"
        	// string.
        	AccountType at = AccountType.getAccountType(myStatement.getAccountTypeCode());
	        tvAccountTypec.setText((at != null) ? at.getDesc() : getString(R.string.unknown));
	        tvAccountTypec.setTextSize(13);
	        tvAccountTypec.setTextColor(Color.parseColor("#fe7800"));
	        tvAccountTypec.setTypeface(myTf2);
        }
        else
        {
        	tvAccountType.setVisibility(View.GONE);
        	tvAccountTypec.setVisibility(View.GONE);	
        }
  
        final TextView tvCard = (TextView)findViewById(R.id.lblCard);
        tvCard.setTextSize(13);
        tvCard.setTypeface(myTf2);
        final TextView tvCardc = (TextView)findViewById(R.id.txtCardNum);
        if(myStatement.getCardNumber() != null)
        {
        	// A card number of "0" or an empty string counts as absent, the same as null.
        	if(!myStatement.getCardNumber().equals("0") && !myStatement.getCardNumber().equals(""))
        	{
        		// This runs after the account sections, so when a card number is present it
        		// replaces the account number and account type label texts with the defNumAcc and
        		// defAccType strings; only labels of rows that exist in the statement are changed.
        		if(myStatement.getAccountNumber() != null)
    	        {
        			tvAccountNumber.setText(getString(R.string.defNumAcc));
    	        }
        		if(myStatement.getAccountTypeCode() != null)
    	        {
    	        	tvAccountType.setText(getString(R.string.defAccType));
    	        }
	        	tvCard.setVisibility(View.VISIBLE);
	        	tvCardc.setVisibility(View.VISIBLE);	        
	        	// The card number from the statement is shown as stored, without formatting.
	        	tvCardc.setText(myStatement.getCardNumber());
		        tvCardc.setTextSize(13);
		        tvCardc.setTextColor(Color.parseColor("#fe7800"));
		        tvCardc.setTypeface(myTf2);
        	}
        	else
        	{
        		tvCard.setVisibility(View.GONE);
            	tvCardc.setVisibility(View.GONE);	        	
        	}
        }
        else
        {
        	tvCard.setVisibility(View.GONE);
        	tvCardc.setVisibility(View.GONE);	
        }
       
        final TextView tvBillID = (TextView)findViewById(R.id.lblBillID);
        tvBillID.setTextSize(13);
        tvBillID.setTypeface(myTf2);
        final TextView tvBillIDc = (TextView)findViewById(R.id.txtBillID);
        if(myStatement.getBillId() != null)
        {
        	tvBillID.setVisibility(View.VISIBLE);
        	tvBillIDc.setVisibility(View.VISIBLE);	        
        	tvBillIDc.setText(myStatement.getBillId());
	        tvBillIDc.setTextSize(13);
	        tvBillIDc.setTextColor(Color.parseColor("#fe7800"));
	        tvBillIDc.setTypeface(myTf2);
        }
        else
        {
        	tvBillID.setVisibility(View.GONE);
        	tvBillIDc.setVisibility(View.GONE);	
        }

        final TextView tvPayID = (TextView)findViewById(R.id.lblPayID);
        tvPayID.setTextSize(13);
        tvPayID.setTypeface(myTf2);
        final TextView tvPayIDc = (TextView)findViewById(R.id.txtPayID);
        if(myStatement.getPayId() != null)
        {
        	tvPayID.setVisibility(View.VISIBLE);
        	tvPayIDc.setVisibility(View.VISIBLE);	        
        	tvPayIDc.setText(myStatement.getPayId());
	        tvPayIDc.setTextSize(13);
	        tvPayIDc.setTextColor(Color.parseColor("#fe7800"));
	        tvPayIDc.setTypeface(myTf2);
        }
        else
        {
        	tvPayID.setVisibility(View.GONE);
        	tvPayIDc.setVisibility(View.GONE);	
        }
        
        final TextView tvBillType = (TextView)findViewById(R.id.lblBillType);
        tvBillType.setTextSize(13);
        tvBillType.setTypeface(myTf2);
        final TextView tvBillTypec = (TextView)findViewById(R.id.txtBillType);
        // The bill type row depends on the bill id rather than a separate field, so it appears or
        // disappears together with the bill id row.
        if(myStatement.getBillId() != null)
        {
	        // the bill type digit is the second to last digit of the bill id
	        String s = myStatement.getBillId();
	        int length = s.length();
	        // substring(length - 2, length - 1) takes one character: for a bill id of 123456789
	        // (length 9) that is index 7, the digit 8, which is parsed and looked up as a
	        // BillType.
	        String type = s.substring(length - 2, length - 1);
	        BillType bt = BillType.getBillType(Integer.valueOf(type));  
        	tvBillType.setVisibility(View.VISIBLE);
        	tvBillTypec.setVisibility(View.VISIBLE);	        
	        tvBillTypec.setText(bt.getTitle());
	        tvBillTypec.setTextSize(13);
	        tvBillTypec.setTextColor(Color.parseColor("#fe7800"));
	        tvBillTypec.setTypeface(myTf2);
        }
        else
        {
        	tvBillType.setVisibility(View.GONE);
        	tvBillTypec.setVisibility(View.GONE);
        }

        final TextView tvAmount = (TextView)findViewById(R.id.lblAmount);
        tvAmount.setTextSize(13);
        tvAmount.setTypeface(myTf2);
        final TextView tvAmountc = (TextView)findViewById(R.id.txtAmount);
        // Like the document number, an amount of 0 hides the row.
        if(myStatement.getAmount() != 0)
        {
        	tvAmount.setVisibility(View.VISIBLE);
        	tvAmountc.setVisibility(View.VISIBLE);	        
        	// The pattern groups thousands, so 1250000 is shown as 1,250,000 followed by the rial
        	// string; the separator follows the default locale.
        	DecimalFormat decim = new DecimalFormat("###,###");
        	String amount = decim.format(myStatement.getAmount());
        	tvAmountc.setText(amount + " " + getString(R.string.rial));
	        tvAmountc.setTextSize(13);
	        tvAmountc.setTextColor(Color.parseColor("#fe7800"));
	        tvAmountc.setTypeface(myTf2);
        }
        else
        {
        	tvAmount.setVisibility(View.GONE);
        	tvAmountc.setVisibility(View.GONE);
        }
        
        final TextView headerFooter = (TextView)findViewById(R.id.copyRightText);
        headerFooter.setTextSize(13);
        headerFooter.setTypeface(myTf2);
        
        final Button returnBtn = (Button)findViewById(R.id.btnReturn);
        returnBtn.setTextSize(15);
        returnBtn.setTypeface(myTf2);
        // The return button takes the same path as the back key.
        returnBtn.setOnClickListener(new View.OnClickListener() 
        {
 		  @Override
 		  public void onClick(View v) 
 		  {
 			 returnTo();
 	      }
        });
    }

    /**
     * Reopens the bill list screen with the transaction and card number this screen received; the
     * statement itself is not passed back.
     */
    final void returnTo()
    {
	   final Intent myIntent = new Intent(CardRepBillDetailAct.this, CardRepBillViewAct.class);
 	   myIntent.putExtra("trans", myTransaction);
 	   myIntent.putExtra("card", card);
 	   startActivity(myIntent);
 	   overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
 	   // Finishing after starting the list screen removes this detail screen from the back stack.
 	   CardRepBillDetailAct.this.finish();	
       onStop();  		
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStop()
    {
  	   super.onStop();
    }

    @Override
    public void onBackPressed() 
    {
  	   // Replaces the default back behaviour, so the back key goes to the bill list through
  	   // returnTo instead of only finishing this screen.
  	   returnTo();
    }
}
