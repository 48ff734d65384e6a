/*
 * Account menu screen. onCreate fills a seven-row list from parallel arrays of icons, labels,
 * descriptions and target activities, and onListItemClick routes each tap. Most rows open their
 * target activity, the last row returns, and the balance and charge rows start a request instead.
 * A request picks GPRS or SMS from CommunicationPlatform, resets a countdown shown in the shared
 * waiting dialog and starts a worker thread (AccAct$4 to AccAct$7) that gets this activity as its
 * owner. getBalanceJsonStr and getChargeJsonStr build the request envelope. MakeDialog and the
 * OpenAlert methods show results and retry prompts, each allowing one dialog at a time.
 */
package org.dalribex.Controller.Account;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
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

import org.dalribex.Controller.Bill.BillPayType;
import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.CustListViewAdpt;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Transfer.AccTransferMenu;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Balance;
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

public class AccAct extends ListActivity {

	private List<RowItem> rowItems;
	/**
	 * Static, so every instance and the worker threads see one value; it is cleared before each
	 * SMS request and by the waiting dialog's button.
	 */
	public static Response response = null;
	/**
	 * Account number taken from the "account" extra in onCreate; getBalanceJsonStr looks it up,
	 * and it is passed on to the submenus.
	 */
	public static String acc = "";
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * images, menuItems, descriptions and menu are parallel arrays indexed by list position, so
	 * all four must keep the same length and order.
	 */
	private Integer[] images = null;
	private String[] menuItems = null;
	private String[] descriptions = null;
	private Class[] menu = null;
	Request myReq;
	/**
	 * Message text that the countdown runnable copies into the waiting dialog on each tick; reset
	 * to the loading text when an SMS request starts.
	 */
	public static String smsString = "";
	Balance myBalance;
	Operators operators;

	/**
	 * Start values of the countdowns; each Do* method resets them, and the waiting dialog's button
	 * sets both to -100.
	 */
	int gprsTimeOut = 120;
	int smsTimeOut = 600;
	boolean Inproc = false;
	volatile Thread gprsCall;
	/**
	 * This field is to prevent multiple entrance of method by multiple clicking
	 */
	boolean isTouched = false;

	/**
	 * Returns true when SimManager reports a SIM card. Otherwise it opens CommonError with the SIM
	 * error texts, closes this screen and returns false.
	 */
	final boolean CheckSimCard() {
		boolean chkSim = true;
		if (!SimManager.HasSimCard(getApplicationContext())) {
			chkSim = false;
			Intent intent = new Intent(AccAct.this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return chkSim;
	}

	/**
	 * Parses an SMS reply such as "0@1;2;5000;desc". Quotes are stripped and the text is split on
	 * '@'; code 0 leads to parsing "1;2;5000;desc" into a Charge with operator 1, code 2, amount
	 * 5000 and description "desc".
	 */
	final Operators ConvertToSMSMode(String st) throws Exception {

		Operators operators = new Operators();

		try {
			st = st.replace("\"", "");
			String[] priceStr = st.split("@");
			int resCode = Integer.valueOf(priceStr[0]);
			// For any non-zero code, an Operators whose list is still null is returned.
			if (resCode == 0) {
				for (int i = 1; i < priceStr.length; i++) {
					String[] itemsStr = priceStr[i].split(";");
					// Entries with only one field are skipped. Any parse failure, such as a
					// non-number or too few fields, is rethrown below as a plain Exception with a
					// fixed message, and the cause is dropped.
					if (itemsStr.length > 1) {
						Charge item = new Charge();
						item.setOperatorCode(Integer.valueOf(itemsStr[0]));
						item.setCode(Integer.valueOf(itemsStr[1]));
						item.setAmount(Long.valueOf(itemsStr[2]));
						item.setDescription(String.valueOf(itemsStr[3]));

						// The list is created lazily, so a reply with no usable entries leaves
						// getOperators() null.
						if (operators.getOperators() == null)
							operators.setOperators(new ArrayList<Charge>());
						operators.getOperators().add(item);
					}
				}
			}
		} catch (Exception e) {
			throw new Exception("Error In Sms ...");
		}
		return operators;

	}

	final void DoBalanceGPRSProcess() {
		/**
		 * For first entrance of method, it set true.
		 */
		isTouched = true;

		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows "(120)" and gprsTimeOut is left at 119.
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(gprsTimeOut--) + ")");
		customWaitingDialog.show();
		// The dialog is shown before the worker starts, so its button can already change the
		// timeout fields while the thread runs.
		new AccAct$5(this).start();
	}

	/**
	 * Like the GPRS path, but with a 600 countdown and thread AccAct$4. The shared SMS state is
	 * also cleared first, so a previous reply or message is not reused.
	 */
	final void DoBalanceSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Shows "(600)" and leaves smsTimeOut at 599.
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(smsTimeOut--) + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		new AccAct$4(this).start();
	}

	/**
	 * Same sequence as DoBalanceGPRSProcess, but it starts the charge worker AccAct$6.
	 */
	final void DoChargeGPRSProcess() {
		/**
		 * For first entrance of method, it set true.
		 */
		isTouched = true;

		gprsTimeOut = 120;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(gprsTimeOut--) + ")");
		customWaitingDialog.show();
		new AccAct$6(this).start();
	}

	/**
	 * Charge version of the SMS sequence, which starts AccAct$7.
	 */
	final void DoChargeSMSProcess() {
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText(
				"(" + String.valueOf(smsTimeOut--) + ")");
		customWaitingDialog.show();
		smsString = getApplicationContext().getString(R.string.loadingWait);
		response = null;
		Inproc = false;
		// Put back to 600 after the display step, so AccAct$7 starts counting from 600 while the
		// dialog already shows "(600)".
		smsTimeOut = 600;
		new AccAct$7(this).start();
	}

	/**
	 * Only one dialog at a time: if customDialog is already set, the call returns and its message
	 * is not shown.
	 */
	final void MakeDialog(String txtTitle, String txtMessage,
			final DirectionType type) {
		if (customDialog == null) {
			customDialog = new CustomDialog(this);
			customDialog.getBtnDone().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							// Clearing the field lets the next MakeDialog call build a new dialog.
							customDialog = null;
							// LogOut opens Login and finishes this screen. SSLDirection opens the
							// system date settings and keeps this screen. Any other type only
							// closes the dialog.
							if (type.equals(DirectionType.LogOut)) {
								Intent intent = new Intent(
										getApplicationContext(), Login.class);
								startActivity(intent);
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
								finish();
								onStop();
							}
							else if (type.equals(DirectionType.SSLDirection)) {
								startActivity(new Intent(
										Settings.ACTION_DATE_SETTINGS));
								overridePendingTransition(R.anim.ltr1,
										R.anim.ltr2);
							}
						}
					});
			customDialog.getTitle().setText(txtTitle);
			customDialog.getMessage().setText(txtMessage);
			customDialog.show();
		}
	}

	/**
	 * Retry/cancel alert for the balance request. Retry is handled by AccAct$8 with the given
	 * platform and cancel by AccAct$9. A call is ignored while customAlertDialog is set.
	 */
	final void OpenAlertBalance(final Platform platform, String Message) {
		if (customAlertDialog == null) {
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new AccAct$8(this, platform));
				customAlertDialog.getBtnNok().setOnClickListener(
						new AccAct$9(this));
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(Message);
				customAlertDialog.show();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Retry/cancel alert for the charge request, built the same way as OpenAlertBalance but with
	 * inline listeners.
	 */
	final void OpenAlertCharge(final Platform platform, String Message) {
		if (customAlertDialog == null) {
			try {
				customAlertDialog = new CustomAlertDialog(this);
				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Retry restarts the charge request on the platform it failed on;
								// any other platform value only closes the alert.
								switch (platform) {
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
				customAlertDialog.getBtnNok().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				customAlertDialog.getTitle().setText(Message);
				customAlertDialog.show();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Finds the account whose number equals acc among Login's customer accounts, and throws if
	 * none matches.
	 */
	final String getBalanceJsonStr() throws Exception {
		Account receivedAcc = null;

		List<Account> customerAccounts = Login.getCustomerAccounts();
		for (Account ac : customerAccounts) {
			// ac.getAccNum() must not be null here, or the comparison throws.
			if (ac.getAccNum().equals(acc)) {
				receivedAcc = ac;
				break;
			}
		}
		this.myBalance = new Balance();
		if (receivedAcc != null) {
			this.myBalance.setAccNum(receivedAcc.getAccNum());
			this.myBalance.setAccType(receivedAcc.getAccType());
		} else
			throw new Exception("Not Found Account");

		this.myBalance.setNickName(Login.getCustomer().getNickName());
		this.myBalance.setSessionID(Login.getCustomer().getSessionID());
		// Only the first confirm type from Login is sent, so that list must not be empty.
		this.myBalance.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(
				new Integer[] { Login.getConfirmTypeList().get(0) }));

		ObjectMapper mapperReq = new ObjectMapper();
		String strReq = mapperReq.writeValueAsString(this.myBalance);
		String body;
		// Under SMS the Balance JSON is AES-encrypted and Base64-encoded with the KeyManager key;
		// under GPRS it is sent as plain JSON.
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(
				Platform.SMS)) {
			body = AESFunction.encBase64(strReq,
					KeyManager.getKey(getApplicationContext()));
		} else {
			body = strReq;
		}

		// The envelope holds protocol version 6, the SIM's IMSI as device id and a
		// Persian-calendar time from the server calendar as request id. myBalance and myReq keep
		// the last request.
		this.myReq = new Request();
		this.myReq.setVersion(Integer.valueOf("6"));
		this.myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		this.myReq.setBody(body);
		this.myReq.setRequestId(PersianCalendar
				.getPersianTime(Login.serverCalendar));

		return mapperReq.writeValueAsString(this.myReq);
	}

	/**
	 * Builds the same envelope as getBalanceJsonStr, but the body is an Operators object carrying
	 * only the session id.
	 */
	final String getChargeJsonStr() throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException {
		this.operators = new Operators();
		this.operators.setSessionID(Login.getCustomer().getSessionID());
		String body;
		ObjectMapper mapperReq = new ObjectMapper();
		String strReq = mapperReq.writeValueAsString(this.operators);
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(
				Platform.SMS))
			body = AESFunction.encBase64(strReq,
					KeyManager.getKey(getApplicationContext()));
		else
			body = strReq;

		this.myReq = new Request();
		this.myReq.setVersion(Integer.valueOf("6"));
		this.myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		this.myReq.setBody(body);
		this.myReq.setRequestId(PersianCalendar
				.getPersianTime(Login.serverCalendar));

		return mapperReq.writeValueAsString(this.myReq);
	}

	/**
	 * Returns to AccMenuAct with the left-to-right animation and closes this screen.
	 */
	private void returnTo() {
		startActivity(new Intent(AccAct.this, AccMenuAct.class));
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is showing, so the user cannot leave during a
		// request.
		if (customWaitingDialog != null && customWaitingDialog.isShowing()) {

		} else
			returnTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accfacil);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Seven entries; row 0 is balance, row 4 is charge and row 6 is return, which
		// onListItemClick relies on.
		images = new Integer[] { R.drawable.balance, R.drawable.invoice,
				R.drawable.fundtransfer, R.drawable.billpayment,
				R.drawable.buycharge, R.drawable.invoice, R.drawable.returnbtn };
		menuItems = new String[] {
				getApplicationContext().getResources().getString(
						R.string.lblBalance),
				getApplicationContext().getResources().getString(
						R.string.lblInvoice),
				getApplicationContext().getResources().getString(
						R.string.lblFundTransfer),
				getApplicationContext().getResources().getString(
						R.string.lblBillPayment),
				getApplicationContext().getResources().getString(
						R.string.lblBuyCharge),
				getApplicationContext().getResources().getString(
						R.string.lblReports),
				getApplicationContext().getResources().getString(
						R.string.lblReturn) };
		descriptions = new String[] {
				getApplicationContext().getResources().getString(
						R.string.lblAccBalanceDesc),
				getApplicationContext().getResources().getString(
						R.string.lblInvoiceDesc),
				getApplicationContext().getResources().getString(
						R.string.lblAccFundTransferDesc),
				getApplicationContext().getResources().getString(
						R.string.lblBillPaymentDesc),
				getApplicationContext().getResources().getString(
						R.string.lblBuyChargeDesc),
				getApplicationContext().getResources().getString(
						R.string.reportDesc),
				getApplicationContext().getResources().getString(
						R.string.lblReturnDesc) };
		// The AccBalAct and ChargeType entries at positions 0 and 4 are never launched, because
		// those rows start requests. The null at position 6 marks the return row.
		menu = new Class[] { AccBalAct.class, AccInvAct.class,
				AccTransferMenu.class, BillPayType.class, ChargeType.class,
				org.dalribex.Controller.Account.AccRepMenuAct.class, null };

		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/font1.ttf");
		TextView skyNetText = (TextView) findViewById(R.id.lblTopHeader);
		skyNetText.setTextSize(25);
		skyNetText.setTypeface(myfont);

		myfont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		TextView mainMenuText = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenuText.setTextSize(13);
		mainMenuText.setTypeface(myfont);
		SpannableString content = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblMainMenuHeader));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		mainMenuText.setText(content);
		mainMenuText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView accountMenuText = (TextView) findViewById(R.id.lblAccountMenuHeader);
		accountMenuText.setTextSize(13);
		accountMenuText.setTypeface(myfont);
		SpannableString content2 = new SpannableString(getApplicationContext()
				.getResources().getString(R.string.lblAccountMenuHeader));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		accountMenuText.setText(content2);
		accountMenuText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						AccMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				finish();
				onStop();
			}
		});

		TextView giroNumText = (TextView) findViewById(R.id.lblAccount);
		// Because acc is static, each new instance overwrites it with its own extra.
		acc = getIntent().getStringExtra("account");
		giroNumText.setText(acc);
		giroNumText.setTextSize(13);
		giroNumText.setTypeface(myfont);

		TextView copyRightsText = (TextView) findViewById(R.id.copyRightText);
		copyRightsText.setTextSize(13);
		copyRightsText.setTypeface(myfont);

		// The dialog's button clears the reply and drives both counters negative, so the countdown
		// checks stop; it does not dismiss the dialog itself.
		customWaitingDialog = new CustomWaitingDialog(this);
		customWaitingDialog.getBtnDone().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						response = null;
						gprsTimeOut = -100;
						smsTimeOut = -100;
					}
				});
		ListView listView = getListView();
		rowItems = new ArrayList<RowItem>();
		// The loop runs over menuItems, so images and descriptions need at least as many entries.
		for (int i = 0; i < menuItems.length; i++) {
			RowItem item = new RowItem(images[i], menuItems[i],
					descriptions[i]);
			rowItems.add(item);
		}
		CustListViewAdpt adapter = new CustListViewAdpt(this, R.layout.list_item,
				rowItems);
		listView.setAdapter(adapter);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A row with a null target goes back. Rows 0 and 4 start the balance or charge request, and
	 * only while isTouched is false. Any other row opens its activity with the account number and
	 * x="account", then finishes this screen.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		if (this.menu[position] == null) {
			returnTo();
		} else {
			if (position == 0) {
				if (!isTouched) {
					Platform platform = CommunicationPlatform
							.getPlatform(getApplicationContext());
					// A platform that was never set defaults to GPRS and is saved for later
					// requests.
					if (platform.equals(Platform.NULL)) {
						CommunicationPlatform.setPlatform(
								getApplicationContext(), Platform.GPRS);
						platform = Platform.GPRS;
					}
					if (platform.equals(Platform.GPRS)) {
						DoBalanceGPRSProcess();
					} else {
						DoBalanceSMSProcess();
					}
				}
			} else if (position == 4) {
				if (!isTouched) {
					Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
					if (platform.equals(Platform.NULL)) {
						CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
						platform = Platform.GPRS;
					}
					if (platform.equals(Platform.GPRS)) {
						DoChargeGPRSProcess();
					} else {
						DoChargeSMSProcess();
					}
				}
			} else {
				Intent intent = new Intent(AccAct.this, this.menu[position]);
				intent.putExtra("account", acc);
				intent.putExtra("x", "account");
				startActivity(intent);
				overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
				finish();
				onStop();
			}
		}
	}
}
