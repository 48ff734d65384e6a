/*
 * Shows a three-row report menu and fetches charge or bill-payment statements for the logged-in
 * customer over GPRS or SMS. Picking the charge or bill row opens a report dialog if accounts are
 * stored. DoSelectCharge and DoSelectBill choose the transport, show a waiting dialog with a
 * countdown and start a worker thread. getJsonStrCharge and getJsonStrBill build the request text,
 * and ConvertToSMSMode and ConvertToSMSModeBill parse '@'-separated SMS replies. The static
 * response and smsString and the two countdown fields are shared with helper runnables such as
 * SmsCountdownTick.
 */
package org.dalribex.Controller.Report;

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

public class ReportMenuAct extends ListActivity {
	/**
	 * Set by onListItemClick: true for the charge row (position 0) and false for the bill row
	 * (position 1).
	 */
	boolean isCharge;
	CustomWaitingDialog customWaitingDialog;
	private List<RowItem> rowItems;
	/**
	 * images, menuItems and descriptions are parallel arrays: index i of each describes list row
	 * i.
	 */
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;

	CustomDialog customDialog;
	Request myReq;
	/**
	 * One entry per row; onListItemClick only checks for null, which marks the return row.
	 */
	private Class menu[] = null;
	/**
	 * Static, so the worker threads and helper runnables can reach it; it is cleared before each
	 * SMS request and by the cancel button.
	 */
	public static Response response;
	CustomAlertDialog customAlertDialog;
	/**
	 * Countdowns shown as "(n)" in the waiting dialog; they reset to 120 and 600 before each
	 * request, and the cancel button sets both to -100.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	/**
	 * Message text that SmsCountdownTick copies into the waiting dialog on each tick; it is reset
	 * to the loadingWait text when an SMS request starts.
	 */
	public static String smsString = "";
	boolean Inproc = false;
	volatile Thread gprsCall;
	BillChargeTransaction myBillChargeTransaction = new BillChargeTransaction();
	BillPaymentTransaction myBillPaymentTransaction = new BillPaymentTransaction();
	/**
	 * Once a Do*Process method sets this, DoSelectCharge and DoSelectBill return without doing
	 * anything, so repeat selections are ignored.
	 */
	boolean isTouched = false;

	final String getJsonStrCharge(BillChargeTransaction e)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		myBillChargeTransaction = null;
		myBillChargeTransaction = e;
		// Needs a logged-in customer. The caller's object becomes the field and is changed in
		// place.
		myBillChargeTransaction.setNickName(Login.getCustomer().getNickName());
		myBillChargeTransaction.setSessionID(Login.getCustomer()
				.getSessionID());
		// Only the first confirm type code is sent; an empty confirm type list makes get(0) throw
		// IndexOutOfBoundsException.
		myBillChargeTransaction.confirmTypeCode = new ArrayList<Integer>(
				Arrays.asList(Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
		String jsonString = mapper
				.writeValueAsString(myBillChargeTransaction);
		// On SMS the inner JSON is AES-encrypted and Base64-encoded with the device key; over GPRS
		// it is sent as plain JSON.
		jsonString = (CommunicationPlatform.getPlatform(
				getApplicationContext()).equals(Platform.SMS)) ? AESFunction
				.encBase64(jsonString, KeyManager.getKey(getApplicationContext()))
				: jsonString;
		// Envelope: version 6, the IMSI as device ID and a request ID from the server calendar's
		// Persian time. It is serialized again, so the inner text becomes a JSON string value
		// inside it.
		myReq = new Request();
		myReq.setVersion(6);
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		jsonString = mapper.writeValueAsString(myReq);
		return jsonString;
	}

	/**
	 * Takes the same steps as getJsonStrCharge, but for a bill-payment transaction; a change to
	 * the envelope must be made in both.
	 */
	final String getJsonStrBill(BillPaymentTransaction e)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		myBillPaymentTransaction = null;
		myBillPaymentTransaction = e;
		myBillPaymentTransaction.setNickName(Login.getCustomer().getNickName());
		myBillPaymentTransaction.setSessionID(Login.getCustomer()
				.getSessionID());
		myBillPaymentTransaction.confirmTypeCode = new ArrayList<Integer>(
				Arrays.asList(Login.getConfirmTypeList().get(0)));
		ObjectMapper mapper = new ObjectMapper();
		String jsonString = mapper
				.writeValueAsString(myBillPaymentTransaction);
		jsonString = (CommunicationPlatform.getPlatform(
				getApplicationContext()).equals(Platform.SMS)) ? AESFunction
				.encBase64(jsonString, KeyManager.getKey(getApplicationContext()))
				: jsonString;
		myReq = new Request();
		myReq.setVersion(6);
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(jsonString);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		jsonString = mapper.writeValueAsString(myReq);
		return jsonString;
	}

	/**
	 * Builds a dialog only when none exists; while customDialog is non-null, later calls are
	 * ignored along with their title, message and dirType.
	 */
	final void MakeDialog(String title, String message, DirectionType dirType) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new ReportMenuAct$7(this, dirType));
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	/**
	 * Back leads to the main menu through returnTo, not to the previous screen.
	 */
	@Override
	public void onBackPressed() {
		returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reportmenu);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The array order fixes the positions: 0 is the charge report, 1 the bill report and 2
		// return. onListItemClick branches on these indexes.
		images = new Integer[] { R.drawable.invoice,
				R.drawable.invoice, R.drawable.returnbtn };

		menuItems = new String[] { getString(R.string.allCharge),
				getString(R.string.allBill), getString(R.string.lblReturn) };

		descriptions = new String[] { getString(R.string.allChargeDesc),
				getString(R.string.allBillDesc),
				getString(R.string.lblReturnDesc) };

		menu = new Class[] { ReportMenuAct.class, ReportMenuAct.class, null };

		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView tv = (TextView) this.findViewById(R.id.lblTopHeader);
		tv.setTextSize(25);
		tv.setTypeface(font1);

		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/font2.ttf");

		// header
		TextView tv1 = (TextView) this.findViewById(R.id.lblMainMenuHeader);
		tv1.setTextSize(11);
		tv1.setTypeface(font2);

		// The underline spans the whole header text, which acts as a link to the main menu.
		SpannableString spanString = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		tv1.setText(spanString);
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launchNewIntent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(launchNewIntent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});
		// lblreports
		TextView tv2 = (TextView) this.findViewById(R.id.lblreports);
		tv2.setTextSize(11);
		tv2.setTypeface(font2);

		// copy right
		tv = (TextView) this.findViewById(R.id.copyRightText);
		tv.setTextSize(13);
		tv.setTypeface(font2);

		customWaitingDialog = new CustomWaitingDialog(this);
		// Cancel clears response and sets both counters to -100. SmsCountdownTick only updates
		// while smsTimeOut is positive, so its display stops.
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						response = null;
						gprsTimeOut = -100;
						smsTimeOut = -100;

					}
				});

		ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();

		// The loop is bounded by menuItems.length, so images and descriptions must be at least
		// that long.
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i],
					descriptions[i]);
			rowItems.add(item);
		}

		CustListViewAdpt adapter = new CustListViewAdpt(this,
				R.layout.list_item, rowItems);

		listView.setAdapter(adapter);

	}

	/**
	 * Marks a request as under way, resets the counter and starts the worker. Because of the
	 * post-decrement, the dialog shows "(120)" and the counter is left at 119.
	 */
	final void DoGPRSProcessCharge(final BillChargeTransaction e) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		Thread t = new ReportMenuAct$5(this, e);
		t.start();
	}

	/**
	 * Same sequence as DoGPRSProcessCharge, with the bill worker thread.
	 */
	final void DoGPRSProcessBill(final BillPaymentTransaction e) {
		isTouched = true;
		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		Thread t = new ReportMenuAct$6(this, e);
		t.start();
	}

	/**
	 * Sets smsString and clears response before the thread starts, so the countdown shows the
	 * loading text and no stale reply is left.
	 */
	final void DoSMSProcessCharge(final BillChargeTransaction e) {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext()
				.getString(R.string.loadingWait);
		response = null;

		Inproc = false;
		// This second reset undoes the post-decrement above, so the worker starts from 600
		// although the dialog already showed "(600)".
		smsTimeOut = 600;
		Thread t = new ReportMenuAct$3(this, e);
		t.start();
	}

	final void DoSMSProcessBill(final BillPaymentTransaction e) {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext()
				.getString(R.string.loadingWait);
		response = null;

		Inproc = false;
		smsTimeOut = 600;
		Thread t = new ReportMenuAct$4(this, e);
		t.start();
	}

	/**
	 * Does nothing while a request is under way or when no customer is logged in. A NULL platform
	 * is stored as GPRS for later calls, and any platform other than GPRS uses SMS.
	 */
	public void DoSelectCharge(BillChargeTransaction e) {
		if (!isTouched) {
			Customer cu = Login.getCustomer();
			if (cu != null) {
				e.setNickName(cu.getNickName());

				Platform p = CommunicationPlatform
						.getPlatform(getApplicationContext());
				if (p.equals(Platform.NULL)) {
					CommunicationPlatform.setPlatform(getApplicationContext(),
							Platform.GPRS);
					p = Platform.GPRS;
				}
				if (p.equals(Platform.GPRS))
					DoGPRSProcessCharge(e);
				else {
					DoSMSProcessCharge(e);
				}
			}
		}
	}

	/**
	 * Same choice as DoSelectCharge, sending the bill transaction to the bill-specific process
	 * methods.
	 */
	public void DoSelectBill(BillPaymentTransaction e) {
		if (!isTouched) {
			Customer cu = Login.getCustomer();
			if (cu != null) {
				e.setNickName(cu.getNickName());

				Platform p = CommunicationPlatform
						.getPlatform(getApplicationContext());
				if (p.equals(Platform.NULL)) {
					CommunicationPlatform.setPlatform(getApplicationContext(),
							Platform.GPRS);
					p = Platform.GPRS;
				}
				if (p.equals(Platform.GPRS)) {
					DoGPRSProcessBill(e);
				} else {
					DoSMSProcessBill(e);
				}
			}
		}
	}

	/**
	 * Shows the retry/cancel alert only when none exists, and the retry handler receives the
	 * platform. Any exception while building the alert is caught, so no alert appears.
	 */
	final void OpenAlert(final Platform platform, String message) {
		if (customAlertDialog == null) {
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new ReportMenuAct$8(this, platform));
				customAlertDialog.getBtnNok().setOnClickListener(
						new ReportMenuAct$9(this));
				customAlertDialog
						.getBtnNok()
						.setText(
								getString(R.string.cancel));
				customAlertDialog.getTitle().setText(message);
				customAlertDialog.show();
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The null menu entry is the return row (position 2).
		if (menu[position] == null)
			returnTo();
		else if (position == 0) {
			isCharge = true;
			List<?> arAcc = AccountsDB
					.GetAccounts(getApplicationContext());
			// A report needs at least one stored account; otherwise the SyncAcc2 error is shown
			// through MakeDialog.
			if (arAcc.size() > 0) {
				ReportChargeDlgAct dialog = new ReportChargeDlgAct(this);
				dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
				dialog.show();
			} else {
				MakeDialog(getString(R.string.error), getString(R.string.SyncAcc2), DirectionType.NoChange);
			}

		} else if (position == 1) {
			isCharge = false;

			List<?> arAcc = AccountsDB
					.GetAccounts(getApplicationContext());
			if (arAcc.size() > 0) {
				ReportBillDlgAct dialog = new ReportBillDlgAct(this);
				dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
				dialog.show();
			} else {
				MakeDialog(getString(R.string.error), getString(R.string.SyncAcc2), DirectionType.NoChange);
			}

		}
	}

	// / Return to the main menu ///
	final void returnTo() {
		// Starts the main menu with the ltr1/ltr2 transition, then finishes this activity so Back
		// does not come back here.
		Intent myIntent = new Intent(this, MainMenuAct.class);
		startActivity(myIntent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Parses an SMS reply shaped "code@seg@seg..." after removing quotes. For example,
	 * "0@a;b;c;d;500;3;77;e" gives errorCode 0 and one statement with amount 500, operator code 3
	 * and doc number 77.
	 */
	final BillChargeTransaction ConvertToSMSMode(String model) throws Exception {
		try {
			String[] split = model.replace("\"", "").split("@");
			BillChargeTransaction ret = new BillChargeTransaction();
			ret.setErrorCode(Integer.valueOf(split[0]));
			// Statements are parsed only for code 0; a reply such as "5@..." gives errorCode 5 and
			// a null list.
			if (Integer.valueOf(split[0]) == 0) {
				for (int i = 1; i < split.length; i++) {

					String Str = split[i];
					String spSt[] = Str.split(";");
					// Segments with one field are skipped; the others must have eight fields in
					// the order below.
					if (spSt.length > 1) {
						BillChargeStatement temp = new BillChargeStatement();
						temp.setPinCharge(String.valueOf(spSt[0]));
						temp.setChargeDate(String.valueOf(spSt[1]));
						temp.setChargeTime(String.valueOf(spSt[2]));
						temp.setGateTypeCode(String.valueOf(spSt[3]));
						temp.setAmount(Long.valueOf(spSt[4]));
						temp.setOperatorCode(Integer.valueOf(spSt[5]));
						temp.setDocNumber(Long.valueOf(spSt[6]));
						temp.setSerialNumber(String.valueOf(spSt[7]));
						// The list is created lazily, so a reply with no statement segments leaves
						// it null rather than empty.
						if (ret.getBillChargeStatementList() == null)
							ret.setBillChargeStatementList(new ArrayList<BillChargeStatement>());
						ret.getBillChargeStatementList().add(temp);

					}
				}
			}
			return ret;

		} catch (Exception ex) {
			// Any number-format or index error, including a segment with two to seven fields,
			// becomes this one exception and discards the statements parsed so far.
			throw new Exception("Error In Sms Statement");
		}

	}

	/**
	 * Returns false after opening CommonError with the SIM error texts and finishing this
	 * activity; returns true when a SIM card is present.
	 */
	final boolean CheckSimCard() {
		if (!SimManager.HasSimCard(getApplicationContext())) {
			Intent intent = new Intent(getApplicationContext(),
					CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
			return false;
		} else
			return true;
	}

	/**
	 * Parses bill replies like ConvertToSMSMode but with seven fields, where date, time and gate
	 * type are integers. For example, "0@b;p;10;20;1;9000;44" gives one statement with amount 9000
	 * and doc number 44.
	 */
	final BillPaymentTransaction ConvertToSMSModeBill(String model)
			throws Exception {
		try {
			String[] split = model.replace("\"", "").split("@");
			BillPaymentTransaction ret = new BillPaymentTransaction();
			ret.setErrorCode(Integer.valueOf(split[0]));
			if (Integer.valueOf(split[0]) == 0) {
				for (int i = 1; i < split.length; i++) {

					String Str = split[i];
					String spSt[] = Str.split(";");
					if (spSt.length > 1) {
						BillPaymentStatement temp = new BillPaymentStatement();
						temp.setBillId(String.valueOf(spSt[0]));
						temp.setPayId(String.valueOf(spSt[1]));
						temp.setBillDate(Integer.valueOf(spSt[2]));
						temp.setBillTime(Integer.valueOf(spSt[3]));
						temp.setGateTypeCode(Integer.valueOf(spSt[4]));
						temp.setAmount(Long.valueOf(spSt[5]));
						temp.setDocNumber(Long.valueOf(spSt[6]));
						if (ret.getBillPaymentStatementList() == null)
							ret.setBillPaymentStatementList(new ArrayList<BillPaymentStatement>());
						ret.getBillPaymentStatementList().add(temp);

					}
				}
			}
			return ret;

		} catch (Exception ex) {
			throw new Exception("Error In Sms Statement");
		}

	}

}
