/*
 * Shows the customer's saved accounts at other banks in a table built from the local store, and
 * wires listeners on the header links, the buttons and the delete and edit icons on each row.
 * Delete and fetch requests are built by getJsonStrDel and getJsonStrGetAll as a JSON Request
 * envelope, whose body is AES-encrypted and base64-encoded only when the chosen platform is SMS.
 * The Do*Process methods reset a countdown, show the shared waiting dialog and then start a worker
 * thread. The small Runnable classes in this package close that dialog and raise result dialogs by
 * reaching into this class's package-private fields. onCreate must run first, because it creates
 * customWaitingDialog and all of those read it.
 */
package org.dalribex.Controller.Others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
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
 * Screen listing the customer's saved accounts at other banks. The list is loaded from the local
 * store. It supports deleting on the server over HTTP or SMS, and fetching the list over HTTP
 * only. Server replies are handled by the worker threads OtherBankAccountsActivity$10, $11 and $12.
 */
public class OtherBankAccountsActivity extends Activity{

	//Dialogs
	CustomAlertDialog customAlertDialog;
	/**
	 * Single result dialog: MakeDialog builds and shows one only while this is null, so later
	 * calls do nothing while it is set.
	 */
	CustomDialog customDialog;
	/**
	 * Created in onCreate and used by the Do*Process methods and by this package's Runnables, none
	 * of which check it for null.
	 */
	CustomWaitingDialog customWaitingDialog;
	
	//Variables
	Request myReq;	
	OtherAccounts myOtherAccounts = new OtherAccounts();
	/**
	 * getJsonStrDel and getJsonStrGetAll each declare a local of the same name, so they leave this
	 * field as it is.
	 */
	OtherAccount myOtherAccount = new OtherAccount();
	/**
	 * Countdown start for HTTP requests: each GPRS Do method resets it to 120, shows "(120)" and
	 * leaves 119.
	 */
	int gprsTimeOut = 120;
	/**
	 * Countdown for the SMS delete: DoSMSProcessDel resets it to 600, then CountdownTick shows and
	 * decrements it on each run until it reaches 0.
	 */
	int smsTimeOut = 600;
	/**
	 * Static, so it outlives any one instance; DoSMSProcessDel clears it to null before starting
	 * its worker.
	 */
	public static Response response ;
	boolean Inproc= false;
	volatile Thread gprsCall;
	/**
	 * Static message text that CountdownTick copies into the waiting dialog on every run;
	 * DoSMSProcessDel resets it to the loading-wait text.
	 */
	public static String smsString = "";
	/**
	 * Set by each Do*Process method; onCreate runs its platform check only while this is false.
	 */
	boolean isTouched= false;
	OrderType orderBy = OrderType.DESC;
	/**
	 * Check whether user has a SimCard or not
	 * @return true/false
	 */
	final boolean CheckSimCard(){
		boolean result = true;
		// Without a SIM, opens CommonError with the SIM topic and description and finishes this
		// screen; the false result tells the caller not to go on.
		if (!SimManager.HasSimCard(this.getApplicationContext())) {
			result = false;
			Intent intent = new Intent(OtherBankAccountsActivity.this,CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return result;
	}
	
	/**
	 * Always replaces customAlertDialog, unlike OpenAlertGetAll and OpenAlertDel, which build one
	 * only while it is null; the Yes listener carries the account number to act on.
	 */
	final void DeleteAlert(final String txtAccount){
		customAlertDialog = new CustomAlertDialog(this);
		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new OtherBankAccountsActivity$18(this, txtAccount));
		customAlertDialog.getBtnNok().setOnClickListener(new OtherBankAccountsActivity$19(this));
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.AccountDeleteConfirm));
		customAlertDialog.show();
	}
	
	/**
	 * Builds the delete request: an OtherAccount holding the nickname, account number, session ID
	 * and confirm type is serialized and encrypted with the device key only on the SMS platform.
	 * The result becomes the body of a version-6 Request carrying the IMSI as device ID and a
	 * Persian-calendar time from Login.serverCalendar as request ID.
	 */
	final String getJsonStrDel(String txtAccount) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		String result = "";
		OtherAccount myOtherAccount = new OtherAccount();
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setAccountNumber(txtAccount);
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		// Only the first entry of the login's confirm-type list is sent, wrapped in a one-element
		// list.
		ArrayList<Integer> confirmTypeList = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		myOtherAccount.confirmTypeCode = confirmTypeList;
		ObjectMapper jMapper2 = new ObjectMapper();
		String accounts = jMapper2.writeValueAsString(myOtherAccount);
		
		String body = "";
		if (CommunicationPlatform.getPlatform(this.getApplicationContext()).equals(Platform.SMS)) {			
			body = AESFunction.encBase64(accounts, KeyManager.getKey(this.getApplicationContext()));			
		}
		else
			body = accounts;
		
		// The envelope is kept in myReq as well as returned as JSON text.
		myReq = new Request();
		myReq.setVersion(Integer.valueOf(6));
		myReq.setDeviceId(SimManager.getIMSI(this.getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		ObjectMapper jMapper = new ObjectMapper();
		result = jMapper.writeValueAsString(myReq);
	
		return result;

	}
	
	/**
	 * Same envelope as getJsonStrDel, but the inner OtherAccount has no account number, only the
	 * nickname, session ID and first confirm type.
	 */
	final String getJsonStrGetAll() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		String result = "";
		OtherAccount myOtherAccount = new OtherAccount();
		myOtherAccount.setNickName(Login.getCustomer().getNickName());
		myOtherAccount.setSessionID(Login.getCustomer().getSessionID());
		ArrayList<Integer> confirmTypeList = new ArrayList<Integer>(Arrays.asList(Login.getConfirmTypeList().get(0)));
		myOtherAccount.confirmTypeCode = confirmTypeList;
		ObjectMapper jMapper2 = new ObjectMapper();
		String accounts = jMapper2.writeValueAsString(myOtherAccount);
		
		String body = "";
		if (CommunicationPlatform.getPlatform(this.getApplicationContext()).equals(Platform.SMS)) {			
			body = AESFunction.encBase64(accounts, KeyManager.getKey(this.getApplicationContext()));			
		}
		else
			body = accounts;
		
		myReq = new Request();
		myReq.setVersion(Integer.valueOf(6));
		myReq.setDeviceId(SimManager.getIMSI(this.getApplicationContext()));
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		ObjectMapper jMapper = new ObjectMapper();
		result = jMapper.writeValueAsString(myReq);
	
		return result;

	}
	
	/**
	 * Fetches all accounts over GPRS on a background thread (OtherBankAccountsActivity$12).
	 */
	final void DoGPRSProcessGetAll(){
		isTouched = true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows (120) and the field holds 119 for the next update.
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		
		// Started only after show(), so the dialog is already up when the worker begins.
		new OtherBankAccountsActivity$12(this).start();
	}
	
	/**
	 * Does nothing while customAlertDialog is non-null, so stopDesc is dropped if an alert from
	 * DeleteAlert or an earlier call is still held.
	 */
	final void OpenAlertGetAll(String stopDesc) {
		if (customAlertDialog == null){
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OtherBankAccountsActivity$13(this));
			customAlertDialog.getBtnNok().setOnClickListener(new OtherBankAccountsActivity$14(this));			
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(stopDesc);
			customAlertDialog.show();
		}		
	}
	
	/**
	 * Same steps as DoGPRSProcessGetAll, but the worker also receives the account number to
	 * delete.
	 */
	final void DoGPRSProcessDel(final String txtAccount){
		isTouched = true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		
		new OtherBankAccountsActivity$11(this, txtAccount).start();
	}

	
	/**
	 * The retry listener is handed both the platform and the account number of the failed attempt;
	 * like OpenAlertGetAll, this does nothing while customAlertDialog is set.
	 */
	final void OpenAlertDel(final String txtAccount, final Platform pl, String stopDesc) {
		if (customAlertDialog == null){
			customAlertDialog = new CustomAlertDialog(this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OtherBankAccountsActivity$15(this, pl, txtAccount));
			customAlertDialog.getBtnNok().setOnClickListener(new OtherBankAccountsActivity$16(this));			
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(stopDesc);
			customAlertDialog.show();
		}		
	}
	
	/**
	 * The done button's listener receives _action; callers here pass NoChange, or LogOut after a
	 * timeout.
	 */
	final void MakeDialog(String _title, String _msg, final DirectionType _action){
		if (customDialog == null){
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(new OtherBankAccountsActivity$17(this, _action));
			customDialog.getTitle().setText(_title);
			customDialog.getMessage().setText(_msg);
			customDialog.show();
		}
	}
	
	final void DoSMSProcessDel(final String txtAccount){
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		// Shows (600) and leaves 599, which CountdownTick continues from: it shows 599, 598 and so
		// on down to 1, then stops updating once the field is 0.
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		
		// The message, the reply and the flag are reset before the worker starts, so nothing from
		// an earlier request is left in them.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		
		new OtherBankAccountsActivity$10(this, txtAccount).start();	
	}
	
	/**
	 * Rebuilds the whole table: a header row at index 0, then one row per account at indexes 1, 2,
	 * 3 and so on. Each row holds a delete icon, an edit icon, the account number, the bank name,
	 * the description and the row number. Odd rows use border1 and even rows border2, so three
	 * accounts give border1, border2, border1.
	 */
	final void ShowTable(OtherAccounts listResult){
		Typeface font = Typeface.createFromAsset( getAssets(), "fonts/font2.ttf"); 
		
		TableLayout accOtherTableLayout = (TableLayout) findViewById(R.id.accOtherTableLayout);
		// Clearing first keeps repeated calls from stacking old rows under the new ones.
		accOtherTableLayout.removeAllViews();
		
		TableRow row = new TableRow(this);
		TextView txt0 = new TextView(this);
		txt0.setText(getString(R.string.delete));
		txt0.setPadding(5 * 3, 0, 5 * 3, 0);
		txt0.setGravity(Gravity.CENTER);
		txt0.setTextSize(11);
		txt0.setTypeface(font); 
		txt0.setBackgroundResource(R.drawable.border);
		row.addView(txt0);
		
		TextView txt01 = new TextView(this);
		txt01.setText(getString(R.string.Edit));
		txt01.setPadding(5, 0, 5, 0);
		txt01.setGravity(Gravity.CENTER);
		txt01.setTextSize(11);
		txt01.setTypeface(font); 
		txt01.setBackgroundResource(R.drawable.border);
		row.addView(txt01);
		
		TextView txt1 = new TextView(this);
		txt1.setText(getString(R.string.accNumSheba));
		txt1.setPadding(5, 0, 5, 0);
		txt1.setGravity(Gravity.CENTER);
		txt1.setTextSize(11);
		txt1.setTypeface(font); 
		txt1.setBackgroundResource(R.drawable.border);
		row.addView(txt1);
		
		TextView txt2 = new TextView(this);
		txt2.setText(getString(R.string.BankName));
		txt2.setPadding(5, 0, 5, 0);
		txt2.setGravity(Gravity.CENTER);
		txt2.setTextSize(11);
		txt2.setTypeface(font); 
		txt2.setBackgroundResource(R.drawable.border);
		row.addView(txt2);
		
		TextView txt3 = new TextView(this);
		SpannableString txtNickname  = new SpannableString(getString(R.string.Name));
		txtNickname.setSpan(new UnderlineSpan(), 0, txtNickname.length(), 0);
		txt3.setText(txtNickname);
		// Only the underlined Name header cell gets a click listener.
		txt3.setOnClickListener(new OtherBankAccountsActivity$7(this));
		txt3.setPadding(5, 0, 5, 0);
		txt3.setGravity(Gravity.CENTER);
		txt3.setTextSize(11);
		txt3.setTypeface(font); 
		txt3.setBackgroundResource(R.drawable.border);
		row.addView(txt3);
		
		TextView txt4 = new TextView(this);
		txt4.setText(getString(R.string.index));
		txt4.setPadding(5, 0, 5, 0);
		txt4.setGravity(Gravity.CENTER);
		txt4.setTextSize(11);
		txt4.setTypeface(font); 
		txt4.setBackgroundResource(R.drawable.border);
		row.addView(txt4);
		
		accOtherTableLayout.addView(row,0);
		int index=1;
		// The list must be non-null; onCreate checks this before calling.
		for (final OtherAccount oa : listResult.getOtherAccountList()) {
			
			TableRow row3 = new TableRow(getApplicationContext());
			final ImageView btnDel = new ImageView(getApplicationContext());
			// Accounts where isOther() is false get a blank image instead of the delete and edit
			// icons.
			if(oa.isOther())
				btnDel.setImageResource(R.drawable.delete);
			else
				btnDel.setImageResource(R.drawable.empty);
			btnDel.setPadding(0, 5, 0, 5);
			if (index%2==1) {
				btnDel.setBackgroundResource(R.drawable.border1);
			}
			else {
				btnDel.setBackgroundResource(R.drawable.border2);
			}
			
			row3.addView(btnDel);
			
			final ImageView btnEdit = new ImageView(getApplicationContext());
			if(oa.isOther())
				btnEdit.setImageResource(R.drawable.edit);
			else
				btnEdit.setImageResource(R.drawable.empty);
			btnEdit.setPadding(0, 5, 0, 5);
			if (index%2==1) {
				btnEdit.setBackgroundResource(R.drawable.border1);
			}
			else {
				btnEdit.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(btnEdit);
			
			TextView txt5 = new TextView(this);
			txt5.setText(oa.getAccountNumber());
			
			txt5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			txt5.setPadding(5, 0, 5, 0);
			txt5.setTextSize(10);
			txt5.setTypeface(font); 
			if (index%2==1) {
				txt5.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt5.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt5);
			
			TextView txt6 = new TextView(this);
			BankID bankID = null;
			// Any exception from the lookup, or a null result, shows the BankErr text in place of
			// a bank name.
			try{
				bankID = BankID.getBankIDByCbiCode(oa.getBankCbiCode());
			}catch (Exception e){
				bankID = null;
			}
			if (bankID != null)
				txt6.setText(bankID.getShortDesc());
			else
				txt6.setText(getString(R.string.BankErr));
			txt6.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			txt6.setPadding(5, 0, 5, 0);
			txt6.setTextSize(10);
			txt6.setTypeface(font);
			if (index%2==1) {
				txt6.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt6.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt6);
			
			TextView txt7 = new TextView(this);
			txt7.setText(oa.getDescription());
			txt7.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			txt7.setPadding(5, 0, 5, 0);
			txt7.setTextSize(10);
			txt7.setTypeface(font);
			if (index%2==1) {
				txt7.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt7.setBackgroundResource(R.drawable.border2);
			}
			row3.addView(txt7);
			
			TextView txt8 = new TextView(this);
			txt8.setText(String.valueOf(index));
			txt8.setGravity(Gravity.CENTER);
			txt8.setPadding(5, 0, 5, 0);
			txt8.setTextSize(10);
			txt8.setTypeface(font);
			if (index%2==1) {
				txt8.setBackgroundResource(R.drawable.border1);
			}
			else {
				txt8.setBackgroundResource(R.drawable.border2);
			}
			
			row3.addView(txt8);
			
			// Row i goes at position i, right after the header and the rows before it.
			accOtherTableLayout.addView(row3,index);
			
			// Listeners are attached to both icons whatever image they show, each bound to its own
			// row's account.
			btnDel.setOnClickListener(new OtherBankAccountsActivity$8(this, oa));
			
			btnEdit.setOnClickListener(new OtherBankAccountsActivity$9(this, oa));			
			index++;
		}
		
	}
	
	/**
	 * Opens OtherAccountsMenu with the ltr transition and finishes this screen.
	 */
	final void returnTo(){
		Intent intent = new Intent(OtherBankAccountsActivity.this,OtherAccountsMenu.class);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is showing, so the screen can't be left
		// mid-request.
		if ((customWaitingDialog != null) && (customWaitingDialog.isShowing())){}
		else
			returnTo();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherbankaccounts);
		
		//Keep screen Bright
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//Declarations
		OtherAccounts result = AccountsDB.GetAllOtherBanks(getApplicationContext(), OrderType.DESC);
		// The accounts are loaded in DESC order; with none stored, ShowTable is skipped, so not
		// even the header row appears.
		if(result.getOtherAccountList()!=null && result.getOtherAccountList().size()>0)
			ShowTable(result);
		
		Typeface font = Typeface.createFromAsset( getAssets(), "fonts/font1.ttf"); 
		TextView lblTopHeader = (TextView) findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(font);
		
		Typeface boldFont = Typeface.createFromAsset( getAssets(), "fonts/font2.ttf"); 
		
		TextView lblMainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(12);
		lblMainMenuHeader.setTypeface(boldFont);
		SpannableString lblMainMenu = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblMainMenuHeader)); 
		lblMainMenu.setSpan(new UnderlineSpan(), 0, lblMainMenu.length(), 0);
		lblMainMenuHeader.setText(lblMainMenu);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		
		TextView lblOtherServicesHeader = (TextView) findViewById(R.id.lblOtherServicesHeader);
		lblOtherServicesHeader.setTextSize(12);
		lblOtherServicesHeader.setTypeface(boldFont);
		SpannableString lblOtherServices = new SpannableString(this.getApplicationContext().getResources().getString(R.string.lblOtherServices)); 
		lblOtherServices.setSpan(new UnderlineSpan(), 0, lblOtherServices.length(), 0);
		lblOtherServicesHeader.setText(lblOtherServices);
		lblOtherServicesHeader.setOnClickListener(new OtherBankAccountsActivity$2(this));
		
		TextView lblAccountMenuHeader = (TextView) findViewById(R.id.lblAccountMenuHeader);
		lblAccountMenuHeader.setTextSize(12);
		lblAccountMenuHeader.setTypeface(boldFont);

		TextView copyRightText = (TextView) findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(boldFont);
		
		// Must exist before any button can start a request, since every Do*Process method and
		// every result Runnable uses it.
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(new OtherBankAccountsActivity$3(this));
		
		Button btnAddAccounts = (Button) findViewById(R.id.btnAddAccounts);
		btnAddAccounts.setTextSize(15);
		btnAddAccounts.setTypeface(boldFont);
		btnAddAccounts.setOnClickListener(new OtherBankAccountsActivity$4(this));
		
		final Button btnGetAccounts = (Button) findViewById(R.id.btnGetAccounts);
		btnGetAccounts.setTextSize(15);
		btnGetAccounts.setTypeface(boldFont);
		
		btnGetAccounts.setOnClickListener(new OtherBankAccountsActivity$5(this));
		
		Button btnReturn = (Button) findViewById(R.id.btnReturn);
		btnReturn.setTextSize(15);
		btnReturn.setTypeface(boldFont);
		btnReturn.setOnClickListener(new OtherBankAccountsActivity$6(this));
		
		// Platform setup runs only while isTouched is false.
		if(!isTouched){
			Platform pl = CommunicationPlatform.getPlatform(getApplicationContext());
			// An unset platform defaults to GPRS and is saved, so later reads see GPRS too.
			if (pl.equals(Platform.NULL)){
				CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
				pl= Platform.GPRS;
			}
			
			// Fetching is offered only on GPRS; on any other platform the button is hidden and a
			// notice is shown unless the starting intent passes showDialog as false.
			if (pl.equals(Platform.GPRS)){
				btnGetAccounts.setVisibility(View.VISIBLE);	
			}
			else {
				btnGetAccounts.setVisibility(View.GONE);
				Intent intent = getIntent();
				if (intent.getBooleanExtra("showDialog", true))
					MakeDialog(getString(R.string.attention), getString(R.string.GetAccountErr), DirectionType.NoChange);
			}
		}		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
