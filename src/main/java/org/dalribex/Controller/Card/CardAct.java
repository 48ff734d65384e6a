/*
 * Runs the card services menu: a list of card actions, some of which open another screen and some
 * of which (balance, charge, linked accounts) send a request on this screen. The request kinds
 * share one pattern: a Do…Process method sets isTouched, resets a countdown, shows the waiting
 * dialog and starts a worker thread that receives this activity. The get…JsonStr builders produce
 * the request text, encrypting the body only when the stored platform is SMS. The static card,
 * smsString and response fields and the myCard, myReq and operators fields are the state that the
 * activity and its threads share, and the OpenAlert… dialogs let the user restart a request on the
 * same platform.
 */
package org.dalribex.Controller.Card;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.AlertBox;
import general.enums.AlertType;
import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Bill.BillPayType;
import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Transfer.CardTransferMenu;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

/**
 * A ListActivity whose rows come from four parallel arrays that onCreate fills. The index of a row
 * in images, menuItems and descriptions is also its index in menu, which names the screen to open.
 */
public class CardAct extends ListActivity {
	
	/**
	 * One RowItem per menu entry, built in onCreate from images[i], menuItems[i] and
	 * descriptions[i].
	 */
	private List<RowItem> rowItems;
	private Integer[] images = null; 
    private String[] menuItems = null;
    private String[] descriptions = null;
    /**
     * Target screen for each row position; a null entry marks the return row.
     */
    private Class[] menu = null;
	/**
	 * Public static so the worker threads and other screens read the same card number; onCreate
	 * overwrites it from the "card" intent extra.
	 */
	public static String card = "";
	/**
	 * Set only for rows 7 and 8, to "CardAccAttachViewAct" or "CardChangeAccDefault", before the
	 * shared accounts-view request starts.
	 */
	String pageType;
	public static String smsString = "";
	/**
	 * Starting countdown values shown in the waiting dialog; each Do…Process method resets them to
	 * these values, and the dialog's Done button sets both to -100.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	public static Response response;
	/**
	 * Cleared by the SMS Do…Process methods together with response before their thread starts.
	 */
	boolean Inproc = false;
	volatile Thread gprsCall;
	Card myCard;
	Operators operators;
	CustomWaitingDialog customWaitingDialog;
	Request myReq;
	/**
	 * Set to true when a request starts; while it is true, the two header links and the request
	 * rows ignore taps.
	 */
	boolean isTouched = false;

    /**
     * Returns false when SimManager finds no SIM, and in that case also opens CommonError with the
     * SIM error texts and finishes this screen. The caller must stop its own work when the result
     * is false.
     */
    final boolean CheckSimCard(){
    	boolean res = true;
    	if(!SimManager.HasSimCard(getApplicationContext())){
    		res = false;
	    	Intent intent = new Intent(CardAct.this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
    	}
		return res;
    }
    
    /**
     * Parses a reply made of '@'-separated parts. The first part is a state code, and charges are
     * read only when it is 0. Example: "0@11;2;10000;x" gives one Charge with operator code 11,
     * code 2, amount 10000 and description "x".
     */
    final Operators ConvertToSMSMode(String smsString) throws Exception{
    	Operators operators = new Operators();
    	try{
    		// All double quotes are removed first, so a quoted JSON string reply parses the same
    		// way as a bare one.
    		smsString = smsString.replace("\"", "");
        	String[] smsParts = smsString.split("@");
        	int state = Integer.valueOf(smsParts[0]);
        	if (state == 0){
        		for(int i=1;i<smsParts.length;i++){
                	String[] smsParams = smsParts[i].split(";");
                	// A part with one field is skipped. Every other part is read as four fields,
                	// and a part with only two or three fields fails on indexing.
                	if(smsParams.length > 1){
                		Charge charge= new Charge();
                    	charge.setOperatorCode(Integer.valueOf(smsParams[0]));
                    	charge.setCode(Integer.valueOf(smsParams[1]));
                    	charge.setAmount(Long.valueOf(smsParams[2]));
                    	charge.setDescription(String.valueOf(smsParams[3]));
                    	// The list is created only when the first charge is found, so a reply with
                    	// state 0 and no charges returns Operators with a null list.
                    	if(operators.getOperators()==null){
                    		operators.setOperators(new ArrayList<Charge>());
                    	}
                    	operators.getOperators().add(charge);
                	}
                }
        	}
    	}
    	catch (Exception e) {
			throw new Exception("Error In Sms ...");
		}
    	return operators;
    }
	
	/**
	 * The label shows 120 and the post-decrement leaves the counter at 119, so the thread starts
	 * from the next second. BalanceRequestThread receives this activity and so sees its shared
	 * fields.
	 */
	final void DoBalanceGPRSProcess(){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();
		Thread thread = new BalanceRequestThread(this);
	    thread.start();
	}
	
	/**
	 * Same as the GPRS path, but with a 600 countdown. It also seeds smsString with the waiting
	 * text and clears response and Inproc, so the thread does not see a reply left over from an
	 * earlier request.
	 */
	final void DoBalanceSMSProcess(){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		// CardAct$5, CardAct$7, CardAct$8 and CardAct$9 are thread classes that receive this
		// activity, one for each request path started here.
		Thread thread = new CardAct$5(this);
	    thread.start();
	}
	
	final void DoCardAccountsViewGPRSProcess(){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();
		Thread thread = new CardAct$8(this);
	    thread.start();
	}
	
	final void DoCardAccountsViewSMSProcess(){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		Thread thread = new CardAct$9(this);
	    thread.start();
	}
	
	final void DoChargeGPRSProcess(){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();
		Thread thread = new CardAct$6(this);
	    thread.start();
	}
	
	/**
	 * The charge path over SMS is set up like the balance SMS path.
	 */
	final void DoChargeSMSProcess(){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		// This resets the counter after the displayed decrement. The label reads (600) and the
		// thread starts from 600, not 599 as on the other paths.
		smsTimeOut = 600;
		Thread thread = new CardAct$7(this);
	    thread.start();
	}
	
	/**
	 * Holds the single open message dialog. It is null when none is open, which is what MakeDialog
	 * checks.
	 */
	CustomDialog customDialog;
	/**
	 * Builds and shows the dialog only when none is open. A call while one is showing is ignored,
	 * and its title and text are dropped.
	 */
	final void MakeDialog(String title,String description, final DirectionType directionType){
		if(customDialog == null){
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The field is cleared before navigation so that the next MakeDialog call can
					// build a new dialog.
					customDialog.dismiss();
					customDialog = null;
					// LogOut goes back to Login and ends this screen, and SSLDirection opens the
					// system date settings. Any other type, such as NoChange, only closes the
					// dialog.
					if (directionType.equals(DirectionType.LogOut)){
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
						finish();
						onStop();
					}
					else if (directionType.equals(DirectionType.SSLDirection)){
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
					}
				}});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(description);
			customDialog.show();
		}
	}
	
	/**
	 * Alert used by SmsWaitThread: closes the waiting dialog and shows the alert's title and text
	 * in the screen's dialog.
	 */
	final void showBPMS(Context context, String title, boolean cancelable, String text, AlertType alertType, AlertBox alertTitle, AlertBox alertText, int duration){
		if(customWaitingDialog.isShowing())
			customWaitingDialog.dismiss();
		// NoChange keeps the user on this screen after they press Done.
		MakeDialog(alertTitle.getDesc(), alertText.getDesc(), DirectionType.NoChange);
	}
	
	/**
	 * Holds the single open retry alert. It is shared by the balance, charge and accounts-view
	 * alerts, so only one of them can be open at a time.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * The retry button restarts the balance request on the platform passed in, and the cancel
	 * button only closes the alert. Example: with platform SMS, retry calls DoBalanceSMSProcess,
	 * which shows the waiting dialog again.
	 */
	final void OpenAlertBalance(final Platform platform,String title){
		if(customAlertDialog == null){
			try{
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						switch(platform){
						case SMS:
							DoBalanceSMSProcess();
							break;
						case GPRS:
							DoBalanceGPRSProcess();
							break;
						// Any other platform value, such as NULL, starts nothing, and the alert is
						// still closed.
						default:
							break;
						}
						// The field is cleared after the retry has started, so a new alert can
						// open for this request.
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}
			catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * The same retry alert as OpenAlertBalance, but retry restarts the accounts-view request for
	 * rows 7 and 8.
	 */
	final void OpenAlertCardAccountsView(final Platform platform,String title){
		if(customAlertDialog == null){
			try{
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						switch(platform){
						case SMS:
							DoCardAccountsViewSMSProcess();
							break;
						case GPRS:
							DoCardAccountsViewGPRSProcess();
							break;
						default:
							break;
						}
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}
			catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * The same retry alert again, but retry restarts the charge request.
	 */
	final void OpenAlertCharge(final Platform platform,String title){
		if(customAlertDialog == null){
			try{
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						switch(platform){
						case SMS:
							DoChargeSMSProcess();
							break;
						case GPRS:
							DoChargeGPRSProcess();
							break;
						default:
							break;
						}
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog = null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(title);
				customAlertDialog.show();
			}
			catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Builds the balance request. The Card is serialized with Jackson and wrapped in a Request,
	 * and the Request is serialized again, so the body is JSON text nested as a string. The result
	 * replaces myCard and myReq.
	 */
	final String getBalanceJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		myCard = new Card();
		myCard.setCardNumber(card);
		myCard.setNickName(Login.getCustomer().getNickName());
		myCard.setSessionID(Login.getCustomer().getSessionID());
		// Uses only the first confirmation type from Login, so Login's list must hold at least one
		// entry.
		myCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(myCard);
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		String enString = "";
		// Over SMS the card JSON is AES-encrypted with the key from KeyManager and then
		// Base64-encoded. Over GPRS or any other platform it is sent as plain JSON.
		if(platform.equals(Platform.SMS)){
			String encKey = KeyManager.getKey(getApplicationContext());
			enString = AESFunction.encBase64(jsonString, encKey);
		}
		else
			enString = jsonString;
		myReq = new Request();
		// Every builder here stamps version 6, the SIM's IMSI as the device id, and a request id
		// derived from the server calendar as a Persian-calendar time.
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(enString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * Builds the request for rows 7 and 8 the same way as the balance request, but the
	 * confirmation type is always STATIC_PIN rather than read from Login.
	 */
	final String getCardAccountsViewJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		myCard = new Card();
		myCard.setCardNumber(card);
		myCard.setNickName(Login.getCustomer().getNickName());
		myCard.setSessionID(Login.getCustomer().getSessionID());
		myCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(ConfirmType.STATIC_PIN.getCode()));
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(myCard);
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		String enString = "";
		if(platform.equals(Platform.SMS)){
			String encKey = KeyManager.getKey(getApplicationContext());
			enString = AESFunction.encBase64(jsonString, encKey);
		}
		else
			enString = jsonString;
		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(enString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * The charge request body holds only the session id in a new Operators, which replaces the
	 * operators field. The rest of the wrapping matches the other builders.
	 */
	final String getChargeJsonStr() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		operators = new Operators();
		operators.setSessionID(Login.getCustomer().getSessionID());
		ObjectMapper mapper;
		mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(operators);
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		String enString = "";
		if(platform.equals(Platform.SMS)){
			String encKey = KeyManager.getKey(getApplicationContext());
			enString = AESFunction.encBase64(jsonString, encKey);
		}
		else
			enString = jsonString;
		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(enString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}
	
	/**
	 * Opens CardMenuAct without a "card" extra, unlike the header link in onCreate, and then
	 * closes this screen. Both the back key and the return row use this method.
	 */
	private void returnTo(){
		Intent intent = new Intent(CardAct.this, CardMenuAct.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed(){
		returnTo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardfacil);
        // Keeps the screen on, so the device does not sleep during the long SMS and GPRS
        // countdowns.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        customWaitingDialog = new CustomWaitingDialog(CardAct.this);
        // The Done button on the waiting dialog does not dismiss it here. It only clears response
        // and sets both countdowns to -100, state that the running worker thread can see.
        customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
        });
        
        // Ten entries. Their order must stay the same as in menuItems, descriptions and menu,
        // because onListItemClick branches on the fixed positions 0, 4, 7 and 8.
        images = new Integer[]{R.drawable.balance, R.drawable.invoice, R.drawable.fundtransfer, R.drawable.billpayment,			
    	      R.drawable.buycharge, R.drawable.invoice, R.drawable.cardblock, R.drawable.accattachedview, 
    	      R.drawable.changeaccountdefault, R.drawable.returnbtn};
		
        menuItems = new String[] {
        	 getApplicationContext().getResources().getString(R.string.lblBalance), 
        	 getApplicationContext().getResources().getString(R.string.lblInvoice),
           	 getApplicationContext().getResources().getString(R.string.lblFundTransfer),
           	 getApplicationContext().getResources().getString(R.string.lblBillPayment),
           	 getApplicationContext().getResources().getString(R.string.lblBuyCharge),
           	 getApplicationContext().getResources().getString(R.string.lblReports),
           	 getApplicationContext().getResources().getString(R.string.lblBlockCard),
           	 getApplicationContext().getResources().getString(R.string.lblAccAttached),
           	 getApplicationContext().getResources().getString(R.string.lblChangeDefaultAcc),
           	 getApplicationContext().getResources().getString(R.string.lblReturn)
           };
        
        descriptions = new String[]{
        	getApplicationContext().getResources().getString(R.string.lblCardBalanceDesc),
        	getApplicationContext().getResources().getString(R.string.lblCardInvoiceDesc),
        	getApplicationContext().getResources().getString(R.string.lblCardFundTransferDesc),
        	getApplicationContext().getResources().getString(R.string.lblBillPaymentDesc),
        	getApplicationContext().getResources().getString(R.string.lblBuyChargeDesc),
        	getApplicationContext().getResources().getString(R.string.reportDesc),
        	getApplicationContext().getResources().getString(R.string.lblBlockCardDesc),
        	getApplicationContext().getResources().getString(R.string.lblAccAttachedDesc),
        	getApplicationContext().getResources().getString(R.string.lblChangeDefaultAccDesc),
        	getApplicationContext().getResources().getString(R.string.lblReturnDesc),
        };
        
        // Position 9 is null, so the last row (Return) calls returnTo instead of starting a
        // screen.
        menu = new Class[] { CardBalAct.class, CardInvAct.class, CardTransferMenu.class, BillPayType.class,
        			ChargeType.class, CardRepMenuAct.class, CardBlockAct.class, CardAccAttachViewAct.class, 
        			CardChangeAccDefault.class, null};
        
        Typeface fontFaceChafa = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
        TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
        lblTopHeader.setTextSize(25);
        lblTopHeader.setTypeface(fontFaceChafa);
        Typeface fontFaceCambria = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
        final TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
        lblMainMenuHeader.setTextSize(13);
        lblMainMenuHeader.setTypeface(fontFaceCambria);
        SpannableString lblMainMenuHeaderSpan = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader)); 
        lblMainMenuHeaderSpan.setSpan(new UnderlineSpan(), 0, lblMainMenuHeaderSpan.length(), 0);
        lblMainMenuHeader.setText(lblMainMenuHeaderSpan);
        // This header goes to the main menu and passes the card number as "rowId". Like the card
        // menu header below, it is ignored once a request has started.
        lblMainMenuHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isTouched){
					Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
					intent.putExtra("rowId", card);
					startActivity(intent);
					overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
					finish();
					onStop();
				}
			}        	
        });
        final TextView lblCardMenuHeader = (TextView) findViewById(R.id.lblCardMenuHeader);
        lblCardMenuHeader.setTextSize(13);
        lblCardMenuHeader.setTypeface(fontFaceCambria);
        SpannableString lblCardMenuHeaderSpan = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader)); 
        lblCardMenuHeaderSpan.setSpan(new UnderlineSpan(), 0, lblCardMenuHeaderSpan.length(), 0);
        lblCardMenuHeader.setText(lblCardMenuHeaderSpan);
        lblCardMenuHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isTouched){
					Intent intent = new Intent(getApplicationContext(), CardMenuAct.class);
					intent.putExtra("card", card);
					startActivity(intent);
					overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
					finish();
					onStop();
				}
			}        	
        });
        final TextView lblCardFacil = (TextView) findViewById(R.id.lblCardFacilityHeader);
        // card is read after the click listeners are created. This works because they read the
        // static field only when a header is tapped.
        card = getIntent().getStringExtra("card");
        lblCardFacil.setText(card);
        lblCardFacil.setTextSize(13);
        lblCardFacil.setTypeface(fontFaceCambria);
        
        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
        copyRightText.setTextSize(13);
        copyRightText.setTypeface(fontFaceCambria);
        
        ListView listView = this.getListView();
        rowItems = new ArrayList<RowItem>();
        // The loop length comes from menuItems, so images and descriptions must have at least as
        // many entries.
        for (int i = 0; i < menuItems.length; i++) {
            RowItem item = new RowItem(images[i], menuItems[i],descriptions[i]);
            rowItems.add(item);
        }
        CustListViewAdpt adapter = new CustListViewAdpt(this,
        		R.layout.list_item, rowItems);
        listView.setAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The null check runs first, so the return row is handled before any position test.
		if(menu[position] == null)	
			returnTo();
		else if(position == 0){
			// A repeat tap while a request is running is ignored. If no platform has been stored
			// yet, GPRS is saved and used.
			if(!isTouched){
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				if(platform.equals(Platform.GPRS)){
					DoBalanceGPRSProcess();
				}
				else{
					DoBalanceSMSProcess();
				}
			}
		}
		else if(position == 4){
			if(!isTouched){
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				if(platform.equals(Platform.GPRS))
					DoChargeGPRSProcess();
				else
					DoChargeSMSProcess();
			}
		}
		else if(position == 7 || position == 8){
			if(!isTouched){
				if(position == 7)
					pageType = "CardAccAttachViewAct";
				else
					pageType = "CardChangeAccDefault";
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				if(platform.equals(Platform.GPRS))
					DoCardAccountsViewGPRSProcess();
				else
					DoCardAccountsViewSMSProcess();
			}
		}
		else{
			// The remaining rows open their screen with the card number and the marker "x" =
			// "card", then close this one. This path does not check isTouched.
			Intent intent = new Intent(CardAct.this, menu[position]);
			intent.putExtra("card", card);
			intent.putExtra("x", "card");
			startActivity(intent);
			overridePendingTransition(R.anim.rtl1,R.anim.rtl2);
			finish();
			onStop();
		}
	}
	
	/**
	 * Only calls the superclass. The navigation paths in this class also call it directly right
	 * after finish.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

}
