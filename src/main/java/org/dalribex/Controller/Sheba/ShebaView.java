/*
 * Shows one account's owner name, number, type and sheba value, read from the string extras
 * "name", "account", "type" and "sheba" of the launching intent. Every label and value gets a
 * fixed text size and one of two asset fonts. The cancel button and the back key return to
 * ShebaAct, and the underlined header goes to MainMenuAct. Each of these three paths finishes this
 * activity.
 */
package org.dalribex.Controller.Sheba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

public class ShebaView extends Activity {
    
	/**
	 * Starts ShebaAct with no extras, using the left-to-right animation, and then finishes this
	 * screen.
	 */
	final void returnTo(){
		Intent i = new Intent(ShebaView.this,ShebaAct.class);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	@Override
	public void onBackPressed() {
		returnTo();
	}
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
	   setContentView(R.layout.shebaview);
	   Window theWindow = this.getWindow();
	   theWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	   // A key missing from the intent yields null from getStringExtra, and the matching field
	   // then shows no text.
	   Intent in=getIntent();
	   
	   Typeface tfHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
	   TextView header = (TextView) findViewById(R.id.lblTopHeader);
	   header.setTextSize(25);
	   header.setTypeface(tfHeader);

	   final Typeface tfNumber = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
	   TextView mainmenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
	   mainmenuHeader.setTextSize(12);
	   mainmenuHeader.setTypeface(tfNumber);
	   SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
	   // The span runs from 0 to the string's length, so the whole header is underlined.
	   content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	   mainmenuHeader.setText(content);
	   mainmenuHeader.setOnClickListener(new View.OnClickListener() {
	 
			 @Override
	         public void onClick(View v) {
		  		 Intent i = new Intent(getApplicationContext(),MainMenuAct.class);
		  		 startActivity(i);
		  		 overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		  		 finish();
		  		 onStop();
			 }
		   });
	  
	   TextView cHeader = (TextView)findViewById(R.id.lblAccountMenuHeader);
	   cHeader.setTextSize(12);
	   cHeader.setTypeface(tfNumber);

	   TextView lblaname = (TextView)findViewById(R.id.lblAccountOwner);
	   lblaname.setTextSize(15);
	   lblaname.setTypeface(tfNumber);

	   TextView aname = (TextView)findViewById(R.id.txtAccountOwner);
	   aname.setTextSize(15);
	   aname.setTypeface(tfNumber);
	   aname.setText(in.getStringExtra("name"));
	   
	   TextView lbln = (TextView)findViewById(R.id.lblAccountNumber);
	   lbln.setTextSize(15);
	   lbln.setTypeface(tfNumber);
	  
	   TextView n = (TextView)findViewById(R.id.txtAccountNumber);
	   n.setTextSize(15);
	   n.setTypeface(tfNumber);
	   n.setText(in.getStringExtra("account"));

	   TextView lblt = (TextView)findViewById(R.id.lblAccountType);
	   lblt.setTextSize(15);
	   lblt.setTypeface(tfNumber);
	  
	   TextView t = (TextView)findViewById(R.id.txtAccountType);
	   t.setTextSize(15);
	   t.setTypeface(tfNumber);
	   t.setText(in.getStringExtra("type"));

	   TextView lblS = (TextView)findViewById(R.id.lblSheba);
	   lblS.setTextSize(15);
	   lblS.setTypeface(tfNumber);
	   
	   // Unlike the other values, this field gets no typeface, so it keeps the layout's font.
	   TextView sh = (TextView)findViewById(R.id.txtSheba);
	   sh.setTextSize(15);
	   sh.setText(in.getStringExtra("sheba"));
	   
	   TextView copyRight = (TextView)findViewById(R.id.copyRightText);
	   copyRight.setTextSize(13);
	   copyRight.setTypeface(tfNumber);	
	   
	   Button b=(Button) findViewById(R.id.btnCancel);
	   b.setTextSize(15);
	   b.setTypeface(tfNumber);
	   // Cancel takes the same path as the back key.
	   b.setOnClickListener(new View.OnClickListener() {
	 
			 @Override
	         public void onClick(View v) {
				 
				returnTo();
			 }
		   });
	   
	}
	
	/**
	 * Only delegates to the superclass; returnTo and the header click also call it directly after
	 * finish().
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
