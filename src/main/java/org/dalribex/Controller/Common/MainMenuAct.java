/*
 * Builds the main menu list from four parallel arrays that are all indexed by list position:
 * icons, titles, descriptions and target activity classes. onCreate first checks a preference
 * flag. If the flag is unset, onCreate sets it, forwards to UpdateInfo and returns without
 * building the menu. Otherwise it greets the customer from Login.getCustomer(), may show a promo
 * hint in a CustomDialog, and fills the list through CustListViewAdpt. onListItemClick turns the
 * tapped position into a target class; the account and card entries first load rows from
 * AccountsDB or CardsDB and store them on Login before navigating.
 */
package org.dalribex.Controller.Common;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import general.enums.GenderType;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Report.ReportMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Enumes.CustomerType;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.R;

import unnamed.EncryptedConstants;
import unnamed.PromoMessage;

public class MainMenuAct extends ListActivity
{	
	private String[] menuItems = null;// Items in Main Menu
	private String[] descriptions = null;// Description of Items in Main Menu
	private Integer[] images = null;// Item's Icon in Main Menu
	private List<RowItem> rowItems;// Row for each Item in This Page
	/**
	 * The target activity for each row, in the same order as the other arrays; the null entry
	 * marks the exit row, which CloseAlert handles.
	 */
	private Class[] menu = null;
	
	/**
	 * Is non-null from the time CloseAlert builds the dialog until one of its buttons clears it.
	 * While it is set, CloseAlert does nothing, so repeated back presses do not stack dialogs.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Is non-null while a message dialog is open. MakeDialog and onListItemClick both check it, so
	 * a second message and menu taps are ignored until Done is pressed.
	 */
	CustomDialog customDialog;
	
	/** Closing The Application Alert **/
    private void CloseAlert()
    {
    	// When the confirmation is already up, the call is skipped.
    	if(customAlertDialog == null)
        {
    		customAlertDialog = new CustomAlertDialog(MainMenuAct.this);
    		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
    		customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				customAlertDialog.dismiss();
    				// The field is cleared in both handlers, which makes the next back press or
    				// exit tap able to build the dialog again.
    				customAlertDialog = null;
    				Login.isAlive = false;
    				finish();
    				onStop();
    			}
    		});
    		customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() 
    		{
    			public void onClick(View v) 
    			{
    				customAlertDialog.dismiss();
    				customAlertDialog = null;
    			}
    		});
    		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
    		customAlertDialog.getTitle().setText(getString(R.string.ConfirmClose));
    		customAlertDialog.show();
        }
    }
	
	/** Make a Dialog **/
	private void MakeDialog(String title, String message)
    {
		// Only one message dialog can exist at a time; if one is already open, a later call's
		// title and message are discarded.
		if(customDialog == null)
        {    
			customDialog = new CustomDialog(MainMenuAct.this);
			customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					customDialog.dismiss();
					customDialog = null;
				}
    		});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
        }
    }

	/**
	 * Override the Back Key Event
	 */
	@Override
	public void onBackPressed()
    {
		CloseAlert();
    }

	/**	Create Main Menu Frame	**/
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        // All flags in this method are read from and written to one private preferences file.
        SharedPreferences preferences = getSharedPreferences("com.dalribex.DalribexMB", Context.MODE_PRIVATE);

        // Show the update info page once per version
        if(! Boolean.valueOf(preferences.getBoolean("isShowUpdate-6." + EncryptedConstants.constantOne, false)))
        {
			// The flag is written before UpdateInfo starts, so the page is shown once for this key
			// even if the user leaves it at once. apply() updates the in-memory value immediately
			// and writes it to disk in the background.
			preferences.edit().putBoolean("isShowUpdate-6." + EncryptedConstants.constantOne, true).apply();
			Intent update = new Intent(this, UpdateInfo.class);
			startActivity(update);
            overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            // finish() does not return from onCreate, so return here instead of building the menu
            // on the finishing activity.
            finish();
            onStop();
            return;
		}
        // Keeps the display awake while the menu is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /**		Set Top Title, Menu Title, Image of each Menu	**/
        images = new Integer[] 
    	{
        	R.drawable.account, R.drawable.card, R.drawable.invoice, R.drawable.setting, R.drawable.services, R.drawable.contacts, R.drawable.exit
        };
        // The four arrays must keep the same length and order, because both the loop below and
        // onListItemClick index them by one shared position. For example, position 6 is the exit
        // icon, title, description and null class.
        menuItems = new String[] 
    	{
        	getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader), getString(R.string.lblCardMenuHeader), getString(R.string.lblReports), getString(R.string.lblSetting), getString(R.string.lblOtherServices), getString(R.string.lblContactUs), getString(R.string.lblExit)
        };
        descriptions = new String[] 
    	{
        	getApplicationContext().getResources().getString(R.string.lblAccountMenuHeaderDesc), getString(R.string.lblCardMenuHeaderDesc), getString(R.string.reportDesc), getString(R.string.settingDesc), getString(R.string.lblOtherServicesDesc), getString(R.string.lblContactUsDesc), getString(R.string.lblExitDesc)
        };
        // The trailing null is what onListItemClick tests to recognise the exit row.
        menu = new Class[]
        {
        	AccMenuAct.class, CardMenuAct.class, ReportMenuAct.class, SettingMenuAct.class, ServicesMenuAct.class, ContactUs.class, null
        };

        /***	Top Title	***/
        Typeface tfTopHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
        TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(tfTopHeader);
         
        /***		Main Menu Header Label 	***/
        Typeface tfDef = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
        TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(15);
        lblMainMenuHeader.setTypeface(tfDef);

        // The greeting is added only when the customer has a gender value. A title word is chosen
        // by matching the gender against GenderType codes: one word for MALE, one for FEMALE, and
        // a third for any other value.
        if(Login.getCustomer().getGender() != null)
        {
	    	String mGender = null;
	    	if(Login.getCustomer().getGender().equals(GenderType.MALE.getCode().toString()))
	    	{
	    		mGender = "آقای";
	    	}
	    	else
	    	{
	    		if(Login.getCustomer().getGender().equals(GenderType.FEMALE.getCode().toString()))
	    			mGender = "خانم";
	    		else
	    			mGender = "شرکت";
	    	}
        	
        	// If the customer type matches none of the four codes checked below, the greeting
        	// stays empty and the header ends with " - ()".
        	String welc = "";
        	// Real and foreign real customers are greeted with title, first name and last name,
        	// while legal and foreign legal customers get title and last name only.
        	if(Login.getCustomer().getCustomerType().toString().equals(CustomerType.RealCustomer.getCode()) || Login.getCustomer().getCustomerType().toString().equals(CustomerType.ForeignRealCustomer.getCode()))
        		welc = mGender + " " + Login.getCustomer().getFname() + " " + Login.getCustomer().getLname();
        	else
        		if(Login.getCustomer().getCustomerType().toString().equals(CustomerType.LegalCustomer.getCode()) || Login.getCustomer().getCustomerType().toString().equals(CustomerType.ForeignLegalCustomer.getCode()))
        			welc = mGender + " " + Login.getCustomer().getLname();
        	lblMainMenuHeader.setText(getApplicationContext().getString(R.string.lblMainMenuHeader) + " - (" + welc + ")");

        }
        
        // The flag on Login is set before the dialog is shown, so later calls to onCreate skip the
        // hint while Login.isShowHint() stays true.
        if(! Login.isShowHint())
        {
	        Integer hintType = Login.getCustomer().getHintType();
	        if(hintType != null)
	        {        	
	        	Login.setIsShowHint(true);
	        	MakeDialog(getString(R.string.attention), PromoMessage.findByCode(Login.getCustomer().getHintType()).getMessage());
	        }
        }
            
        /***		CopyRight Text	***/
        TextView txtCopyRight = (TextView)findViewById(R.id.copyRightText);
        txtCopyRight.setTextSize(13);
        txtCopyRight.setTypeface(tfDef);
       
        /***		Lable Main Menu Item	***/
    	ListView listView = getListView();
    	rowItems = new ArrayList<RowItem>();
        
        // Creates one RowItem for each index in the arrays, so the rows appear in array order.
        for (int i = 0; i < menuItems.length; i++) 
        {
        	RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
            rowItems.add(item);
        }
            listView.setAdapter(new CustListViewAdpt(this, R.layout.list_item, rowItems));
    }
	
	/** Clicking above the root list **/
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		
		// A position whose class is null is the exit row, and tapping it asks for confirmation
		// instead of navigating.
		if(menu[position] == null)//IF Exit item
        	CloseAlert();
		else
		{
            // All taps are ignored while a message dialog is open.
            if(customDialog == null)
            {
				if(position == 0)//IF To Accounts Info
                {
					// The account screen opens only when the local store returns at least one
					// account. The list is stored on Login before navigating; if it is empty, an
					// error dialog with the SyncAcc message is shown instead.
					List<Account> accounts = AccountsDB.GetAccounts(getApplicationContext());
					if(accounts.size() > 0)
                    {
						Login.setCustomerAccounts(accounts);
						Intent iNext = new Intent(this, menu[position]);
						startActivity(iNext);
						overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
						finish();
						onStop();
					}
					else
		    			MakeDialog(getString(R.string.error), getString(R.string.SyncAcc));
				}
				else
				{
					if(position == 1)//IF To Cards Info
					{
						// The card entry follows the same rule with CardsDB: the card screen opens
						// only with at least one card, and otherwise the SyncCard error is shown.
						List<Card> cards = CardsDB.GetCards(getApplicationContext());
						if(cards.size() > 0)
						{
							Login.setCustomerCards(cards);
							Intent iNext = new Intent(this, menu[position]);
							startActivity(iNext);
		                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
		                    finish();
		                    onStop();
						}
						else
			    			MakeDialog(getString(R.string.error), getString(R.string.SyncCard));
					}
					else
					{
						// Every other position opens its class directly with the right-to-left
						// transition and then finishes the menu.
						Intent iNext = new Intent(this, menu[position]);
						startActivity(iNext);
	                    overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
	                    finish();
	                    onStop();
					}
				}
            }
		}
	}

	/**  override onStop() **/
    @Override
	protected void onStop() 
	{
		super.onStop();
	}
}
