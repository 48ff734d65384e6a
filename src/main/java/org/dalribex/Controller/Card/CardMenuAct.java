/*
 * Lists each of the logged-in customer's cards plus a final return entry, and opens the card
 * screen for the chosen card. onCreate fills four lists at matching indexes: icon, label,
 * description and target activity. It then turns the first three into RowItems for
 * CustListViewAdpt. onListItemClick uses the clicked position to look up the target class and the
 * label in the same lists, and a null target marks the return entry.
 */
package org.dalribex.Controller.Card;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Entity.Card;
import org.dalribex.R;

public class CardMenuAct extends ListActivity {
	
	/**
	 * These four lists stay index-aligned: entry i in each describes list row i, so anything added
	 * to one must be added to all four.
	 */
	private List<Integer> images = new ArrayList<Integer>();
	private List<String> menuItems = new ArrayList<String>();
	private List<String> descriptions = new ArrayList<String>();
	private List<Class> menu = new ArrayList<Class>();
	private List<RowItem> rowItems;
	
	/**
	 * The back key and the return entry both come here: the main menu opens with the left-to-right
	 * animation and this activity is finished.
	 */
	private void returnTo(){
		  	Intent intent = new Intent(CardMenuAct.this, MainMenuAct.class);
		    CardMenuAct.this.startActivity(intent);
		    CardMenuAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		    CardMenuAct.this.finish();
		    onStop();
	}
	  public void onBackPressed() { 
		  returnTo();
	  }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardmenu);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// One row per card; the card number is the visible label and is later sent as the "card"
		// extra. If no cards are returned, the list holds only the return entry.
		for (Card card : Login.getCustomerCards()) {
				images.add(R.drawable.card2);
				menuItems.add(card.getCardNumber());
				descriptions.add(getApplicationContext().getResources().getString(R.string.cardDescription));
				menu.add(CardAct.class);
		}

		images.add(R.drawable.returnbtn);
		menuItems.add(getApplicationContext().getResources().getString(R.string.lblReturn));
		descriptions.add(getApplicationContext().getResources().getString(R.string.lblReturnDesc));
		// null marks the return entry, which onListItemClick treats as back navigation instead of
		// starting an activity.
		menu.add(null);


		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		
		 TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
    	 lblTopHeader.setTextSize(25);
         lblTopHeader.setTypeface(tf1);
         
         Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
         
         TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
         lblMainMenuHeader.setTextSize(13);
         lblMainMenuHeader.setTypeface(tf2);
         final SpannableString lblMainMenuHeaderString = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
         lblMainMenuHeaderString.setSpan(new UnderlineSpan(), 0, lblMainMenuHeaderString.length(), 0);
         lblMainMenuHeader.setText(lblMainMenuHeaderString);
         lblMainMenuHeader.setOnClickListener(new OnClickListener() {
 			
          	public void onClick(View v) {
 				 	Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
 			    	CardMenuAct.this.startActivity(intent);
 			    	CardMenuAct.this.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
 			    	CardMenuAct.this.finish();
 			    	onStop();
       }
      });
         
         TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
         lblCardMenuHeader.setTextSize(13);
         lblCardMenuHeader.setTypeface(tf2);
         
         
         TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
         copyRightText.setTextSize(13);
         copyRightText.setTypeface(tf2);
         
         ListView lView = getListView();
         rowItems = new ArrayList<RowItem>();
             // Example: with two cards, positions 0 and 1 open CardAct with those card numbers and
             // position 2 is the return entry.
             for (int i=0; i<menuItems.size(); i++) {
            	 	RowItem item = new RowItem(images.get(i), menuItems.get(i), descriptions.get(i));
            	 	rowItems.add(item);
             }
         CustListViewAdpt customadpter = new CustListViewAdpt(this, R.layout.list_item, rowItems);
         lView.setAdapter(customadpter);

	 	
    }

	@Override
	public void onListItemClick(ListView lV, View vie, int selectedItemPosition, long selectedId) {
		super.onListItemClick(lV, vie, selectedItemPosition, selectedId);
		
		    // The last entry has no target activity and acts as the return item
		    if (menu.get(selectedItemPosition) == null) {
		    		returnTo();
		    }else {
				    Intent intent = new Intent(this, menu.get(selectedItemPosition));
				    // The label at this position is a card number, because only card rows have a
				    // non-null target and reach this branch.
				    intent.putExtra("card" , menuItems.get(selectedItemPosition));
		            startActivity(intent);
		            CardMenuAct.this.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		            CardMenuAct.this.finish();
		            onStop();
		    }

	}
	 
	@Override
	protected void onStop() {
		   super.onStop();
		    
	}

}
