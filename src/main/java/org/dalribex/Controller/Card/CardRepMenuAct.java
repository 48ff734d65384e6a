/*
 * Shows the card report menu and runs each top-up or bill report request on background threads.
 * onListItemClick sets isCharge and opens a count dialog. That dialog calls back DoSelectCharge or
 * DoSelectBill, which resolve the platform and start DoProcess. DoProcess builds the request with
 * getJsonStrCharge or getJsonStrBill, sends it by web service on GPRS or by SMS otherwise, and
 * polls the static response field once a second while counting down. DoResponse then either opens
 * a view screen or shows a dialog through MakeDialog or OpenAlert. The response, Inproc, counter
 * and isTouched fields are shared between the UI thread and the workers.
 */
package org.dalribex.Controller.Card;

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

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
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
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.EncryptedConstants;

/**
 * Menu of top-up and bill reports for the card passed in the "card" extra. CardRepChargeDlgAct and
 * CardRepBillDlgAct pick the count and call DoSelectCharge or DoSelectBill; the report is requested
 * over GPRS or SMS while a waiting dialog counts down, and CardRepChargeViewAct or
 * CardRepBillViewAct shows the result. Twin of AccRepMenuAct.
 */
public class CardRepMenuAct extends ListActivity {
	/**
	 * rowItems, images, menuItems, descriptions and menu are parallel, indexed by list position.
	 */
	private List<RowItem> rowItems;
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	private Class[] menu = null;
	/**
	 * The last Request built by getJsonStrBill or getJsonStrCharge. The SMS send reads its request
	 * id.
	 */
	Request myReq;
	/**
	 * Public and static, so code outside this class can deliver a reply into it. In this class
	 * only the GPRS worker assigns it a value; every other assignment clears it to null.
	 */
	public static Response response;
	public static String smsString = "";
	/**
	 * The card number taken from the "card" extra. It is passed on to the report view and back to
	 * CardAct.
	 */
	public static String card = "";
	/**
	 * Countdowns in loop ticks of about one second. For example, a GPRS wait gives up after about
	 * 120 seconds and an SMS wait after about 600.
	 */
	int gprsTimeOut = 120, smsTimeOut = 600;
	/**
	 * Set when the current GPRS call throws. This ends the wait loop and leads to the retry alert
	 * instead of the timeout alert.
	 */
	boolean Inproc = false;
	/**
	 * The GPRS thread whose result counts. A call from an earlier attempt finds it is no longer
	 * current and discards its reply or error.
	 */
	volatile Thread gprsCall;
	/**
	 * True from the start of DoProcess until its worker finishes. While it is true, DoSelectBill
	 * and DoSelectCharge ignore new requests.
	 */
	boolean isTouched = false;
	/**
	 * The most recent transactions. They are reused when the user retries from the alert.
	 */
	BillPaymentTransaction myBillPaymentTransaction = new BillPaymentTransaction();
	BillChargeTransaction myBillChargeTransaction = new BillChargeTransaction();
	/**
	 * Picks the report a request and its retry are for: top-ups (code 17) or bills (code 59). It is
	 * set in onListItemClick before a report dialog opens.
	 */
	boolean isCharge = false;
	/**
	 * Null whenever the dialog is not showing. MakeDialog and OpenAlert check this so dialogs
	 * never stack.
	 */
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;

	/**
	 * Without a SIM, it opens CommonError with the SIM message, finishes this screen and returns
	 * false, so DoProcess sends nothing.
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
	 * Parses an SMS reply "code@stmt@stmt...", each statement being
	 * "billId;payId;date;time;gateType;amount;docNumber", as AccRepMenuAct does.
	 */
	final BillPaymentTransaction ConvertToSMSModeBill(String strBillPaymentTransaction) throws Exception{
		// A nonzero leading code only sets the error code and leaves the list null. For example,
		// "0@B;P;1;2;3;400;5" gives one statement with amount 400 and document number 5.
		BillPaymentTransaction myBillPaymentTransaction = new BillPaymentTransaction();
		try{
			// Double quotes are removed first, so a quoted reply parses the same as a bare one.
			strBillPaymentTransaction = strBillPaymentTransaction.replace("\"", "");
			String []attr  =  strBillPaymentTransaction.split("@");
			myBillPaymentTransaction.setErrorCode(Integer.valueOf(attr[0]));
			if (Integer.valueOf(attr[0])==0){
				for (int i=1; i<attr.length; i++){
					String []deps  =  attr[i].split(";");
					// Segments with one field are skipped. A segment with two to six fields throws
					// on indexing, and that becomes the generic exception below without its cause.
					if(deps.length>1){
						BillPaymentStatement objBillPaymentStatement = new BillPaymentStatement();
						objBillPaymentStatement.setBillId(String.valueOf(deps[0]));
						objBillPaymentStatement.setPayId(String.valueOf(deps[1]));
						objBillPaymentStatement.setBillDate(Integer.valueOf(deps[2]));
						objBillPaymentStatement.setBillTime(Integer.valueOf(deps[3]));
						objBillPaymentStatement.setGateTypeCode(Integer.valueOf(deps[4]));
						objBillPaymentStatement.setAmount(Long.valueOf(deps[5]));
						objBillPaymentStatement.setDocNumber(Long.valueOf(deps[6]));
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
	 * Parses an SMS reply "code@stmt@stmt...", each statement being
	 * "pin;date;time;gateType;amount;operator;docNumber;serial", as AccRepMenuAct does.
	 */
	final BillChargeTransaction ConvertToSMSModeCharge(String strBillChargeTransaction) throws Exception{
		// Works the same way as the bill parser, but needs eight fields. For example,
		// "0@P;d;t;g;100;2;7;S" gives one statement with amount 100, operator 2, document 7 and
		// serial S.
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
	 * Sends the top-up report request (code 17) when isCharge is set, else the bill report request
	 * (code 59), on the given platform and waits for the reply.
	 */
	final void DoProcess(final Platform platform, final BillPaymentTransaction transaction){
		// isTouched is set before anything else, so a second tap cannot start a parallel request.
		// The counters and flags are reset, so every attempt, retries included, starts fresh.
		isTouched = true;
		gprsTimeOut = 120;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		new Thread() {
			@Override
			public void run() {
				try{
					if (!CheckSimCard())
						return;
					// The JSON is built on the worker thread. On the top-up path it comes from the
					// myBillChargeTransaction field, and the transaction argument is not used.
					final String json = isCharge ? getJsonStrCharge(myBillChargeTransaction) : getJsonStrBill(transaction);
					if (platform.equals(Platform.GPRS)) {
						Thread t = new Thread() {
							@Override
							public void run() {
								try {
									// The service code matches the report kind: code17 for top-ups
									// and code59 for bills, the same split as the SMS prefix
									// below.
									Response reply = new ObjectMapper().readValue(CallServer.callWebService(isCharge ? EncryptedConstants.code17 : EncryptedConstants.code59, json), Response.class);
									// The reply is stored only if this thread is still the current
									// call.
									if (gprsCall == this)
										response = reply;
								} catch (Exception e) {
									if (gprsCall != this)
										return;
									Inproc = true;
								}
							}
						};
						// gprsCall is assigned before start(), so the check inside run() already
						// sees this thread as current.
						gprsCall = t;
						t.start();
					} else
						SmsSender.sendTextSMS(myReq.getRequestId(), (isCharge ? "17" : "59") + json, getApplicationContext(), CardRepMenuAct.class);
					// The loop ends on a reply, on a GPRS failure, or when the active counter is
					// no longer positive. Cancel sets it to -100.
					while (response == null && !Inproc && (platform.equals(Platform.GPRS) ? gprsTimeOut : smsTimeOut) > 0) {
						Thread.sleep(1000);
						// The counter is lowered on the UI thread, and the value shown is the
						// value before lowering. For example, a GPRS counter of 120 shows "(120)"
						// and then becomes 119; when it reaches 0 the loop stops.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								int time = platform.equals(Platform.GPRS) ? gprsTimeOut-- : smsTimeOut--;
								if (time > 0)
									customWaitingDialog.getTime().setText("(" + time + ")");
							}
						});
					}
					// A reply is checked first, then a failure, then the timeout. A cancelled wait
					// has its counter at -100 or lower, so it falls through and shows nothing.
					if (response != null)
						DoResponse(platform, response);
					else if (Inproc)
						OpenAlert(platform, getString(platform.equals(Platform.GPRS) ? R.string.errorLoadingWait : R.string.SMSErrorLoadingWait));
					else if ((platform.equals(Platform.GPRS) ? gprsTimeOut : smsTimeOut) > -100)
						OpenAlert(platform, getString(platform.equals(Platform.GPRS) ? R.string.gprsTimeOut : R.string.smsTimeOut));
				}
				catch (Exception e) {
					// Any exception, including one from parsing inside DoResponse, shows the retry
					// alert for the same platform.
					OpenAlert(platform, getString(platform.equals(Platform.GPRS) ? R.string.errorLoadingWait : R.string.SMSErrorLoadingWait));
				}
				finally {
					// Runs even on the early return after a failed SIM check, so the screen
					// accepts requests again.
					isTouched = false;
				}
			}
		}.start();
	}

	/**
	 * Routes the reply status, as the account report workers do.
	 */
	final void DoResponse(final Platform platform, final Response reply) throws Exception{
		// Runs on the worker thread. Every UI change goes through runOnUiThread here or in
		// MakeDialog and OpenAlert.
		Intent intent = null;
		// On status "00" the body is JSON over GPRS. Over SMS it is Base64 AES text, decrypted
		// with the stored key and then parsed by ConvertToSMSModeCharge.
		if (reply.getStatus().equals("00") && isCharge) {
			if (platform.equals(Platform.GPRS))
				myBillChargeTransaction = new ObjectMapper().readValue(reply.getBody(), BillChargeTransaction.class);
			else
				myBillChargeTransaction = ConvertToSMSModeCharge(AESFunction.decBase64(reply.getBodyStr(), KeyManager.getKey(getApplicationContext())));
			// A nonzero error code shows its description, or a generic text when the code is
			// unknown, followed by the numeric code.
			if (!myBillChargeTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
				ErrorCode error = ErrorCode.getErrorCode(myBillChargeTransaction.getErrorCode());
				MakeDialog(getString(R.string.error), (error != null ? error.getDesc() : getString(R.string.UnKnownErr)) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myBillChargeTransaction.getErrorCode(), DirectionType.NoChange);
			} else if (myBillChargeTransaction.getBillChargeStatementList() == null || myBillChargeTransaction.getBillChargeStatementList().size() == 0)
				MakeDialog(getString(R.string.attention), getString(R.string.EmptyStat), DirectionType.NoChange);
			else {
				// Only a successful, non-empty statement opens the view screen. The transaction
				// and the card are passed as extras.
				intent = new Intent(this, CardRepChargeViewAct.class);
				intent.putExtra("trans", myBillChargeTransaction);
				intent.putExtra("card", card);
			}
		} else if (reply.getStatus().equals("00")) {
			if (platform.equals(Platform.GPRS))
				myBillPaymentTransaction = new ObjectMapper().readValue(reply.getBody(), BillPaymentTransaction.class);
			else
				myBillPaymentTransaction = ConvertToSMSModeBill(AESFunction.decBase64(reply.getBodyStr(), KeyManager.getKey(getApplicationContext())));
			if (!myBillPaymentTransaction.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
				ErrorCode error = ErrorCode.getErrorCode(myBillPaymentTransaction.getErrorCode());
				MakeDialog(getString(R.string.error), (error != null ? error.getDesc() : getString(R.string.UnKnownErr)) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myBillPaymentTransaction.getErrorCode(), DirectionType.NoChange);
			} else if (myBillPaymentTransaction.getBillPaymentStatementList() == null || myBillPaymentTransaction.getBillPaymentStatementList().size() == 0)
				MakeDialog(getString(R.string.attention), getString(R.string.EmptyStat), DirectionType.NoChange);
			else {
				// The bill report has the same three outcomes: an error dialog, an empty-statement
				// notice, or the view screen.
				intent = new Intent(this, CardRepBillViewAct.class);
				intent.putExtra("trans", myBillPaymentTransaction);
				intent.putExtra("card", card);
			}
		} else if (reply.getStatus().equals("03"))
			OpenAlert(platform, getString(R.string.gprsServiceNotAccessible));
		else if (reply.getStatus().equals("01"))
			intent = new Intent(this, DownloadNewVersion.class);
		else if (reply.getStatus().equals("02")) {
			// Status "02" removes all stored keys before opening ChangeKey, so the next request
			// uses a fresh key.
			KeyManager.RemoveAllKeys(getApplicationContext());
			intent = new Intent(this, ChangeKey.class);
		} else if (reply.getStatus().equals("05"))
			MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
		else if (reply.getStatus().equals("06") || reply.getStatus().equals("04"))
			MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
		else if (reply.getStatus().equals("07"))
			MakeDialog(getString(R.string.error), getString(R.string.smsApplicationError), DirectionType.NoChange);
		else if (reply.getStatus().equals("08"))
			MakeDialog(getString(R.string.error), getString(R.string.serviceStopTemporarily), DirectionType.NoChange);
		else if (reply.getStatus().equals("11"))
			MakeDialog(getString(R.string.error), getString(R.string.timeOutDesc), DirectionType.LogOut);
		else
			MakeDialog(getString(R.string.error), getString(R.string.unKnownError), DirectionType.NoChange);
		// Only the paths that set intent leave this screen. The dialog paths dismiss the waiting
		// dialog inside MakeDialog or OpenAlert.
		if (intent != null) {
			final Intent next = intent;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					customWaitingDialog.dismiss();
					startActivity(next);
					overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
					finish();
					onStop();
				}
			});
		}
	}

	/**
	 * Entry point for a bill report; it does nothing when no customer is logged in. A stored
	 * platform of NULL is saved as GPRS and used.
	 */
	public void DoSelectBill(BillPaymentTransaction myBillPaymentTransaction){
		// The platform is resolved here. getJsonStrBill reads the stored platform again when it
		// decides whether to encrypt.
		if (!isTouched){
			Customer customer = Login.getCustomer();
			if(customer!=null){
				myBillPaymentTransaction.setNickName(customer.getNickName());
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				DoProcess(platform, myBillPaymentTransaction);
			}
		}
	}

	/**
	 * Entry point for a top-up report, like DoSelectBill.
	 */
	public void DoSelectCharge(BillChargeTransaction myBillChargeTransaction){
		if (!isTouched){
			Customer customer = Login.getCustomer();
			if(customer!=null){
				// The field is set because DoProcess builds the top-up request from this field,
				// not from its argument.
				this.myBillChargeTransaction = myBillChargeTransaction;
				myBillChargeTransaction.setNickName(customer.getNickName());
				Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
				if(platform.equals(Platform.NULL)){
					CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
					platform = Platform.GPRS;
				}
				// The bill transaction passed here is not read, because isCharge is true and
				// DoProcess builds the request from the field set above.
				DoProcess(platform, myBillPaymentTransaction);
			}
		}
	}

	/**
	 * Shows one dialog at a time, on the UI thread.
	 */
	final void MakeDialog(final String Title, final String Body, final DirectionType directiontype){
		// The waiting dialog is always dismissed. If a dialog is already open, this message is
		// dropped. Closing a LogOut dialog returns to Login.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customWaitingDialog.dismiss();
				if (customDialog==null) {
					customDialog = new CustomDialog(CardRepMenuAct.this);
					customDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v0) {
							customDialog.dismiss();
							customDialog=null;
							if (directiontype.equals(DirectionType.LogOut)){
								startActivity(new Intent(getApplicationContext(), Login.class));
								overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
								finish();
								onStop();
							}
						}
					});
					customDialog.getTitle().setText(Title);
					customDialog.getMessage().setText(Body);
					customDialog.show();
				}
			}
		});
	}

	/**
	 * Offers a retry of the last transaction on the given platform, on the UI thread.
	 */
	final void OpenAlert(final Platform platform, final String message){
		// Retry calls DoProcess with the same platform. isCharge still decides which stored
		// transaction is resent. While an alert is open, later alerts are dropped.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customWaitingDialog.dismiss();
				if (customAlertDialog==null){
					customAlertDialog = new CustomAlertDialog(CardRepMenuAct.this);
					customAlertDialog.getBtnOk().setText(getString(R.string.retry));
					customAlertDialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customAlertDialog.dismiss();
							customAlertDialog=null;
							DoProcess(platform, myBillPaymentTransaction);
						}
					});
					customAlertDialog.getBtnNok().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customAlertDialog.dismiss();
							customAlertDialog=null;
						}
					});
					customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
					customAlertDialog.getTitle().setText(message);
					customAlertDialog.show();
				}
			}
		});
	}

	/**
	 * Stores the transaction for retry, fills in the card, session and the first confirm type,
	 * AES-encrypts the body on SMS and wraps it in a version 6 Request.
	 */
	final String getJsonStrBill(BillPaymentTransaction myBillPaymentTransaction) throws Exception{
		// It overwrites the nickname, card and session on the transaction. confirmTypeCode becomes
		// a one-element list holding the first confirm type.
		this.myBillPaymentTransaction = myBillPaymentTransaction;
		this.myBillPaymentTransaction.setNickName(Login.getCustomer().getNickName());
		this.myBillPaymentTransaction.setCardNumber(card);
		this.myBillPaymentTransaction.setSessionID(Login.getCustomer().getSessionID());
		this.myBillPaymentTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		ObjectMapper objectMapper = new ObjectMapper();
		String strBillPaymentTransaction = objectMapper.writeValueAsString(myBillPaymentTransaction);
		// Encryption follows the stored platform read here. DoSelect* has already saved NULL as
		// GPRS, so only a stored SMS platform encrypts.
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			strBillPaymentTransaction = AESFunction.encBase64(strBillPaymentTransaction, KeyManager.getKey(getApplicationContext()));
		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(strBillPaymentTransaction);
		// The request id comes from the server calendar kept by Login. The SMS send uses the same
		// id.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return objectMapper.writeValueAsString(myReq);
	}

	/**
	 * Top-up counterpart of getJsonStrBill.
	 */
	final String getJsonStrCharge(BillChargeTransaction myBillChargeTransaction) throws Exception{
		// Sets the same fields and envelope as the bill version, on the top-up transaction.
		this.myBillChargeTransaction = myBillChargeTransaction;
		this.myBillChargeTransaction.setNickName(Login.getCustomer().getNickName());
		this.myBillChargeTransaction.setCardNumber(card);
		this.myBillChargeTransaction.setSessionID(Login.getCustomer().getSessionID());
		this.myBillChargeTransaction.confirmTypeCode = new ArrayList<Integer>(Arrays.asList((Integer) Login.getConfirmTypeList().get(0)));
		ObjectMapper objectMapper = new ObjectMapper();
		String strBillChargeTransaction = objectMapper.writeValueAsString(myBillChargeTransaction);
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			strBillChargeTransaction = AESFunction.encBase64(strBillChargeTransaction, KeyManager.getKey(getApplicationContext()));
		myReq = new Request();
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(strBillChargeTransaction);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return objectMapper.writeValueAsString(myReq);
	}

	/**
	 * Leaves this screen for CardAct, passing the same card back.
	 */
	final void returnTo(){
		// Returning must carry the card, because CardAct receives it through the "card" extra.
		Intent intent = new Intent(CardRepMenuAct.this, CardAct.class);
		intent.putExtra("card", card);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header links below each finish this screen after starting their target.
		setContentView(R.layout.cardfacil);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// position 0 is the top-up report, 1 the bill report, 2 returns to the card screen
		images = new Integer[] { R.drawable.invoice, R.drawable.invoice, R.drawable.returnbtn };
		menuItems = new String[] { getString(R.string.accCharge), getString(R.string.accBill), getString(R.string.lblReturn) };
		descriptions = new String[] { getString(R.string.accChargeDesc), getString(R.string.accBillDesc), getString(R.string.lblReturnDesc) };
		// A null entry marks the return row. The other classes only mark report rows and are not
		// started from this table.
		menu = new Class[] { CardRepChargeViewAct.class, CardRepBillViewAct.class, null };

		Typeface typeface1 = Typeface.createFromAsset(getAssets(),"fonts/font1.ttf");
		TextView lblTopHeader = (TextView)findViewById(R.id.lblTopHeader);
		lblTopHeader.setTextSize(25);
		lblTopHeader.setTypeface(typeface1);

		Typeface typeface2 = Typeface.createFromAsset(getAssets(),"fonts/font2.ttf");
		TextView lblMainMenuHeader = (TextView)findViewById(R.id.lblMainMenuHeader);
		lblMainMenuHeader.setTextSize(13);
		lblMainMenuHeader.setTypeface(typeface2);
		SpannableString content1 = new SpannableString(getString(R.string.lblMainMenuHeader));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		lblMainMenuHeader.setText(content1);
		lblMainMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), MainMenuAct.class));
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView lblCardMenuHeader = (TextView)findViewById(R.id.lblCardMenuHeader);
		lblCardMenuHeader.setTextSize(13);
		lblCardMenuHeader.setTypeface(typeface2);
		SpannableString content2 = new SpannableString(getString(R.string.lblCardMenuHeader));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		lblCardMenuHeader.setText(content2);
		lblCardMenuHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), CardMenuAct.class));
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		// The card is read from the intent before it is used as the underlined header text.
		card = getIntent().getStringExtra("card");
		TextView lblCard = (TextView)findViewById(R.id.lblCardFacilityHeader);
		lblCard.setTextSize(13);
		lblCard.setTypeface(typeface2);
		SpannableString content3 = new SpannableString(card);
		content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		lblCard.setText(content3);
		lblCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnTo();
			}
		});

		TextView copyRightText = (TextView)findViewById(R.id.copyRightText);
		copyRightText.setTextSize(13);
		copyRightText.setTypeface(typeface2);

		// Created once and reused for every request. DoProcess updates its text and time for each
		// attempt.
		customWaitingDialog = new CustomWaitingDialog(this);
		// Cancels a running wait: both counters go below zero, so the loop ends without an alert.
		customWaitingDialog.getBtnDone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				response = null;
				gprsTimeOut = -100;
				smsTimeOut = -100;
				customWaitingDialog.dismiss();
			}
		});

		// One row is built for each menu position from the parallel arrays.
		rowItems = new ArrayList<RowItem>();
		for (int i = 0; i < menuItems.length; i++)
			rowItems.add(new RowItem(images[i], menuItems[i], descriptions[i]));
		getListView().setAdapter(new CustListViewAdpt(this, R.layout.list_item, rowItems));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Position 2 has a null class and returns to CardAct. Positions 0 and 1 open the count
		// dialogs.
		if (menu[position] == null)
			returnTo();
		else if (position == 0) {
			// isCharge is set before the dialog opens, so the request that follows and any retry
			// use the top-up code and transaction.
			isCharge = true;
			CardRepChargeDlgAct dlg = new CardRepChargeDlgAct(this);
			dlg.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dlg.show();
		}
		else {
			// Bill reports use code 59 and the bill transaction stored by getJsonStrBill.
			isCharge = false;
			CardRepBillDlgAct dlg = new CardRepBillDlgAct(this);
			dlg.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dlg.show();
		}
	}

	@Override
	protected void onStop() {
		// Only defers to the base class.
		super.onStop();
	}
}
