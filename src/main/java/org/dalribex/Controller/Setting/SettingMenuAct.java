/*
 * Shows a settings menu as a list whose rows are built in onCreate from four parallel arrays
 * (icon, label, description and target activity class) that share one index per row. Tapping a row
 * starts the activity stored at that index and finishes this screen. A null target, the back key
 * and the underlined main-menu header all lead to MainMenuAct instead. The static response and the
 * gprsTimeOut field are changed by the waiting dialog's button. Two helpers build on SimManager
 * and CustomDialog: a SIM check that redirects to an error screen, and a one-at-a-time message
 * dialog.
 */
package org.dalribex.Controller.Setting;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccUpdateAct;
import org.dalribex.Controller.Card.CardUpdateAct;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Entity.Permission;
import org.dalribex.Model.Entity.Permissions;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.R;
import org.dalribex.Service.BLL.SimManager;

public class SettingMenuAct extends ListActivity 
{
	/**
	 * Static, so the value is shared by every instance of this activity and outlives a finished
	 * one.
	 */
	public static String smsString = "";
	private Request myReq;
	/**
	 * Package-private, unlike its neighbours; the waiting dialog's button sets it to -100.
	 */
	int gprsTimeOut = 120;
	private int smsTimeOut = 600;
	/**
	 * Static and public, so other classes can read or replace it; the waiting dialog's button sets
	 * it to null.
	 */
	public static Response response ;
	private CustomAlertDialog customAlertDialog;
	private boolean Inproc=false;
	private boolean isTouched=false;
	CustomDialog customDialog;
	private CustomWaitingDialog customWaitingDialog;
	private Permission myPermission;
	private Permissions myPermissionList;

	/**
	 * These four arrays are filled in onCreate and must stay the same length and order; row i
	 * takes images[i], menuItems[i] and descriptions[i], and a click on row i opens menu[i].
	 */
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	private Class[] menu = null;		
	private List<RowItem> rowItems; 
	
	/**
	 * Returns true when SimManager reports a SIM card. Otherwise it opens CommonError with a topic
	 * and error text, finishes this activity and returns false, so a caller should stop its own
	 * work on false.
	 */
	private boolean CheckSimCard()
	{
		boolean flag = true;
		
		if(SimManager.HasSimCard(getApplicationContext())==false)
		{  
			flag=false;
			Intent i = new Intent(this,CommonError.class);	 	
			i.putExtra("topicText",getString(R.string.simError));
			i.putExtra("errorText",getString(R.string.SimErrorDesc));
		 	startActivity(i);
		    this.finish();
		    this.onStop();
		}
		return flag;
	}
	
	/**
	 * Builds and shows a dialog only when none is held in customDialog, so a call made while one
	 * is open is dropped along with its title, message and type.
	 */
	private void MakeDialog(String title,String message,final DirectionType type)
	{
 		if (customDialog == null)
	     {
			 customDialog = new CustomDialog(this); 	
			 customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
				 @Override
			    public void onClick(View v)
			    {
					customDialog.dismiss();
					// Clearing the field is what lets the next MakeDialog call create a new
					// dialog.
					customDialog=null;
			    	
					// LogOut goes to Login and finishes this screen. SSLDirection opens the system
					// date settings and keeps this screen. Any other type only closes the dialog.
					if (type.equals(DirectionType.LogOut))
					{
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent); 
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
						finish();
						onStop();					
					}
					else if (type.equals(DirectionType.SSLDirection))
		 			{
		 				Intent actionStartSetting = new Intent(Settings.ACTION_DATE_SETTINGS);
		 				startActivity(actionStartSetting);
		 				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		 			}
	 
			    }
			 });
			 customDialog.getTitle().setText(title);
			 customDialog.getMessage().setText(message);		 
	         customDialog.show();

	     }
	}
	
	/**
	 * Goes back to MainMenuAct with the left-to-right animation and finishes this screen; the back
	 * key and the null menu entry both use it.
	 */
	private void returnTo()
	{
		Intent i = new Intent(SettingMenuAct.this,MainMenuAct.class);
		startActivity(i);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed() 
	{
    	returnTo();
	}
	
	@Override
 	    protected void onCreate(Bundle savedInstanceState) 
	{
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.settingmenu);
		 Window theWindow = this.getWindow();
		 // Keeps the screen on for as long as this window is shown.
		 theWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 	 
		 customWaitingDialog =new CustomWaitingDialog(this);
		 customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			 @Override
		     public void onClick(View v)
		     {
				response=null;
				// Sets the timeout to a negative value, below the initial 120.
				gprsTimeOut=-100; 
		 }});
 
		 // The order here must match menuItems, descriptions and menu. The row loop runs to
		 // menuItems.length and indexes images and descriptions with it, so a shorter array throws
		 // ArrayIndexOutOfBoundsException.
		 images = new Integer[]{R.drawable.accupdate,R.drawable.cardupdate,R.drawable.complat,
				 				R.drawable.keychange,R.drawable.changecid,R.drawable.changepass,R.drawable.changeconfirmpass
				 				,R.drawable.returnbtn};
		 
		 menuItems=new String[]{getApplicationContext().getResources().getString(R.string.lblAccUpdate),
				 					getApplicationContext().getResources().getString(R.string.lblCardUpdate),
				 					getApplicationContext().getResources().getString(R.string.lblComPlat),
				 					getApplicationContext().getResources().getString(R.string.lblKeyChange),
				 					getApplicationContext().getResources().getString(R.string.lblChangeCid),
				 					getApplicationContext().getResources().getString(R.string.lblChangePass),
				 					getApplicationContext().getResources().getString(R.string.lblChangeConfirmationPass),
				 					getApplicationContext().getResources().getString(R.string.lblReturn)};
		 
		 descriptions=new String[]{getApplicationContext().getResources().getString(R.string.lblAccUpdateDesc),
					getApplicationContext().getResources().getString(R.string.lblCardUpdateDesc),
					getApplicationContext().getResources().getString(R.string.lblComPlatDesc),
					getApplicationContext().getResources().getString(R.string.lblKeyChangeDesc),
					getApplicationContext().getResources().getString(R.string.lblChangeCidDesc),
					getApplicationContext().getResources().getString(R.string.lblChangePassDesc),
					getApplicationContext().getResources().getString(R.string.lblChangeConfirmationPassDesc),
					getApplicationContext().getResources().getString(R.string.lblReturnDesc)};
				 	
		 // The trailing null, at index 7, is the Return row; onListItemClick treats it as "go
		 // back".
		 menu=new Class[]{AccUpdateAct.class,CardUpdateAct.class,CommunicationPlatformAct.class,ChangeKey.class,
				 		  ChangeCID.class,ChangePass.class,ChangeConfirmPass.class,null};
				 			
		 // Typeface.createFromAsset throws if the font file is missing from assets.
		 Typeface tfHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		 TextView header = (TextView)findViewById(R.id.lblTopHeader);
		 header.setTextSize(25);
		 header.setTypeface(tfHeader);	

		 Typeface tfNumber = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		 TextView mainmenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
		 mainmenuHeader.setTextSize(13);
		 mainmenuHeader.setTypeface(tfNumber);
		 SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		 // The span covers the whole string, from 0 to its length, so the full header is
		 // underlined.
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

		 
		 
		 TextView settingMenuHeader = (TextView)findViewById(R.id.lblSettingMenuHeader);
		 settingMenuHeader.setTextSize(13);
		 settingMenuHeader.setTypeface(tfNumber);
		 
		 TextView copyRight = (TextView)findViewById(R.id.copyRightText);
		 copyRight.setTextSize(13);
		 copyRight.setTypeface(tfNumber);
		 
		 ListView lv = getListView();
		 rowItems = new ArrayList<RowItem>();
	        for (int i = 0; i < menuItems.length; i++) {
	            // Row objects are added in array order, so list position i always matches array
	            // index i.
	            RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
	            rowItems.add(item);
	        }
	
		 CustListViewAdpt adapt = new CustListViewAdpt(this, R.layout.list_item, rowItems);
		 
		 lv.setAdapter(adapt);		 
		 }
	
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);

	        
	        // Position is taken from the adapter; it matches the array index because rowItems was
	        // built in array order.
	        if (menu[position]==null)
	 		{
	 			returnTo();
	 		}
	        else if (menu[position].equals(CommunicationPlatformAct.class)||
 	        		 menu[position].equals(ChangeKey.class))
	    	{
 	        	Intent intent = new Intent(SettingMenuAct.this, menu[position]);
	    		intent.putExtra("className","SettingMenuAct");  
	    		startActivity(intent);
	    		// Forward navigation uses the right-to-left animation; going back uses
	    		// left-to-right.
	    		overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    		finish();
	            onStop();  	        	 
	    	}
	        else
	        {
	        	Intent intent = new Intent(SettingMenuAct.this, menu[position]);
	    		startActivity(intent);
	    		overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	    		finish();
	            onStop();
	        }
	    }

	/**
	 * Only delegates to the superclass; it is also called directly after each finish().
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
