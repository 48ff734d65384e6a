/*
 * Account reports screen: a three-row list (charge report, bill report, return) for the account
 * number passed in the "account" intent extra. DoSelectCharge and DoSelectBill read the stored
 * communication platform, defaulting to GPRS, then start either a GPRS or an SMS run. Each run
 * shows the shared waiting dialog with a countdown and starts a worker thread. getJsonStrBill and
 * getJsonStrCharge wrap a transaction in a Request as JSON, encrypting the body only for SMS,
 * while ConvertToSMSModeBill and ConvertToSMSModeCharge parse the '@'/';' delimited SMS reply.
 * State is shared through fields rather than return values: the static response, smsString and
 * acc, the two countdown counters, the isTouched guard, and isCharge, which picks the retry path
 * in OpenAlert.
 */
package org.dalribex.Controller.Account;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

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

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.BillChargeStatement;
import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Model.Entity.BillPaymentStatement;
import org.dalribex.Model.Entity.BillPaymentTransaction;
import org.dalribex.Model.Entity.Customer;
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
 * Package-private members such as smsTimeOut, customWaitingDialog and MakeDialog are read and
 * changed directly by runnables in this package, for example the SMS countdown tick.
 */
public class AccRepMenuAct extends ListActivity {
	private List<RowItem> rowItems;
	/**
	 * images, menuItems, descriptions and menu are parallel arrays indexed by list position; a
	 * null entry in menu marks the row that returns to the account screen.
	 */
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	private Class[] menu = null;
	/**
	 * Request built by the most recent getJsonStrBill or getJsonStrCharge call; each call replaces
	 * it.
	 */
	Request myReq;
	/**
	 * Static, so one reply slot is shared by every instance; it is cleared before each SMS run and
	 * by the waiting dialog's Done button.
	 */
	public static Response response;
	/**
	 * Countdown counters shown in the waiting dialog; each run resets them to 120 (GPRS) or 600
	 * (SMS), and the Done button drives both to -100.
	 */
	int gprsTimeOut = 120, smsTimeOut = 600;
	boolean Inproc = false;
	volatile Thread gprsCall;
	/**
	 * Set by onListItemClick before a report dialog opens, and read by OpenAlert's retry button to
	 * choose between the charge and bill paths.
	 */
	boolean isCharge = false;

	/**
	 * Returns true when SimManager reports a SIM card; otherwise opens CommonError with the SIM
	 * error texts, finishes this activity and returns false, so the caller should not continue.
	 */
	final boolean CheckSimCard(){
		boolean result=true;

		if (!SimManager.HasSimCard(getApplicationContext())){
			result = false;
			Intent intent = new Intent(getApplicationContext(), CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			this.onStop();
		}

		return result;
	}
	/**
	 * Message text the SMS countdown tick writes into the waiting dialog on every tick; reset to
	 * the loadingWait string at the start of each SMS bill or charge run.
	 */
	public static String smsString = "";
	/**
	 * Parses an SMS bill reply of the form code@stmt@stmt, each stmt holding seven ';' fields.
	 * Example "0@111;222;3;4;5;600;7" gives error code 0 and one statement: billId 111, payId 222,
	 * billDate 3, billTime 4, gateTypeCode 5, amount 600, docNumber 7. Any failure is rethrown as
	 * a plain Exception with the message "Error In Sms Statement". This covers null input, an
	 * empty string, a non-numeric field, or a segment with two to six fields.
	 */
	final BillPaymentTransaction ConvertToSMSModeBill(String strBillPaymentTransaction) throws Exception{
		BillPaymentTransaction myBillPaymentTransaction = new BillPaymentTransaction();
		try{
			// Double quotes are removed everywhere first, so a quoted reply such as "\"0@...\""
			// parses the same as the bare text.
			strBillPaymentTransaction = strBillPaymentTransaction.replace("\"", "");
			String []attr  =  strBillPaymentTransaction.split("@");

			myBillPaymentTransaction.setErrorCode(Integer.valueOf(attr[0]));
			// Statements are read only when the first segment is 0; any other code returns a
			// transaction that carries only that code and has a null statement list.
			if (Integer.valueOf(attr[0])==0){
				for (int i=1; i<attr.length; i++){
					String []deps  =  attr[i].split(";");
					// A segment with a single field, such as a stray word between two '@', is
					// skipped instead of failing.
					if(deps.length>1){
						BillPaymentStatement objBillPaymentStatement = new BillPaymentStatement();
						objBillPaymentStatement.setBillId(String.valueOf(deps[0]));
						objBillPaymentStatement.setPayId(String.valueOf(deps[1]));
						objBillPaymentStatement.setBillDate(Integer.valueOf(deps[2]));
						objBillPaymentStatement.setBillTime(Integer.valueOf(deps[3]));
						objBillPaymentStatement.setGateTypeCode(Integer.valueOf(deps[4]));	

						objBillPaymentStatement.setAmount(Long.valueOf(deps[5]));	
						objBillPaymentStatement.setDocNumber(Long.valueOf(deps[6]));	

						// The list is created on the first statement, so a success reply with no
						// statement segments leaves it null rather than empty.
						if(myBillPaymentTransaction.getBillPaymentStatementList()==null)
							myBillPaymentTransaction.setBillPaymentStatementList(new ArrayList<BillPaymentStatement>());
						myBillPaymentTransaction.getBillPaymentStatementList().add(objBillPaymentStatement);
					}
				}
			}			
		}
		catch(Exception ex){
			throw new Exception("Error In Sms Statement");
		}
		return myBillPaymentTransaction;
	}
	/**
	 * Parses an SMS charge reply like code@stmt@stmt, each stmt holding eight ';' fields. Example
	 * "0@A;B;C;D;500;2;9;S" gives pinCharge A, chargeDate B, chargeTime C, gateTypeCode D, amount
	 * 500, operatorCode 2, docNumber 9, serialNumber S. Only fields 4 to 6 must be numeric. A
	 * segment with two to seven fields, or any other failure, becomes the same "Error In Sms
	 * Statement" exception.
	 */
	final BillChargeTransaction ConvertToSMSModeCharge(String strBillChargeTransaction) throws Exception{
		BillChargeTransaction myBillChargeTransaction = new BillChargeTransaction();
		try{
			strBillChargeTransaction = strBillChargeTransaction.replace("\"", "");
			String []attr  =  strBillChargeTransaction.split("@");

			myBillChargeTransaction.setErrorCode(Integer.valueOf(attr[0]));
			if (Integer.valueOf(attr[0])==0){
				for (int i=1; i<attr.length; i++){
					String []deps  =  attr[i].split(";");
					if(deps.length>1){
						BillChargeStatement objBillChargeStatement = new BillChargeStatement();
						objBillChargeStatement.setPinCharge(String.valueOf(deps[0]));
						objBillChargeStatement.setChargeDate(String.valueOf(deps[1]));
						objBillChargeStatement.setChargeTime(String.valueOf(deps[2]));
						objBillChargeStatement.setGateTypeCode(String.valueOf(deps[3]));	
						objBillChargeStatement.setAmount(Long.valueOf(deps[4]));	
						objBillChargeStatement.setOperatorCode(Integer.valueOf(deps[5]));	
						objBillChargeStatement.setDocNumber(Long.valueOf(deps[6]));	
						objBillChargeStatement.setSerialNumber(String.valueOf(deps[7]));	

						if(myBillChargeTransaction.getBillChargeStatementList()==null)
							myBillChargeTransaction.setBillChargeStatementList(new ArrayList<BillChargeStatement>());
						myBillChargeTransaction.getBillChargeStatementList().add(objBillChargeStatement);
					}
				}
			}			
		}
		catch(Exception ex){
			throw new Exception("Error In Sms Statement");
		}
		return myBillChargeTransaction;
	}

	/**
	 * Set by every Do*Process method; while it is true, DoSelectBill and DoSelectCharge ignore
	 * further selections.
	 */
	boolean isTouched = false;
	/**
	 * Starts a GPRS bill run: resets the counter, fills and shows the waiting dialog, then starts
	 * the AccRepMenuAct$8 thread with the transaction. It touches views, so it must run on the UI
	 * thread after onCreate has created customWaitingDialog.
	 */
	final void DoGPRSProcessBill(final BillPaymentTransaction myBillPaymentTransaction){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));	
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));	
		// The post-decrement shows "(120)" and leaves gprsTimeOut at 119 for the worker.
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();

		new AccRepMenuAct$8(this, myBillPaymentTransaction).start();
	}

	final void DoGPRSProcessCharge(final BillChargeTransaction myBillChargeTransaction){
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));	
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));	
		customWaitingDialog.getTime().setText("("+(gprsTimeOut--)+")");
		customWaitingDialog.show();

		// Same flow as DoGPRSProcessBill, but it starts the AccRepMenuAct$7 thread with the charge
		// transaction.
		new AccRepMenuAct$7(this, myBillChargeTransaction).start();
	}
	/**
	 * Starts an SMS bill run: shows the waiting dialog, resets smsString, response and Inproc,
	 * then starts the AccRepMenuAct$6 thread.
	 */
	final void DoSMSProcessBill(final BillPaymentTransaction myBillPaymentTransaction){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));	
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);	
		response = null;
		Inproc = false;		
		// The dialog update above left the counter at 599, so it is set back to 600 before the
		// worker starts.
		smsTimeOut = 600;
		new AccRepMenuAct$6(this, myBillPaymentTransaction).start();
	}
	/**
	 * SMS charge run; same steps as DoSMSProcessBill, ending with the AccRepMenuAct$5 thread.
	 */
	final void DoSMSProcessCharge(final BillChargeTransaction myBillChargeTransaction){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));	
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+(smsTimeOut--)+")");
		customWaitingDialog.show();

		smsString = getApplicationContext().getString(R.string.loadingWait);		

		response = null;
		Inproc = false;		
		smsTimeOut = 600;
		new AccRepMenuAct$5(this, myBillChargeTransaction).start();
	}

	/**
	 * Entry point for a bill report. It does nothing while a run has already been started
	 * (isTouched) or when no customer is logged in; otherwise it copies the customer's nickname
	 * onto the transaction and dispatches by platform.
	 */
	public void DoSelectBill(BillPaymentTransaction myBillPaymentTransaction){
		if (!isTouched){
			Customer customer = Login.getCustomer();

			if(customer!=null){
				myBillPaymentTransaction.setNickName(customer.getNickName());

				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());

				// A platform never chosen (NULL) is saved as GPRS, so later reads, including the
				// one in getJsonStrBill, see GPRS and leave the body unencrypted.
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}

				if(platform.equals(Platform.GPRS)){
					DoGPRSProcessBill(myBillPaymentTransaction);
				}else{
					DoSMSProcessBill(myBillPaymentTransaction);					
				}
			}
		}
	}
	/**
	 * Charge counterpart of DoSelectBill with the same guards, GPRS default and dispatch.
	 */
	public void DoSelectCharge(BillChargeTransaction myBillChargeTransaction){
		if (!isTouched){
			Customer customer = Login.getCustomer();

			if(customer!=null){
				myBillChargeTransaction.setNickName(customer.getNickName());

				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());

				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}

				if(platform.equals(Platform.GPRS)){
					DoGPRSProcessCharge(myBillChargeTransaction);
				}else{
					DoSMSProcessCharge(myBillChargeTransaction);					
				}
			}
		}
	}
	/**
	 * These two fields hold the last transactions passed to getJsonStrCharge and getJsonStrBill;
	 * OpenAlert's retry reuses them, and until then they are empty instances.
	 */
	BillChargeTransaction myBillChargeTransaction = new BillChargeTransaction();
	BillPaymentTransaction myBillPaymentTransaction = new BillPaymentTransaction();
	/**
	 * Static account number taken from the intent in onCreate, so it holds the value of the most
	 * recently created instance. It goes into each request and is passed back when navigating
	 * away.
	 */
	public static String acc = ""; 
	/**
	 * Null means no alert is open; OpenAlert ignores calls while one exists, and both alert
	 * buttons reset it to null.
	 */
	CustomAlertDialog customAlertDialog;
	/**
	 * Shows a dialog only while customDialog is null, so calls made while one exists are dropped.
	 * The Done button's listener is an AccRepMenuAct$9 built with the given direction type.
	 */
	final void MakeDialog(String Title,String Body,final DirectionType directiontype ){
		if (customDialog==null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new AccRepMenuAct$9(this, directiontype));
			customDialog.getTitle().setText(Title);
			customDialog.getMessage().setText(Body);										
			customDialog.show();	
		}
	}

	/**
	 * Shows a retry/cancel alert titled with message. Retry reruns the given platform's process
	 * for the charge or bill according to isCharge. Any other platform value only closes the
	 * alert.
	 */
	final void OpenAlert(final Platform platform, String message){
		if (customAlertDialog==null){
			try{			
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch(platform){
						case SMS:
							// Retry calls the Do*Process methods directly, so the isTouched check
							// in DoSelectBill/DoSelectCharge is not applied.
							if(isCharge)
								DoSMSProcessCharge(myBillChargeTransaction);
							else DoSMSProcessBill(myBillPaymentTransaction);
							break;
						case GPRS:
							if(isCharge)
								DoGPRSProcessCharge(myBillChargeTransaction);
							else DoGPRSProcessBill(myBillPaymentTransaction);
							break;
						default:
							break;
						}
						// Clearing the field after dismissing lets the next OpenAlert call build a
						// new alert.
						customAlertDialog.dismiss();
						customAlertDialog=null;
					}
				});
				customAlertDialog.getBtnNok().setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						customAlertDialog.dismiss();
						customAlertDialog=null;
					}
				});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(message);
				customAlertDialog.show();
			}catch(Exception ex){} 
		}
	}

	CustomDialog customDialog;
	/**
	 * Created in onCreate; every Do*Process method and the helper runnables assume it is non-null.
	 */
	CustomWaitingDialog customWaitingDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accrepmenu);
		// Keeps the screen on while this window is visible, including during the long countdowns.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		images = new Integer[] {
				R.drawable.invoice,R.drawable.invoice,R.drawable.returnbtn
		};

		menuItems = new String[] {
				getString(R.string.accCharge),getString(R.string.accBill),getString(R.string.lblReturn)
		};

		descriptions = new String[] {
				getString(R.string.accChargeDesc),getString(R.string.accBillDesc),getString(R.string.lblReturnDesc)
		};

		// Only the null entry matters: onListItemClick picks the charge or bill dialog by
		// position, not by these classes.
		menu = new Class[] { 
				AccMenuAct.class,AccMenuAct.class, null
		};

		Typeface typeface1 = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView lblAccountHeader = (TextView)findViewById(R.id.lblTopHeader);
		lblAccountHeader.setTextSize(25);
		lblAccountHeader.setTypeface(typeface1);

		Typeface typeface2 = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");

		TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(typeface2);
		// Underlines the whole header text; clicking it opens MainMenuAct and finishes this
		// screen.
		SpannableString content1 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		lblMainMenuHeader.setText(content1);		
		lblMainMenuHeader.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblAccountMenuHeader = (TextView)findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(12);
		lblAccountMenuHeader.setTypeface(typeface2);
		SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblAccountMenuHeader));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		lblAccountMenuHeader.setText(content2);
		lblAccountMenuHeader.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();				
			}
		});

		TextView lblAccount = (TextView)findViewById(R.id.lblAccount);

		// Must be set before the labels below are built, because they display acc and pass it on
		// when clicked.
		acc = getIntent().getStringExtra("account");

		lblAccount.setText(acc);
		lblAccount.setTextSize(12);
		lblAccount.setTypeface(typeface2);
		SpannableString content3 = new SpannableString(acc);
		content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		lblAccount.setText(content3);
		lblAccount.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AccAct.class);
				intent.putExtra("account", acc);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblReports = (TextView)findViewById(R.id.lblReports);
		lblReports.setTextSize(12);
		lblReports.setTypeface(typeface2);

		TextView copyRightText = (TextView)findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(typeface2);


		customWaitingDialog = new CustomWaitingDialog(this);
		// Done clears the shared reply and pushes both counters below zero, so countdown checks
		// such as smsTimeOut > 0 stop updating the dialog.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccRepMenuAct.response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
			}
		});

		ListView listView = getListView();

		rowItems = new ArrayList<RowItem>();
		// Builds one row per menu item, so images and descriptions need at least as many entries
		// as menuItems.
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i], descriptions[i]);
			rowItems.add(item);
		}

		CustListViewAdpt myCustListViewAdpt = new CustListViewAdpt(this, R.layout.list_item, rowItems); 

		listView.setAdapter(myCustListViewAdpt);
	}
	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onBackPressed()	{	
		returnTo();	
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		if (menu[position] == null){
			returnTo();
		}else{
			if(position==0){
				isCharge=true;
				final AccRepChargeDlgAct objAccRepChargeDlg = new AccRepChargeDlgAct(this);
				objAccRepChargeDlg.getWindow().setWindowAnimations(R.style.DialogAnimation);
				objAccRepChargeDlg.show();
			}else if(position==1){
				isCharge=false;
				final AccRepBillDlgAct objAccRepBillDlg = new AccRepBillDlgAct(this);
				objAccRepBillDlg.getWindow().setWindowAnimations(R.style.DialogAnimation);
				objAccRepBillDlg.show();
			}
		}
	}

	/**
	 * Stores the transaction for retry, fills in nickname, account number, account type, session
	 * ID and the first confirm type, and serializes it to JSON. For SMS the JSON is encrypted with
	 * AESFunction.encBase64 using KeyManager's key. The result is wrapped in a version-6 Request
	 * with the IMSI as device ID and a request ID from the server calendar, and that Request is
	 * returned as JSON. It needs a logged-in customer, a stored account for acc and at least one
	 * confirm type, since it reads each one directly.
	 */
	final String getJsonStrBill(BillPaymentTransaction myBillPaymentTransaction) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		this.myBillPaymentTransaction = null;
		this.myBillPaymentTransaction = myBillPaymentTransaction;
		this.myBillPaymentTransaction.setNickName(Login.getCustomer().getNickName());
		this.myBillPaymentTransaction.setAccountNumber(acc);

		Account myAccount = AccountsDB.SelectAccount(getApplicationContext(), acc);
		this.myBillPaymentTransaction.setAccountType(myAccount.getAccType());	  
		this.myBillPaymentTransaction.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type is sent, as a one-element list; the cast requires that
		// element to be an Integer.
		this.myBillPaymentTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));

		ObjectMapper objectMapper = new ObjectMapper();	  

		// The body is serialized before any encryption, so on GPRS it travels as plain JSON text
		// inside the outer Request string.
		String strBillPaymentTransaction = objectMapper.writeValueAsString(myBillPaymentTransaction);	

		Platform platform  = CommunicationPlatform.getPlatform(getApplicationContext());
		if(platform.equals(Platform.SMS))
			strBillPaymentTransaction = AESFunction.encBase64(strBillPaymentTransaction, KeyManager.getKey(getApplicationContext()));

		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(strBillPaymentTransaction);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return objectMapper.writeValueAsString(myReq);
	}	

	/**
	 * Charge counterpart of getJsonStrBill: same field filling, SMS-only encryption and Request
	 * wrapping, and it stores the transaction for OpenAlert's retry.
	 */
	final String getJsonStrCharge(BillChargeTransaction myBillChargeTransaction) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {

		this.myBillChargeTransaction = null;
		this.myBillChargeTransaction = myBillChargeTransaction;
		this.myBillChargeTransaction.setNickName(Login.getCustomer().getNickName());
		this.myBillChargeTransaction.setAccountNumber(acc);

		Account myAccount = AccountsDB.SelectAccount(getApplicationContext(), acc);
		this.myBillChargeTransaction.setAccountType(myAccount.getAccType());	  
		this.myBillChargeTransaction.setSessionID(Login.getCustomer().getSessionID());
		this.myBillChargeTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));

		ObjectMapper objectMapper = new ObjectMapper();	  

		String strBillChargeTransaction = objectMapper.writeValueAsString(myBillChargeTransaction);

		Platform platform  = CommunicationPlatform.getPlatform(getApplicationContext());
		if(platform.equals(Platform.SMS))
			strBillChargeTransaction = AESFunction.encBase64(strBillChargeTransaction, KeyManager.getKey(getApplicationContext()));

		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(strBillChargeTransaction);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));

		return objectMapper.writeValueAsString(myReq);
	}	

	/**
	 * Opens AccAct for the same account with the left-to-right animation and finishes this screen.
	 */
	final void returnTo(){
		Intent intent = new Intent(AccRepMenuAct.this, AccAct.class);
		intent.putExtra("account", acc);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}


}
